/*
 * Holds three activitygl_ values, an int id, an int activitygl_jiage and a String title, each with
 * a getter and setter. The int fields read 0 until set, and the title reads null.
 */
package com.zennolia.jutang.bean.bo;

public class WXEventJoinInfo {
	private int activitygl_id;
	private int activitygl_jiage;
	private String activitygl_title;
	public String getActivitygl_title() {
		return activitygl_title;
	}
	public void setActivitygl_title(String activitygl_title) {
		this.activitygl_title = activitygl_title;
	}
	public int getActivitygl_jiage() {
		return activitygl_jiage;
	}
	public void setActivitygl_jiage(int activitygl_jiage) {
		this.activitygl_jiage = activitygl_jiage;
	}
	public int getActivitygl_id() {
		return activitygl_id;
	}
	public void setActivitygl_id(int activitygl_id) {
		this.activitygl_id = activitygl_id;
	}
	
}
