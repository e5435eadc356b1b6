// Stand-in for cn.sharesdk.framework.PlatformDb (ShareSDK): the signed-in account of a platform, kept in SharedPreferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
    private static final String KEY_USER_ID = "userId";

    private final SharedPreferences prefs;

    PlatformDb(Context context, String platformName) {
        prefs = context.getApplicationContext().getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    void putUserId(String userId) {
        prefs.edit().putString(KEY_USER_ID, userId).apply();
    }
}
