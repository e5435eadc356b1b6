/*
 * Rich-text screen for an event's details. afterCreated reads the user id and a content id from
 * the string extra INTENT_DATA_1, then calls queryDetail. queryDetail sends the request on an io
 * thread and handles the reply on the main thread. On a "200" status it sets the content to an
 * empty string and does not read the response data. Any other status, or a failed call, shows the
 * message as an error tip.
 */
package com.zennolia.jutang.ui.personal.myevent;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsRichTextActivity;
import com.zennolia.jutang.utils.UserHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Des:维信活动详情
 */
public class WXEventDetailAct extends AbsRichTextActivity {

    private int contentId;
    private int userId;

    @Override
    protected void afterCreated() {
        super.afterCreated();
        // If the user lookup or the parse throws, the stack trace is printed and no request is
        // made.
        try {
            userId = UserHelper.getUser(mActivity).getUserId();
            contentId = Integer.parseInt(getIntent().getStringExtra("INTENT_DATA_1"));
            queryDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String initContent() {
        return "...";
    }

    /**
     * 查询维信活动详情
     */
    private void queryDetail() {
        Api.getDefault()
                .getPartInEventNormalDetail(userId , contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The literal is compared first, so a null status goes to the error branch
                        // instead of throwing.
                        if ("200".equals(response.getStatus())) {
                            setContent("");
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
}
