/*
 * Copies five views from an inflated layout into the matching fields of a LoginActivity and clears
 * them again. bind looks up each view by its id and casts it to the field's type, passing a label
 * that names the field. unbind sets the same five fields back to null, so it pairs with an earlier
 * bind on the same target.
 */
package com.zennolia.jutang.ui.guide.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennolia.jutang.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup uses findRequiredView, so a layout lacking any of the five ids fails here with
	 * that field's label instead of leaving a null field behind.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'mEtPhoneNumber'");
		target.mEtPhoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'mEtPhoneNumber'");
		view = finder.findRequiredView(source, R.id.et_identifyCode, "field 'mEtIdentifyCode'");
		target.mEtIdentifyCode = finder.castView(view, R.id.et_identifyCode, "field 'mEtIdentifyCode'");
		view = finder.findRequiredView(source, R.id.txt_identify, "field 'mTxtIdentify'");
		target.mTxtIdentify = finder.castView(view, R.id.txt_identify, "field 'mTxtIdentify'");
		view = finder.findRequiredView(source, R.id.txt_login, "field 'mTxtLogin'");
		target.mTxtLogin = finder.castView(view, R.id.txt_login, "field 'mTxtLogin'");
		view = finder.findRequiredView(source, R.id.img_weChat, "field 'mImgWeChat'");
		target.mImgWeChat = finder.castView(view, R.id.img_weChat, "field 'mImgWeChat'");
	}

	@Override public void unbind(T target) {
		target.mEtPhoneNumber = null;
		target.mEtIdentifyCode = null;
		target.mTxtIdentify = null;
		target.mTxtLogin = null;
		target.mImgWeChat = null;
	}
}
