/*
 * Fetches one page of events through the shared API client and routes the reply to the view. Page
 * 0 or 1 goes to the refresh callbacks, and later pages go to the load-more callbacks. A
 * non-success status or a failure message is shown as an error tip.
 */
package com.zennolia.jutang.ui.main.event.eventmain.presenter;

import android.text.TextUtils;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.bean.bo.EventBo;
import com.zennolia.jutang.ui.main.event.eventmain.contract.EventMainContract;

public class EventMainPresenterImpl extends EventMainContract.Presenter {

    @Override
    public void getAllEventList(final int page) {
        // The request is handed to addEvent together with the wrapped callback, so the presenter
        // base class owns the subscription.
        addEvent(Api.getDefault().getMainEventList(page), new SubscribeCallBack<>(new ApiCallBack<ApiResponse<EventBo>>() {
            @Override
            public void onSuccess(ApiResponse<EventBo> response) {
                if (isSuccess(response.getStatus())) {
                    // Both 0 and 1 count as the first page, so either numbering base replaces the
                    // list; page 2 and up append.
                    if (page == 0 || page == 1) {
                        mView.getAllEventListSuccess(response.getData());
                    } else {
                        mView.loadMoreEventSuccess(response.getData());
                    }
                } else {
                    mView.showErrorTip(response.getMsg());
                }
            }

            @Override
            public void onFailed(int error, String errorMsg) {
                // A failure stays silent when the view is already detached or the message is
                // empty.
                if (mView != null) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        mView.showErrorTip(errorMsg);
                    }
                }
            }

            @Override
            public void onComplete() {
                    // Ends whichever loading indicator matches the page, using the same 0-or-1
                    // test as the success path.
                    if (page == 0 || page == 1) {
                        mView.refreshingComplete();
                    } else {
                        mView.loadMoreComplete();
                    }
                }
        }));
    }


}
