/*
 * Wraps a ShareSDK platform login behind a small listener. If the platform already holds a valid
 * session with a stored user id, that id goes straight to secondLoad and no login is started.
 * Otherwise a new login is started, and its completion, error or cancel is forwarded to the
 * matching listener method. A null listener is allowed; in that case only the logging happens.
 */
package com.zennolia.jutang.utils;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jaydenxiao.common.commonutils.LogUtils;

import java.util.HashMap;

/**
 * ShareSDK认证工具类
 */
public class AuthorizeUtils {
    public static void authorize(final Platform plat, final AuthorizeListener listener) {
        // An invalid platform, or a valid one with an empty user id, falls through to a new
        // authorization.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                LogUtils.logd(userId);
                if (listener != null) {
                    listener.secondLoad(userId);
                }
                return;
            }
        }
        // The listener is set before showUser is called so that the result of that call reaches
        // it.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.logd("complete");
                if (listener != null) {
                    listener.complete(hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.logd("erroe" + throwable.getMessage());
                if (listener != null) {
                    listener.error(throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.logd("cancel");
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    public interface AuthorizeListener {
        void secondLoad(String userId);

        void complete(HashMap<String, Object> hashMap);

        void error(Throwable throwable);

        void cancel();
    }
}
