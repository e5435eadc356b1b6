/*
 * Binds the recording screen's buttons and labels to the activity's fields. The record, listen and
 * submit views are hooked to their click methods, and unbind nulls all six fields.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class HoneyVoiceDetailJoinRecodingActivity$$ViewBinder<T extends HoneyVoiceDetailJoinRecodingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is absent; the string names the field and method
    // in that message.
    view = finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'clickRecord'");
    target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
    // DebouncingOnClickListener drops rapid repeat taps. The tapped view is not passed on, because
    // clickRecord takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRecord();
      }
    });
    // tv_record, tv_listen and tv_seconds are label fields only, with no click method.
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
    // The listen view starts disabled in initView, so this handler fires only once a take has
    // finished.
    view = finder.findRequiredView(source, R.id.iv_listen, "field 'ivListen' and method 'clickListen'");
    target.ivListen = finder.castView(view, R.id.iv_listen, "field 'ivListen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickListen();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_listen, "field 'tvListen'");
    target.tvListen = finder.castView(view, R.id.tv_listen, "field 'tvListen'");
    view = finder.findRequiredView(source, R.id.tv_seconds, "field 'tvSeconds'");
    target.tvSeconds = finder.castView(view, R.id.tv_seconds, "field 'tvSeconds'");
    // Submit is bound the same way and opens the confirmation dialog.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'clickSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivRecord = null;
    target.tvRecord = null;
    target.ivListen = null;
    target.tvListen = null;
    target.tvSeconds = null;
    target.tvSubmit = null;
  }
}
