/*
 * Loads pages of the user's normal events for a MyEventContract.View. Each load method passes a
 * getPartInEventNormalList request and its callback to addEvent. The first-load and load-more
 * paths send the same request and differ only in which View callback receives the list. On success
 * the list is passed on, with null replaced by an empty list. A status that isSuccess rejects, or
 * a failed call, shows an error tip.
 */
package com.zennolia.jutang.ui.personal.myevent.presenter;

import android.text.TextUtils;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.bean.bo.MyEventBo;
import com.zennolia.jutang.bean.po.MyEventPo;
import com.zennolia.jutang.ui.personal.myevent.contract.MyEventContract;

import java.util.ArrayList;

public class MyEventPresenterImpl extends MyEventContract.Presenter {

    @Override
    public void getMyNomalEventList(int userid, int page) {
        addEvent(Api.getDefault()
                        .getPartInEventNormalList(userid, page),
                new SubscribeCallBack<>(new ApiCallBack<ApiResponse<MyEventBo>>() {
                    @Override
                    public void onSuccess(ApiResponse<MyEventBo> apiResponse) {

                        // isSuccess judges the status string; when it returns false, the server
                        // message is shown as an error tip.
                        if (isSuccess(apiResponse.getStatus())) {
                            // In this branch the View always gets a non-null list, so a page with
                            // no list arrives as an empty list.
                            if (apiResponse.getData().getList() != null) {
                                mView.getMyNomalEventListSuccess(apiResponse.getData().getList());
                            } else {
                                mView.getMyNomalEventListSuccess(new ArrayList<MyEventPo>());
                            }
                        } else {
                            mView.showErrorTip(apiResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Unlike onSuccess, this path checks for a missing view and skips empty
                        // messages, so a failure with no text shows nothing.
                        if (mView != null && !TextUtils.isEmpty(msg)) {
                            mView.showErrorTip(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getMyHoneyEventList(int userid, int page) {


    }


    @Override
    public void loadMoreNomalEventList(int userid, int page) {
        // This sends the same request as getMyNomalEventList; only the View callback that receives
        // the list differs.
        addEvent(Api.getDefault()
                        .getPartInEventNormalList(userid, page),
                new SubscribeCallBack<>(new ApiCallBack<ApiResponse<MyEventBo>>() {
                    @Override
                    public void onSuccess(ApiResponse<MyEventBo> apiResponse) {

                        if (isSuccess(apiResponse.getStatus())) {
                            if (apiResponse.getData().getList() != null) {
                                mView.loadMoreNomalEventListSuccess(apiResponse.getData().getList());
                            } else {
                                mView.loadMoreNomalEventListSuccess(new ArrayList<MyEventPo>());
                            }
                        } else {
                            mView.showErrorTip(apiResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Same guard as the first-load path: a null view or an empty message means
                        // no tip.
                        if (mView != null && !TextUtils.isEmpty(msg)) {
                            mView.showErrorTip(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void loadMoreHoneyEventList(int userid, int page) {

    }
}
