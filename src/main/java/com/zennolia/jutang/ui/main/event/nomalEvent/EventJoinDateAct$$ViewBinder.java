/*
 * Routes clicks on three buttons of the date screen: R.id.submit to clickNext, R.id.next to
 * nextClick and R.id.previous to previousClick. Each listener debounces clicks and passes the
 * clicked view, and unbind clears nothing because no fields are bound.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class EventJoinDateAct$$ViewBinder<T extends EventJoinDateAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The submit button calls the method named clickNext, while R.id.next calls nextClick, so ids
    // and method names do not match one to one.
    view = finder.findRequiredView(source, R.id.submit, "method 'clickNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.clickNext(v);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "method 'nextClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.nextClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.previous, "method 'previousClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.previousClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
