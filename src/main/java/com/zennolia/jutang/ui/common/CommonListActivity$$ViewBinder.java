/*
 * Looks up the required view with id hint in the source and assigns it to the activity's hint
 * field; unbind clears that field again.
 */
package com.zennolia.jutang.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennolia.jutang.R;

public class CommonListActivity$$ViewBinder<T extends CommonListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
  }

  @Override
  public void unbind(T target) {
    target.hint = null;
  }
}
