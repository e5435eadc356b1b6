/*
 * Binds MyEventActivity's two tab labels and two underline views from the layout, and wires each
 * label's click to the matching clickRb method. On unbind, all four fields are set to null.
 */
package com.zennolia.jutang.ui.personal.myevent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class MyEventActivity$$ViewBinder<T extends com.zennolia.jutang.ui.personal.myevent.MyEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.tv_rb_1, "field 'tvRb1' and method 'clickRb1'");
    target.tvRb1 = finder.castView(view, R.id.tv_rb_1, "field 'tvRb1'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next posted frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRb1(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rb_2, "field 'tvRb2' and method 'clickRb2'");
    target.tvRb2 = finder.castView(view, R.id.tv_rb_2, "field 'tvRb2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRb2(v);
      }
    });
    // The underline views are bound as fields only, with no click handler.
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
  }

  @Override
  public void unbind(T target) {
    target.tvRb1 = null;
    target.tvRb2 = null;
    target.t1 = null;
    target.t2 = null;
  }
}
