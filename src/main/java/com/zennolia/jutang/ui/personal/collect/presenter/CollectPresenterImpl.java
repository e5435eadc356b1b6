/*
 * Fetches and deletes the user's collected heart-soup items, events and books through the Api
 * client and passes the results to the view. Each method builds one request, wraps an ApiCallBack
 * in a SubscribeCallBack and hands both to the inherited addEvent. When a response arrives,
 * isSuccess on its status chooses between a typed view callback and showErrorTip with the server
 * message. Transport failures also go to showErrorTip. mView is one shared field that each call
 * casts to HeartSoupView, EventView or BookView, so a view can only use the methods whose
 * subinterface it implements.
 */
package com.zennolia.jutang.ui.personal.collect.presenter;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.bean.bo.CollectBookBo;
import com.zennolia.jutang.bean.bo.CollectEventBo;
import com.zennolia.jutang.bean.bo.CollectHeartSoupBo;
import com.zennolia.jutang.ui.personal.collect.contract.CollectContract;

import java.util.ArrayList;

public class CollectPresenterImpl extends CollectContract.Presenter {


    @Override
    public void getCollectedHeartSoupList(int userId) {
        // Requests the heart-soup list for userId and returns at once; all results are handled
        // later in the callbacks below.
        addEvent(Api.getDefault().getCollectedHeartSoupList(userId), new SubscribeCallBack<>(new ApiCallBack<ApiResponse<ArrayList<CollectHeartSoupBo>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<CollectHeartSoupBo>> collectHeartSoupBoArrayListApiResponse) {
                // A response that arrives can still carry a failing status; getData reaches the
                // view only when isSuccess accepts the status code.
                if (isSuccess(collectHeartSoupBoArrayListApiResponse.getStatus())) {
                    ((CollectContract.HeartSoupView) mView).getHeartSoupSuccess(collectHeartSoupBoArrayListApiResponse.getData());
                }else{
                    mView.showErrorTip(collectHeartSoupBoArrayListApiResponse.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Runs when the request itself fails rather than returning a status; code is
                // ignored and only msg is shown.
                mView.showErrorTip(msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void getCollectedEventList(int userId) {
        // Collected events are read through getMyEventList, with the same status handling as the
        // heart-soup list, and are delivered through EventView.
        addEvent(Api.getDefault().getMyEventList(userId), new SubscribeCallBack<>(new ApiCallBack<ApiResponse<ArrayList<CollectEventBo>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<CollectEventBo>> arrayListApiResponse) {
                if (isSuccess(arrayListApiResponse.getStatus())) {
                    ((CollectContract.EventView) mView).getEventSuccess(arrayListApiResponse.getData());
                }else{
                    mView.showErrorTip(arrayListApiResponse.getMsg());
                }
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

    @Override
    public void getCollectedBookList(int userId) {
        // Collected books come from getMyBookList and are delivered through BookView.
        addEvent(Api.getDefault().getMyBookList(userId), new SubscribeCallBack<>(new ApiCallBack<ApiResponse<ArrayList<CollectBookBo>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<CollectBookBo>> arrayListApiResponse) {
                if (isSuccess(arrayListApiResponse.getStatus())) {
                    ((CollectContract.BookView) mView).getBookSuccess(arrayListApiResponse.getData());
                }else{
                    mView.showErrorTip(arrayListApiResponse.getMsg());
                }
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

    /**
     * pos is never sent to the server, which receives only userId and collectedId; the callback
     * captures pos so deleteBookSuccess can remove the row the caller named.
     */
    @Override
    public void deleteMyBook(final int pos, int userId, int collectedId) {
        addEvent(Api.getDefault().deleteMyBook(userId, collectedId), new SubscribeCallBack<>(new ApiCallBack<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (isSuccess(apiResponse.getStatus())) {
                    ((CollectContract.BookView) mView).deleteBookSuccess(pos);
                }else{
                    mView.showErrorTip(apiResponse.getMsg());
                }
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

    @Override
    public void deleteMyHeartSoup(final int pos, int userId, int collectedId) {
        // Follows the deleteMyBook pattern and reports the removed pos to HeartSoupView.
        addEvent(Api.getDefault().deleteMyHeartSoup(userId, collectedId), new SubscribeCallBack<>(new ApiCallBack<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (isSuccess(apiResponse.getStatus())) {
                    ((CollectContract.HeartSoupView) mView).deleteHeartSoupSuccess(pos);
                }else{
                    mView.showErrorTip(apiResponse.getMsg());
                }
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

    @Override
    public void deleteMyEvent(final int pos, int userId, int collectedId) {
        // Follows the same pattern for events; the cast to EventView throws ClassCastException if
        // the attached view does not implement that interface.
        addEvent(Api.getDefault().deleteMyEvent(userId, collectedId), new SubscribeCallBack<>(new ApiCallBack<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (isSuccess(apiResponse.getStatus())) {
                    ((CollectContract.EventView) mView).deleteEventSuccess(pos);
                }else{
                    mView.showErrorTip(apiResponse.getMsg());
                }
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
