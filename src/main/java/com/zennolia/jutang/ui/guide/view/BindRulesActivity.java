/*
 * Shows the binding rules as rich text and fetches them once after creation. The request runs on
 * an io thread and its result is delivered on the main thread. A status of "200" passes the
 * returned content to setContent, while any other status, or a failure, sends the server or error
 * message to showErrorTip.
 */
package com.zennolia.jutang.ui.guide.view;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsRichTextActivity;
import com.zennolia.jutang.bean.po.BindRulesBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindRulesActivity extends AbsRichTextActivity {

    @Override
    protected String initContent() {
        return "...";
    }

    @Override
    protected void initView() {
        super.initView();
        commonToolBarStyle("绑定须知");
    }

    @Override
    protected void afterCreated() {
        super.afterCreated();
        Api.getDefault().bangRules().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack(new ApiCallBack<ApiResponse<BindRulesBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<BindRulesBean> response) {
                        // Status is compared as a string, and on success getData() is read without
                        // a null check.
                        if ("200".equals(response.getStatus())) {
                            setContent(response.getData().getSetyhxz_content());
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
}
