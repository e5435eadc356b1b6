/*
 * Binds FeedBackActivity's views by id: etContent to et_content and etCPhone to et_phone, both
 * required, and routes btn_save clicks to saveClick. DebouncingOnClickListener drops a click that
 * comes too soon after one it already handled, so a double tap calls saveClick once.
 */
package com.zennolia.jutang.ui.personal;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etCPhone'");
    target.etCPhone = finder.castView(view, R.id.et_phone, "field 'etCPhone'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'saveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the two view fields; the save button's listener stays set on the view.
    target.etContent = null;
    target.etCPhone = null;
  }
}
