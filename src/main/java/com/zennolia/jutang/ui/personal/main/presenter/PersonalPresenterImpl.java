/*
 * Runs the personal screen's two requests, loading a user's record and uploading a head picture,
 * and passes each outcome to the bound view. Each method builds an Observable from
 * Api.getDefault() and registers it with addEvent wrapped in a SubscribeCallBack. The callback
 * checks the response status with isSuccess, then hands either the data or the server message to
 * mView.
 */
package com.zennolia.jutang.ui.personal.main.presenter;

import android.text.TextUtils;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.bean.bo.TmpUserInfo;
import com.zennolia.jutang.ui.personal.main.contract.PersonalContract;

import rx.Observable;

public class PersonalPresenterImpl extends PersonalContract.Presenter {
    @Override
    public void getMyRecord(int userid) {
        final Observable<ApiResponse<TmpUserInfo>> ob = Api.getDefault().personalInfo(userid);
        addEvent(ob, new SubscribeCallBack<>(new ApiCallBack<ApiResponse<TmpUserInfo>>() {
            @Override
            public void onSuccess(ApiResponse<TmpUserInfo> recordBoApiResponse) {
                // A reply that arrives but whose status isSuccess rejects is shown as the server's
                // msg instead of data.
                if(isSuccess(recordBoApiResponse.getStatus())){
                    mView.getMyRecordSuccess(recordBoApiResponse.getData());
                } else {
                    mView.showErrorTip(recordBoApiResponse.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A transport failure whose msg is null or empty is dropped without a tip, and
                // nothing is shown when no view is bound.
                if(mView != null && !TextUtils.isEmpty(msg)) {
                    mView.showErrorTip(msg);
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * The picture is sent as a base64 string with the user id, and a successful reply only
     * triggers uploadPicSuccess.
     */
    public void upLoadHead(int userId, String base64) {
        final Observable<ApiResponse> ob = Api.getDefault().upLoadPic(userId,base64);
        addEvent(ob, new SubscribeCallBack<>(new ApiCallBack<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse recordBoApiResponse) {
                if(isSuccess(recordBoApiResponse.getStatus())){
                    mView.uploadPicSuccess();
                } else {
                    mView.showErrorTip(recordBoApiResponse.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if(mView != null && !TextUtils.isEmpty(msg)) {
                    mView.showErrorTip(msg);
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
