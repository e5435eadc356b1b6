/*
 * Holds one event record in eight fields, reached entirely through activitycontent_ getters and
 * setters. Four fields are named activityjcsj_ yet are reached through activitycontent_ accessors,
 * so an accessor's name alone does not show which field it touches. The other four match their
 * accessor names. Only id and status are ints; the column and release time are kept as Strings.
 */
package com.zennolia.jutang.bean.po;

public class EventPo {
	private int activityjcsj_id;
	private String activityjcsj_title;
	private String activityjcsj_pic;
	private String activityjcsj_zaiyao;
	private int activitycontent_status;
	private String activitycontent_column;
	private String activitycontent_releasetime;
	private String activitycontent_content;
	
	/**
	 * The id getter and setter both work on activityjcsj_id.
	 */
	public int getActivitycontent_id() {
		return activityjcsj_id;
	}
	public void setActivitycontent_id(int activitycontent_id) {
		this.activityjcsj_id = activitycontent_id;
	}
	/**
	 * The title and pic accessors map onto activityjcsj_title and activityjcsj_pic in the same
	 * way.
	 */
	public String getActivitycontent_title() {
		return activityjcsj_title;
	}
	public void setActivitycontent_title(String activitycontent_title) {
		this.activityjcsj_title = activitycontent_title;
	}
	public String getActivitycontent_pic() {
		return activityjcsj_pic;
	}
	public void setActivitycontent_pic(String activitycontent_pic) {
		this.activityjcsj_pic = activitycontent_pic;
	}
	/**
	 * The tabloid getter and setter read and write activityjcsj_zaiyao.
	 */
	public String getActivitycontent_tabloid() {
		return activityjcsj_zaiyao;
	}
	public void setActivitycontent_tabloid(String activitycontent_tabloid) {
		this.activityjcsj_zaiyao = activitycontent_tabloid;
	}
	public int getActivitycontent_status() {
		return activitycontent_status;
	}
	public void setActivitycontent_status(int activitycontent_status) {
		this.activitycontent_status = activitycontent_status;
	}
	public String getActivitycontent_column() {
		return activitycontent_column;
	}
	public void setActivitycontent_column(String activitycontent_column) {
		this.activitycontent_column = activitycontent_column;
	}
	/**
	 * The release time is returned exactly as stored, with no date parsing or format check.
	 */
	public String getActivitycontent_releasetime() {
		return activitycontent_releasetime;
	}
	public void setActivitycontent_releasetime(String activitycontent_releasetime) {
		this.activitycontent_releasetime = activitycontent_releasetime;
	}
	public String getActivitycontent_content() {
		return activitycontent_content;
	}
	public void setActivitycontent_content(String activitycontent_content) {
		this.activitycontent_content = activitycontent_content;
	}
	
}
