/*
 * Binds EventMainActivity's seven view fields by resource id and attaches debounced click handlers
 * to the two tab views, which call clickRb1 and clickRb2. bind has to run before the activity
 * touches any of these fields. ButterKnife's findRequiredView fails with an error built from the
 * description string when a view is missing from the layout. unbind nulls the fields again.
 */
package com.zennolia.jutang.ui.main.event.eventmain;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class EventMainActivity$$ViewBinder<T extends com.zennolia.jutang.ui.main.event.eventmain.EventMainActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
            final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view is reported
        // against both.
        view = finder.findRequiredView(source, R.id.tv_rb_1, "field 'tvRb1' and method 'clickRb1'");
        target.tvRb1 = finder.castView(view, R.id.tv_rb_1, "field 'tvRb1'");
        // The debouncing listener drops a rapid repeat tap, so one quick double tap does not start
        // two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRb1(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_rb_2, "field 'tvRb2' and method 'clickRb2'");
        target.tvRb2 = finder.castView(view, R.id.tv_rb_2, "field 'tvRb2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRb2(p0);
            }
        });
        // From here on the views only get fields assigned, with no click handlers.
        view = finder.findRequiredView(source, R.id.t1, "field 't1'");
        target.t1 = finder.castView(view, R.id.t1, "field 't1'");
        view = finder.findRequiredView(source, R.id.t2, "field 't2'");
        target.t2 = finder.castView(view, R.id.t2, "field 't2'");
        view = finder.findRequiredView(source, R.id.sw_layout, "field 'swLayout'");
        target.swLayout = finder.castView(view, R.id.sw_layout, "field 'swLayout'");
        view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
        target.sc = finder.castView(view, R.id.sc, "field 'sc'");
        view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
        target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvRb1 = null;
        target.tvRb2 = null;
        target.t1 = null;
        target.t2 = null;
        target.swLayout = null;
        target.sc = null;
        target.hint = null;
    }
}
