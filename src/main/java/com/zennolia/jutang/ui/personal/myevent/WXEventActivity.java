/*
 * Shows the details of one event the user has joined. afterCreated reads the user id and a content
 * id passed as the string extra INTENT_DATA_1, then calls queryEventJoinDetail. That method
 * fetches the join detail on an io thread and hands the reply to setDataonUI on the main thread,
 * which fills four bound text views. The detail button opens an H5 page with the same two ids, so
 * the network request and the click share contentId and userId. The screen uses the same layout as
 * NomalEventActivity.
 */
package com.zennolia.jutang.ui.personal.myevent;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zennolia.jutang.R;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.bo.WXEventJoinDetailBo;
import com.zennolia.jutang.ui.common.h5.H5Opener;
import com.zennolia.jutang.utils.UserHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  维信活动
 */

public class WXEventActivity extends AbsBaseActivity{

    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_money)
    TextView tvMoney;

    private int contentId;
    private int userId;
    /**
     * Holds the data from the last response with status "200"; it is written only in onSuccess.
     */
    private WXEventJoinDetailBo joinDetailBo;
    @Override
    protected int layoutId() {
        return R.layout.activity_nomal_event;
    }

    @Override
    protected void initView() {
        commonToolBarStyle("活动详情");
    }

    @Override
    protected void afterCreated() {
        super.afterCreated();
        // A missing user, or a missing or non-numeric extra, throws here. The exception is only
        // printed, no request is sent, and the text views keep their layout contents.
        try {
            userId = UserHelper.getUser(mActivity).getUserId();
            // If this parse fails, userId is already set while contentId keeps its default of 0.
            contentId = Integer.parseInt(getIntent().getStringExtra("INTENT_DATA_1"));
            queryEventJoinDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询我的普通活动 详情
     */
    private void queryEventJoinDetail() {
        Api.getDefault()
                .getPartInEventNormalJoinInfo(contentId , userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<WXEventJoinDetailBo>>() {
                    @Override
                    public void onSuccess(ApiResponse<WXEventJoinDetailBo> response) {
                        // The status is compared as a string with the literal first, so a null
                        // status goes to the error branch instead of throwing.
                        if ("200".equals(response.getStatus())) {
                           joinDetailBo = response.getData();
                            setDataonUI(joinDetailBo);
                        }else{
                            showErrorTip(response.getMsg());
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


    public void setDataonUI(WXEventJoinDetailBo data) {
        // Each block of the response is checked on its own. A missing information block leaves
        // code and time untouched while name and price are still shown.
        if(data != null) {
            if(data.getInformation() != null) {
                tvCode.setText(data.getInformation().getActivitylsbmlb_num());
                tvTime.setText(data.getInformation().getActivitylsbmlb_bmtime());
            }
            if(data.getInfo() != null) {
                tvName.setText(data.getInfo().getActivitygl_title());
                // The currency sign is placed after the number, so a price of 99 shows as 99¥.
                tvMoney.setText(String.valueOf(data.getInfo().getActivitygl_jiage()) + "¥");
            }
        }
    }

    // h5 上
    @OnClick(R.id.tv_detail)
    void detailClick() {
        // Both ids are passed to the page as strings; for example, contentId 12 becomes "12" under
        // the key activityjcsj_id.
        H5Opener.open(mActivity , "NORMAL_EVENT_DETAIL" ,
                "activityjcsj_id" , String.valueOf(contentId) , "userId" , String.valueOf(userId));
    }
}
