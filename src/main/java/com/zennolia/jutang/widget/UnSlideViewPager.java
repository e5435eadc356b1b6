/*
 * Blocks user swipes on a ViewPager until setCanFlip(true) is called, by refusing both touch
 * interception and touch handling; page changes made in code still work.
 */
package com.zennolia.jutang.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (the default); setCurrentItem always works.
 */
public class UnSlideViewPager extends ViewPager {
    private boolean canFlip = false;

    public UnSlideViewPager(Context context) {
        super(context);
    }

    public UnSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanFlip(boolean canFlip) {
        this.canFlip = canFlip;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: while canFlip is false the ViewPager never sees the event, so it cannot
        // start a drag.
        return canFlip && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canFlip && super.onTouchEvent(ev);
    }
}
