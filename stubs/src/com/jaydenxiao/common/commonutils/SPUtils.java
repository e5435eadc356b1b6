// Stand-in for com.jaydenxiao.common.commonutils.SPUtils (jaydenxiao common library): the app's default SharedPreferences.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SPUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
