package com.zennolia.jutang.utils;

import android.content.Context;

import com.zennolia.jutang.app.AppApplication;

/**
 * Unit conversions and resource look-ups.
 */
public class CommonUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Reads a string array through the application, so it works before any screen exists.
     */
    public static String[] getStringArray(int resId) {
        return AppApplication.getContext().getResources().getStringArray(resId);
    }
}
