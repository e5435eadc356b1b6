/*
 * Stores activityjcsj_id and activityjcsj_lbpic but exposes them only through activitycolumn_
 * accessors.
 */
package com.zennolia.jutang.bean.po;

public class EventColumnPo {
	private int activityjcsj_id;
	private String activityjcsj_lbpic;
	/**
	 * The activitycolumn_id getter and setter read and write activityjcsj_id.
	 */
	public int getActivitycolumn_id() {
		return activityjcsj_id;
	}
	public void setActivitycolumn_id(int activitycolumn_id) {
		this.activityjcsj_id = activitycolumn_id;
	}
	/**
	 * The activitycolumn_name getter and setter read and write activityjcsj_lbpic, as there is no
	 * separate name field.
	 */
	public String getActivitycolumn_name() {
		return activityjcsj_lbpic;
	}
	public void setActivitycolumn_name(String activitycolumn_name) {
		this.activityjcsj_lbpic = activitycolumn_name;
	}
	
}
