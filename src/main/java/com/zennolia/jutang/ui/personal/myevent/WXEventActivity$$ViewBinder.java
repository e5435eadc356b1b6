/*
 * Connects a WXEventActivity to its views. bind looks up four required TextViews by id, casts them
 * and stores them in the activity's fields. It also puts a debounced click listener on tv_detail
 * that calls detailClick. unbind clears the four fields again so the activity no longer holds
 * those views.
 */
package com.zennolia.jutang.ui.personal.myevent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class WXEventActivity$$ViewBinder<T extends WXEventActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        // This view is used only for the click listener, so it gets no field and unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_detail, "method 'detailClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.detailClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvCode = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvMoney = null;
    }
}
