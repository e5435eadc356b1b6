package com.zennolia.jutang.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

/**
 * TOuchDelegate工具类，扩大点击区域
 */

public class TouchDelegate {

    public static void addTouchDelegate(View view, int expand) {
        WeakReference<View> tmpView = new WeakReference<>(view);
        View tmp = tmpView.get();
        ViewParent viewParent;
        // Applies only when the parent is a View. The parent holds one delegate, so a later call
        // on a sibling replaces it.
        if ((viewParent = tmp.getParent()) instanceof View) {
            View parentView = (View) viewParent;
            final Rect rect = new Rect();
            // The hit rect is read now, so call this after layout. For example, expand=10 grows a
            // 40x40 area to 60x60.
            tmp.getHitRect(rect);

            rect.left -= expand;
            rect.top -= expand;
            rect.right += expand;
            rect.bottom += expand;

            final android.view.TouchDelegate touchDelegate = new android.view
                    .TouchDelegate(rect, tmp);
            parentView.setTouchDelegate(touchDelegate);
        }
    }
}
