/*
 * Fetches the home-screen data for a user id through Retrofit and reports the outcome to an
 * OnLoadDataListener. loadData only enqueues the call and returns at once; the listener hears back
 * later from Retrofit's callback, with exactly one of onSuccess or onFailure per request, and a
 * missing body is turned into a failure with no Throwable.
 */
package com.zennolia.jutang.ui.main.model;

import com.zennolia.jutang.api.ApiService;
import com.zennolia.jutang.ui.main.bean.MainBean;
import com.zennolia.jutang.ui.main.contract.MainModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Model层的处理具体实现类
 */

public class MainModelImpl implements MainModel {


    @Override
    public void loadData(int userId, final OnLoadDataListener listener) {
        //通过Retrofit获取数据
        Call<MainBean> call = ApiService.loginBeanService.postMain(userId);
        call.enqueue(new Callback<MainBean>() {
            @Override
            public void onResponse(Call<MainBean> call, Response<MainBean> response) {
                // For a non-2xx response body() is null, and that goes to onFailure like a
                // transport error.
                MainBean mainBean = response.body();
                if (mainBean == null) {
                    listener.onFailure("网络加载失败", null);
                    return;
                }
                //请求成功的回调处理
                listener.onSuccess(mainBean);
            }

            // Transport and conversion errors (no connection, timeout, unreadable body) arrive
            // here with their cause, and they get the same message as an empty body.
            @Override
            public void onFailure(Call<MainBean> call, Throwable t) {
                //请求失败的回调处理
                listener.onFailure("网络加载失败",t);

            }
        });
    }


    /**
     * 自定义的加载数据回调接口
     */
    public interface OnLoadDataListener {
        //成功
        void onSuccess(MainBean mainBean);

        //失败
        void onFailure(String msg, Throwable e);
    }

}
