/*
 * Builds one Retrofit client when the class is first used and exposes it as loginBeanService. Each
 * LoginBeanService method posts a form-encoded request and returns a Call whose body Gson parses
 * into the matching bean. The custom executor hands each enqueue callback to a Handler on the main
 * looper. No RxJava adapter is added, so these methods return plain Calls, unlike the Observables
 * of Api.
 */
package com.zennolia.jutang.api;

import android.os.Handler;
import android.os.Looper;

import com.zennolia.jutang.ui.guide.bean.BindBean;
import com.zennolia.jutang.ui.guide.bean.IdentifyBean;
import com.zennolia.jutang.ui.guide.bean.LoginBean;
import com.zennolia.jutang.ui.main.bean.MainBean;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Call-based service of the login, bind and home screens, on the same host as Api. Its enqueue
 * callbacks are posted to the main thread, so they may touch views.
 */
public class ApiService {

    /**
     * A static field built during class initialisation: Api.host() is read once then, so setting
     * the host property later does not change this client.
     */
    public static final LoginBeanService loginBeanService = new Retrofit.Builder()
            .baseUrl(Api.host())
            .callbackExecutor(new Executor() {
                // Bound to the main looper; post queues each callback behind the work already
                // pending on the main thread.
                private final Handler handler = new Handler(Looper.getMainLooper());

                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            })
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(LoginBeanService.class);

    /**
     * Every path starts with "/", so Retrofit resolves it against the host root and drops any path
     * part of the base URL.
     */
    public interface LoginBeanService {
        @FormUrlEncoded
        @POST("/api/code")
        Call<IdentifyBean> postPhoneNumber(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("/api/login")
        Call<LoginBean> postUser(@Field("phone") String phone, @Field("code") int code);

        /**
         * Sends the account's nickname, picture URL and sex together with the phone, code and
         * openid in one form.
         */
        @FormUrlEncoded
        @POST("/api/bind")
        Call<BindBean> postBind(@Field("phone") String phoneNumber, @Field("openid") String openId,
                                @Field("code") int code, @Field("nickname") String nickName,
                                @Field("headimgurl") String headImageUrl, @Field("sex") int sex);

        @FormUrlEncoded
        @POST("/api/home")
        Call<MainBean> postMain(@Field("userId") int userId);
    }
}
