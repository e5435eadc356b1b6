/*
 * Binds the two fields of AbsRichTextActivity marked with @Bind. bind finds each id in the source,
 * fails if the view is missing, and casts it into the target field. unbind clears both fields.
 */
package com.zennolia.jutang.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zennolia.jutang.R;

public class AbsRichTextActivity$$ViewBinder<T extends AbsRichTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_bottom, "field 'ctBottom'");
    target.ctBottom = finder.castView(view, R.id.ct_bottom, "field 'ctBottom'");
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view references after unbinding.
    target.ctBottom = null;
    target.sc = null;
  }
}
