/*
 * Binds R.id.content to the activity's tvContent field and routes clicks on R.id.join to
 * clickJoin. unbind clears only tvContent and leaves the click listener on the join view.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class EventDetailActivity$$ViewBinder<T extends EventDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.join, "method 'clickJoin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.clickJoin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
  }
}
