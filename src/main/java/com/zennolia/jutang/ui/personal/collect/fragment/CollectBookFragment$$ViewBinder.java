/*
 * Binds the fragment's hint TextView to the view with id hint and clears the reference on unbind.
 * findRequiredView fails if the layout lacks that view.
 */
package com.zennolia.jutang.ui.personal.collect.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennolia.jutang.R;

public class CollectBookFragment$$ViewBinder<T extends CollectBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
  }

  @Override public void unbind(T target) {
    target.hint = null;
  }
}
