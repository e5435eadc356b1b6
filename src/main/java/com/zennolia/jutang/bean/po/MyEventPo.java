/*
 * Holds one activitygl_ record: int id and status plus pic, title and zhaiyao Strings, each with a
 * getter and setter named after its field. It shares the activitygl_id and activitygl_title fields
 * with WXEventJoinInfo, but there is no inheritance or conversion between the two classes.
 */
package com.zennolia.jutang.bean.po;

public class MyEventPo{
	private int activitygl_id;
	private String activitygl_pic;
	private String activitygl_title;
	private String activitygl_zhaiyao;
	private int activitygl_status;
	public String getActivitygl_title() {
		return activitygl_title;
	}
	public void setActivitygl_title(String activitygl_title) {
		this.activitygl_title = activitygl_title;
	}
	public String getActivitygl_zhaiyao() {
		return activitygl_zhaiyao;
	}
	public void setActivitygl_zhaiyao(String activitygl_zhaiyao) {
		this.activitygl_zhaiyao = activitygl_zhaiyao;
	}
	public String getActivitygl_pic() {
		return activitygl_pic;
	}
	public void setActivitygl_pic(String activitygl_pic) {
		this.activitygl_pic = activitygl_pic;
	}
	/**
	 * Status is a raw int; no range of allowed values is checked here.
	 */
	public int getActivitygl_status() {
		return activitygl_status;
	}
	public void setActivitygl_status(int activitygl_status) {
		this.activitygl_status = activitygl_status;
	}
	public int getActivitygl_id() {
		return activitygl_id;
	}
	public void setActivitygl_id(int activitygl_id) {
		this.activitygl_id = activitygl_id;
	}
	
}
