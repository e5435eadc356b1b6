/*
 * Connects the next button in the bound layout to the target's clickNext handler. bind finds the
 * required view by id and attaches a debouncing listener that passes the clicked view on, while
 * unbind does nothing.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class EventJoinMemberNumsAct$$ViewBinder<T extends EventJoinMemberNumsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.next, "method 'clickNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNext(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
