package com.zennolia.jutang.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: while it runs the button is disabled and shows the seconds
 * left ("30s"); when it ends the button is enabled again with the text it had when created.
 */
public class TimeCount extends CountDownTimer {
    private final TextView view;
    private final CharSequence originalText;

    public TimeCount(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.originalText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(originalText);
    }
}
