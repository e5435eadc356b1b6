/*
 * Requests a verification code for a phone number and reports the result to the bound view.
 * getCode hands the Api observable and a SubscribeCallBack to addEvent. onSuccess passes the
 * server's message to codeSuccess, onFailed passes msg to showErrorTip, and onComplete does
 * nothing.
 */
package com.zennolia.jutang.ui.order.presenter;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.ui.order.contract.OrderingContract;

public class OrderingPresenterImpl extends OrderingContract.Presenter{
    @Override
    public void getCode(String phone) {
        addEvent(Api.getDefault().getVerificationCode(phone), new SubscribeCallBack<ApiResponse<Object>>(new ApiCallBack<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> objectApiResponse) {
                mView.codeSuccess(objectApiResponse.getMsg());
            }

            @Override
            public void onFailed(int code, String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
