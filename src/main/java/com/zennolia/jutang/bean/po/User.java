/*
 * Wraps a single int user id and implements Serializable, so it can be written out with standard
 * Java serialization.
 */
package com.zennolia.jutang.bean.po;

import com.zennolia.jutang.ui.guide.bean.LoginBean;

import java.io.Serializable;

public class User implements Serializable {
	private int userId;

	public User() {
	}

	public User(int userId) {
		this.userId = userId;
	}

	/**
	 * loginBean must not be null, because getData is called on it unchecked; if its data is null,
	 * userId stays 0.
	 */
	public User(final LoginBean loginBean) {
		final LoginBean.Data data = loginBean.getData();
		if (null != data) {
			this.userId = data.getUserId();
		}
	}

	public int getUserId() {
		return this.userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
