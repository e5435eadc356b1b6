// Stand-in for com.jaydenxiao.common.baseapp.BaseApplication (jaydenxiao common library).
package com.jaydenxiao.common.baseapp;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
