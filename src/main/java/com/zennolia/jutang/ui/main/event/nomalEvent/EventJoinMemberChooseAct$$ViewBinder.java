/*
 * Sends debounced clicks on R.id.next to the activity's clickNext along with the clicked view; no
 * fields are bound, so unbind is empty.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class EventJoinMemberChooseAct$$ViewBinder<T extends EventJoinMemberChooseAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no R.id.next.
    view = finder.findRequiredView(source, R.id.next, "method 'clickNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.clickNext(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
