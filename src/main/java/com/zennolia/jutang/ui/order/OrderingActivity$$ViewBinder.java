/*
 * Binds OrderingActivity's grade row. It finds the view with id ct_choose_grade, stores it in the
 * activity's ctChooseGrade field, and sets a debouncing click listener that calls
 * clickChooseGrade. The field and method are reached directly, so they must not be private. unbind
 * clears only the field.
 */
package com.zennolia.jutang.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class OrderingActivity$$ViewBinder<T extends OrderingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_choose_grade, "field 'ctChooseGrade' and method 'clickChooseGrade'");
    target.ctChooseGrade = finder.castView(view, R.id.ct_choose_grade, "field 'ctChooseGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChooseGrade(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ctChooseGrade = null;
  }
}
