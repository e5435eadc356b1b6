/*
 * Holds one setyhxz_ record, an int id and its String content, with a getter and setter for each.
 */
package com.zennolia.jutang.bean.po;

public class BindRulesBean {
	private int setyhxz_id;
	private String setyhxz_content;
	public int getSetyhxz_id() {
		return setyhxz_id;
	}
	public void setSetyhxz_id(int setyhxz_id) {
		this.setyhxz_id = setyhxz_id;
	}
	public String getSetyhxz_content() {
		return setyhxz_content;
	}
	public void setSetyhxz_content(String setyhxz_content) {
		this.setyhxz_content = setyhxz_content;
	}

}
