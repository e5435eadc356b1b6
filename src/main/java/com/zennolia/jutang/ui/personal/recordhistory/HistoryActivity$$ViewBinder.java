/*
 * Binds HistoryActivity's two required TextViews, tv_record and hint, into its fields by id and
 * casts them; unbind sets both fields back to null so the activity stops holding those views.
 */
package com.zennolia.jutang.ui.personal.recordhistory;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennolia.jutang.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
        target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
        view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
        target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    }

    @Override public void unbind(T target) {
        target.tvRecord = null;
        target.hint = null;
    }
}
