/*
 * Binds the layout's swipe-refresh view to the activity's swipeRefreshLayout field on bind, and
 * sets that field back to null on unbind.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.zennolia.jutang.R;

public class HoneyVoiceMainActivity$$ViewBinder<T extends HoneyVoiceMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the field description in its message, when the layout has no
    // R.id.swipe_refresh.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
  }
}
