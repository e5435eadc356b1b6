/*
 * Attaches BindActivity's widgets to its fields and its rules link to ruleClick. bind looks up
 * each view by id in the source, casts it to the field's type and assigns it, and unbind clears
 * the same five fields. The fields are package-private so that this class, which is in the same
 * package, can write them.
 */
package com.zennolia.jutang.ui.guide.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class BindActivity$$ViewBinder<T extends com.zennolia.jutang.ui.guide.view.BindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the quoted text names the field or method in its
    // error.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind'");
    target.mBtnBind = finder.castView(view, R.id.btn_bind, "field 'mBtnBind'");
    view = finder.findRequiredView(source, R.id.txt_getcode, "field 'mTxtGetCode'");
    target.mTxtGetCode = finder.castView(view, R.id.txt_getcode, "field 'mTxtGetCode'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.cb_rules, "field 'cbRules'");
    target.cbRules = finder.castView(view, R.id.cb_rules, "field 'cbRules'");
    view = finder.findRequiredView(source, R.id.bind_rules, "method 'ruleClick'");
    // DebouncingOnClickListener drops taps that follow too closely on one just handled, so a quick
    // double tap opens the rules page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ruleClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtnBind = null;
    target.mTxtGetCode = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.cbRules = null;
  }
}
