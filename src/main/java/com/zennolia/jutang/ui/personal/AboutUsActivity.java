/*
 * Shows the about-us rich text, fetched once for each screen. initContent gives the text shown
 * first. afterCreated subscribes to settingAboutUs on the io scheduler with results on the main
 * thread, and on status "200" hands the returned content to setContent. Any other status, or a
 * failure, shows the server message through showErrorTip. The Subscription is kept in a field so
 * onDestroy can drop the request.
 */
package com.zennolia.jutang.ui.personal;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsRichTextActivity;
import com.zennolia.jutang.bean.bo.AboutUsBo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关于我们
 */

public class AboutUsActivity extends AbsRichTextActivity {
    private Subscription subscription;

    @Override
    protected void initView() {
        super.initView();
        commonToolBarStyle("关于我们");
    }

    @Override
    protected String initContent() {
        return "...";
    }

    @Override
    protected void afterCreated() {
        super.afterCreated();
        // observeOn the main thread is needed because the callbacks touch views and show tips.
        subscription = Api.getDefault()
                .settingAboutUs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<ApiResponse<AboutUsBo>>(new ApiCallBack<ApiResponse<AboutUsBo>>() {
                    @Override
                    public void onSuccess(ApiResponse<AboutUsBo> aboutUsBoApiResponse) {
                        // Only status "200" reads getData; otherwise the first text stays and the
                        // message is shown.
                        if ("200".equals(aboutUsBoApiResponse.getStatus())) {
                            AboutUsBo data = aboutUsBoApiResponse.getData();
                            setContent(data.getContent());
                        } else {
                            showErrorTip(aboutUsBoApiResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showErrorTip(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // A request still running is dropped with the screen.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
