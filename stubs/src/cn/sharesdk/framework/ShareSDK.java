// Stand-in for cn.sharesdk.framework.ShareSDK (ShareSDK): hands out the platforms.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static Context appContext;

    public static void initSDK(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * @return the platform of that name, or null for a platform this stand-in lacks
     */
    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        if (Wechat.NAME.equals(name)) {
            // The caller's application, not the one kept by initSDK: a test run starts a new application per test.
            return new Wechat(context.getApplicationContext());
        }
        return null;
    }
}
