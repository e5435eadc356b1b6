// Stand-in for com.jaydenxiao.common.commonutils.ToastUitl (jaydenxiao common library).
package com.jaydenxiao.common.commonutils;

import android.widget.Toast;

import com.jaydenxiao.common.baseapp.BaseApplication;

public class ToastUitl {

    public static void showShort(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
