/*
 * Shows one message's body as rich text. The message id arrives as a string intent extra, the
 * current user's id is read, and a detail request fills the content when it succeeds. The request
 * runs on the io scheduler and its result is handled on the main thread.
 */
package com.zennolia.jutang.ui.personal.message;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsRichTextActivity;
import com.zennolia.jutang.bean.po.MessagePo;
import com.zennolia.jutang.utils.UserHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageContentActivity extends AbsRichTextActivity {
    int userId;
    String messageId;

    @Override
    protected void initView() {
        super.initView();
        commonToolBarStyle("消息详情");
    }

    @Override
    protected void afterCreated() {
        super.afterCreated();
        // The extra holds the id as text and queryDetail parses it. A missing or non-numeric id
        // therefore throws inside the try below, and no request is sent.
        messageId = getIntent().getStringExtra("INTENT_DATA_1");
        try {
            // If the user lookup throws, the stack trace is printed and queryDetail is skipped.
            userId = UserHelper.getUser(mActivity).getUserId();
            queryDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryDetail() {
        Api.getDefault().getMessageDetail(userId, Integer.parseInt(messageId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<MessagePo>>() {
                    @Override
                    public void onSuccess(ApiResponse<MessagePo> response) {
                        // Status is compared as the string "200". Any other value shows the server
                        // message and leaves the content unchanged.
                        if("200".equals(response.getStatus())){
                            setContent(response.getData().getNew_content());
                        } else {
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

    @Override
    protected String initContent() {
        return "...";
    }
}
