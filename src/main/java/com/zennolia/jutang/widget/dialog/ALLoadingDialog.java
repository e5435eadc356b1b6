/*
 * Shows a loading indicator in a dialog with a transparent window, animating the indicator in
 * after the window appears and out before it closes; show and dismiss act only when the showing
 * state would change.
 */
package com.zennolia.jutang.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;
import com.zennolia.jutang.R;

public class ALLoadingDialog extends Dialog {

    private Context context;
    private AVLoadingIndicatorView avi;

    public ALLoadingDialog(Context context) {
        super(context, R.style.TransDialog);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        View v = View.inflate(context, R.layout.dialog_avloading, null);
        setContentView(v);
        //设置透明的窗口背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        avi = (AVLoadingIndicatorView) v.findViewById(R.id.avi);
    }

    @Override
    public void show() {
        // Repeated show calls do nothing while visible, so the indicator animation never restarts.
        if (!isShowing()) {
            super.show();
            avi.smoothToShow();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            // Hiding runs before the window is dismissed.
            avi.smoothToHide();
            super.dismiss();
        }
    }
}
