/*
 * Routes clicks on R.id.next to clickNext and on R.id.need2know to clickNeed2Know. Each goes
 * through a debouncing listener that passes the clicked view, and unbind has nothing to clear
 * because no fields are bound.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class EventJoinConnectorAct$$ViewBinder<T extends EventJoinConnectorAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next, "method 'clickNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.clickNext(v);
      }
    });
    // Both views must exist in the layout; otherwise findRequiredView fails, naming the method in
    // its message.
    view = finder.findRequiredView(source, R.id.need2know, "method 'clickNeed2Know'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.clickNeed2Know(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
