/*
 * Shows short toasts, returning silently when the context or the text is null.
 */
package com.zennolia.jutang.utils;

import android.content.Context;
import android.widget.Toast;

/**
 *        吐司工具类
 */
public class ShowToast {
    public static void showToast(Context context, String content) {
        if (context == null || content == null) {
            return;
        }
        // The flag is false here, so each call builds a new toast with makeText instead of reusing
        // one.
        boolean mCustomToastExists = false;
        Toast mToast = null;
        if (mCustomToastExists) {
            mToast.setText(content);
        } else {
            mToast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void showNetToast(Context context) {
        Toast.makeText(context, "网络不给力，请稍后再试！", Toast.LENGTH_SHORT).show();
    }
}
