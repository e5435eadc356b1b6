/*
 * Sends the three guide requests through the shared ApiService.loginBeanService with Retrofit.
 * Each call is enqueued, so it runs off the caller's thread and reports back through the given
 * listener. Every HTTP answer goes to the matching success method with response.body(), which
 * Retrofit leaves null for non-2xx replies. Transport errors reach onFailure with a fixed message
 * and the Throwable.
 */
package com.zennolia.jutang.ui.guide.model;

import com.zennolia.jutang.api.ApiService;
import com.zennolia.jutang.ui.guide.bean.BindBean;
import com.zennolia.jutang.ui.guide.bean.IdentifyBean;
import com.zennolia.jutang.ui.guide.bean.LoginBean;
import com.zennolia.jutang.ui.guide.contract.GuideModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuideModelImpl implements GuideModel {


    @Override
    public void loadData(String phone, final OnLoadDataListener listener) {
        Call<IdentifyBean> call = ApiService.loginBeanService.postPhoneNumber(phone);
        call.enqueue(new Callback<IdentifyBean>() {
            @Override
            public void onResponse(Call<IdentifyBean> call, Response<IdentifyBean> response) {
                IdentifyBean identifyBean = response.body();
                listener.onIdentifySuccess(identifyBean);
            }

            @Override
            public void onFailure(Call<IdentifyBean> call, Throwable t) {
                listener.onFailure("网络加载失败!",t);
            }
        });
    }

    @Override
    public void loadBody(String phone, int code, final OnLoadDataListener listener) {
        Call<LoginBean> call = ApiService.loginBeanService.postUser(phone,code);
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                LoginBean loginBean = response.body();
                listener.onLoginSuccess(loginBean);
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                listener.onFailure("网络加载失败!",t);
            }
        });
    }

    @Override
    public void loadBind(String phoneNumber, int code, String nickName, String openId, int sex, String headImageUrl, final OnLoadDataListener listener) {
        // postBind takes its arguments in a different order from this method: phone, openId, code,
        // nickName, headImageUrl, sex; keep both lists in step when changing either.
        Call<BindBean> call = ApiService.loginBeanService.postBind(phoneNumber,openId,code,nickName,headImageUrl,sex);
        call.enqueue(new Callback<BindBean>() {
            @Override
            public void onResponse(Call<BindBean> call, Response<BindBean> response) {
                BindBean bindBean = response.body();
                listener.onBindSuccess(bindBean);
            }

            @Override
            public void onFailure(Call<BindBean> call, Throwable t) {
                listener.onFailure("网络加载失败!",t);
            }
        });
    }

    /**
     * Callback contract for the model; on Android, Retrofit runs these callbacks on the main
     * thread by default, so implementers can touch views directly.
     */
    public   interface  OnLoadDataListener{
        void onLoginSuccess(LoginBean loginBean);
        void onIdentifySuccess(IdentifyBean identifyBean);
        void onBindSuccess(BindBean bindSuccess);
        void onFailure(String msg, Throwable e);
    }
}
