/*
 * Fetches a user's record history through the shared Api and sends the outcome to the view: the
 * data on a successful status, otherwise an error tip. The request is passed to addEvent along
 * with a SubscribeCallBack that wraps the three callbacks below.
 */
package com.zennolia.jutang.ui.personal.recordhistory.presenter;

import android.text.TextUtils;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.bean.bo.RecordBo;
import com.zennolia.jutang.ui.personal.recordhistory.contract.RecordHistoryContract;

/**
 * 个人中心-历史记录请求实现类
 */
public class RecordHistoryPresenterImpl extends RecordHistoryContract.Presenter {

    @Override
    public void getRecordList(int userid) {
        addEvent(Api.getDefault().getMyRecord(userid), new SubscribeCallBack<ApiResponse<RecordBo>>(new ApiCallBack<ApiResponse<RecordBo>>() {
            @Override
            public void onSuccess(ApiResponse<RecordBo> recordBoApiResponse) {
                // A response can arrive and still carry a failing status; in that case the
                // server's message is shown instead of data.
                if (isSuccess(recordBoApiResponse.getStatus())) {
                    mView.getRecordListSuccess(recordBoApiResponse.getData());
                } else {
                    mView.showErrorTip(recordBoApiResponse.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure with a null or empty message, or one that arrives after the view is
                // gone, shows nothing.
                if (mView != null && !TextUtils.isEmpty(msg)) {
                    mView.showErrorTip(msg);
                }
            }

            @Override
            public void onComplete() {

            }

        }));
    }
}
