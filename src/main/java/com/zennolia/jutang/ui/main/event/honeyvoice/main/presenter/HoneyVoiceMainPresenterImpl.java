/*
 * Fetches one page of events for a column and routes the response by page number. Pages 0 and 1
 * report through getHoneyVoiceMainListSuccess and then refreshingComplete. Any other page reports
 * through loadMoreHoneyVoiceMainListSuccess and then loadMoreSuccess, which clears the view's
 * load-more guard.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice.main.presenter;

import android.text.TextUtils;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.bean.bo.EventBo;
import com.zennolia.jutang.ui.main.event.honeyvoice.main.contract.HoneyVoiceMainContract;

public class HoneyVoiceMainPresenterImpl extends HoneyVoiceMainContract.Presenter {

    @Override
    public void getHoneyVoiceMainList(int columnid,final int page) {
        addEvent(Api.getDefault().getMoreEventList(columnid,page), new SubscribeCallBack<>(new ApiCallBack<ApiResponse<EventBo>>() {
            @Override
            public void onSuccess(ApiResponse<EventBo> model) {
                // On a non-success status, the message goes to showErrorTip and neither list
                // callback runs.
                if (isSuccess(model.getStatus())) {
                    if(page == 0 || page == 1){//如果是第一页
                        mView.getHoneyVoiceMainListSuccess(model.getData());
                    }else{
                        mView.loadMoreHoneyVoiceMainListSuccess(model.getData());
                    }
                } else {
                    mView.showErrorTip(model.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A tip is shown only while a view is attached and the message is non-empty.
                if (mView != null && !TextUtils.isEmpty(msg)) {
                    mView.showErrorTip(msg);
                }
            }

            @Override
            public void onComplete() {
                // Uses the same page test as onSuccess, so page 2, for example, ends with
                // loadMoreSuccess even when its status was an error.
                if(page == 0 || page == 1){//如果是第一页
                    mView.refreshingComplete();
                }else{
                    mView.loadMoreSuccess();
                }
            }
        }));
    }
}
