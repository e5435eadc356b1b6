/*
 * Fetches one page of a column's event list and routes the result to the view by page number:
 * pages 0 and 1 replace the list, and every other page is appended. addEvent hands the request and
 * its callback to the base presenter. Failures show a tip, and completion tells the view which
 * kind of request finished.
 */
package com.zennolia.jutang.ui.main.event.topmoment.list.presenter;

import android.text.TextUtils;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.bean.bo.EventBo;
import com.zennolia.jutang.ui.main.event.topmoment.list.contract.TopMementContract;

public class TopMementPresenterImpl extends TopMementContract.Presenter {

    @Override
    public void getTopMementList(int columnId, final int page) {

        addEvent(
                Api.getDefault().getMoreEventList(columnId, page),
                new SubscribeCallBack<>(new ApiCallBack<ApiResponse<EventBo>>() {
                    @Override
                    public void onSuccess(ApiResponse<EventBo> model) {
                        if (isSuccess(model.getStatus())) {
                            // page is final so this callback can read it; 0 and 1 both count as a
                            // first page.
                            if (page == 0 || page == 1) {
                                mView.getTopMementListSuccess(model.getData());
                            } else {
                                mView.loadTopMementListSuccess(model.getData());
                            }
                        } else {
                            // A status that isSuccess rejects shows the server's message, and the
                            // list is left unchanged.
                            mView.showErrorTip(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int errorType, String message) {

                        // Shows nothing when the view is gone or the message is empty.
                        if (mView != null && !TextUtils.isEmpty(message)) {
                            mView.showErrorTip(message);
                        }
                    }

                    @Override
                    public void onComplete() {

                        // Mirrors the page split in onSuccess, so a refresh ends in
                        // refreshingComplete and a load-more ends in loadMoreSuccess, which clears
                        // the view's loading flag.
                        if (page == 0 || page == 1) {
                            mView.refreshingComplete();
                        } else {
                            mView.loadMoreSuccess();
                        }
                    }
                })
        );
    }
}
