/*
 * Binds PersonalActivity's three annotated view fields. bind finds each id as a required view and
 * casts it to the field's type, and the quoted field name is used in error text. unbind sets the
 * fields back to null.
 */
package com.zennolia.jutang.ui.personal.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennolia.jutang.R;

public class PersonalActivity$$ViewBinder<T extends com.zennolia.jutang.ui.personal.main.PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
    // ivHead is bound to R.id.imageView, the same id the activity also looks up into its imageView
    // field.
    view = finder.findRequiredView(source, R.id.imageView, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.imageView, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvRecord = null;
    target.ivHead = null;
    target.tvName = null;
  }
}
