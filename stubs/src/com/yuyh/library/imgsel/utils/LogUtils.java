// Stand-in for com.yuyh.library.imgsel.utils.LogUtils (yuyh ImageSelector library).
package com.yuyh.library.imgsel.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ImageSelector";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
