// Stand-in for com.jaydenxiao.common.commonutils.LogUtils (jaydenxiao common library).
package com.jaydenxiao.common.commonutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "jutang";

    public static void logd(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
