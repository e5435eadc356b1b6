/*
 * Binds FragMyEvent's hint TextView from the inflated layout, failing with a message that names
 * the field if the view is missing, and clears that field on unbind.
 */
package com.zennolia.jutang.ui.personal.myevent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennolia.jutang.R;

public class FragMyEvent$$ViewBinder<T extends com.zennolia.jutang.ui.personal.myevent.FragMyEvent> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
  }

  @Override
  public void unbind(T target) {
    target.hint = null;
  }
}
