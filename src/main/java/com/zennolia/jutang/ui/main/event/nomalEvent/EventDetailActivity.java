/*
 * Shows one event's details and collect state, and lets the user collect it, uncollect it or share
 * it. afterCreated reads the user id and the content id, loads the event's HTML into tvContent,
 * and queries the collect state, which it passes to switchCollectStatus. The collect and share
 * toolbar menus are given this activity as their listener, and onClick uses the collect menu
 * view's tag to choose between collect and uncollect. All four API calls subscribe on the io
 * scheduler and deliver their callbacks on the Android main thread.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.po.EventPo;
import com.zennolia.jutang.ui.common.h5.H5Links;
import com.zennolia.jutang.ui.common.h5.LinkItem;
import com.zennolia.jutang.utils.UserHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventDetailActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * Bound by the view binder; it shows the event HTML and is also the view handed to the share
     * dialog.
     */
    @Bind(R.id.content)
    TextView tvContent;

    /**
     * Event id parsed from the "INTENT_DATA_1" extra and used by the detail, collect and share
     * requests.
     */
    private int contentid;
    /**
     * Stays 0 when reading the user throws, because the exception is only printed; requests then
     * carry user id 0.
     */
    private int userId;

    @Override
    protected int layoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        commonToolBarStyle("活动详情");
        // Both menus get this activity as their click listener, so their clicks arrive in onClick
        // below.
        showCollectMenu(this);
        showShareMenu(this);
    }

    @Override
    protected void afterCreated() {
        super.afterCreated();
        try {
            userId = UserHelper.getUser(mActivity).getUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer.parseInt throws NumberFormatException when the extra is missing or not a number,
        // which ends afterCreated before any request is sent.
        contentid = Integer.parseInt(getIntent().getStringExtra("INTENT_DATA_1"));
        queryDetail(contentid);
        queryCollect(userId, contentid);
    }

    @OnClick(R.id.join)
    void clickJoin() {
        // Opens the date step of joining, with no extras on the intent.
        startActivity(new Intent(mActivity, EventJoinDateAct.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_menu_collect://根据tag来判断是收藏还是取消收藏
                // The tag must be a Boolean on the collect menu view, because a null tag throws on
                // unboxing. It still holds the state before the flip: true (collected) sends uncollect
                // and false sends collect.
                if ((boolean) v.getTag()) {
                    unCollect(userId, contentid);
                } else {
                    collect(userId, contentid);
                }
                break;
            case R.id.tool_menu_share://分享活动
                share();
                break;
            default:
                break;
        }
    }

    /**
     * 根据id获取详情
     */
    private void queryDetail(int contentid) {
        Api.getDefault().getEventDetail(contentid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<EventPo>>() {
                    @Override
                    public void onSuccess(ApiResponse<EventPo> model) {
                        // The status must equal the string "200". The content field is HTML, which
                        // Html.fromHtml turns into styled text for the TextView.
                        if ("200".equals(model.getStatus())) {
                            tvContent.setText(Html.fromHtml(model.getData().getActivitycontent_content()));
                        } else {
                            showErrorTip(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Only the failure message is shown; onComplete does nothing here.
                        showErrorTip(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 查询收藏状态
     */
    private void queryCollect(int userId, int collectId) {
        // The API takes the content id first and the user id second, the reverse of this method's
        // parameter order.
        Api.getDefault().queryRecmdEventCollectStatus(collectId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<EventPo>>() {
                    @Override
                    public void onSuccess(ApiResponse<EventPo> model) {
                        // Any status other than "200" counts as not collected, so an error status
                        // also passes false; a failed request calls neither.
                        if ("200".equals(model.getStatus())) {
                            switchCollectStatus(true);
                        } else {
                            switchCollectStatus(false);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showErrorTip(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * 取消收藏
     */
    private void unCollect(int userId, int collectId) {
        Api.getDefault().uncollectRecmdEvent(collectId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<EventPo>>() {
                    @Override
                    public void onSuccess(ApiResponse<EventPo> model) {
                        // On "200", the server's message is shown as a short toast; this callback
                        // does not call switchCollectStatus.
                        if ("200".equals(model.getStatus())) {
                            ToastUitl.showShort(model.getMsg());
                        } else {
                            showErrorTip(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showErrorTip(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 收藏
     */
    private void collect(int userId, int collectId) {
        // Same flow as unCollect but with the collect endpoint; it also passes the content id
        // before the user id.
        Api.getDefault().collectRecmdEvent(collectId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<EventPo>>() {
                    @Override
                    public void onSuccess(ApiResponse<EventPo> model) {
                        if ("200".equals(model.getStatus())) {
                            ToastUitl.showShort(model.getMsg());
                        } else {
                            showErrorTip(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showErrorTip(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 分享
     */
    private void share() {
        // The share URL comes from the link template keyed "NORMAL_EVENT_DETAIL", with the event
        // id and user id added as parameters.
        LinkItem shareLink = H5Links.getLink("NORMAL_EVENT_DETAIL");
        shareLink.addParam("activityjcsj_id", String.valueOf(contentid));
        shareLink.addParam("userId", String.valueOf(userId));

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("活动详情");
        oks.setText("活动详情");
        // The same URL from generateTrueUrl fills the url, site URL, site and title URL fields.
        oks.setUrl(shareLink.generateTrueUrl());
        oks.setSiteUrl(shareLink.generateTrueUrl());
        oks.setSite(shareLink.generateTrueUrl());
        oks.setTitleUrl(shareLink.generateTrueUrl());
        // tvContent is passed as the view to share, along with the title, text and URL.
        oks.setViewToShare(tvContent);

        oks.show(mActivity); // 显示分享菜单
    }
}
