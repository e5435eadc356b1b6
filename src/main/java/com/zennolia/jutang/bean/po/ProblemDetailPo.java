/*
 * Holds one setproblem_ record: id, title and content, all Strings with getters and setters. It
 * repeats ProblemPo's id and title fields without extending it, so a change to one class is not
 * reflected in the other.
 */
package com.zennolia.jutang.bean.po;

public class ProblemDetailPo {
	private String setproblem_id;
	private String setproblem_title;
	private String setproblem_content;
	public String getSetproblem_id() {
		return setproblem_id;
	}
	public void setSetproblem_id(String setproblem_id) {
		this.setproblem_id = setproblem_id;
	}
	public String getSetproblem_title() {
		return setproblem_title;
	}
	public void setSetproblem_title(String setproblem_title) {
		this.setproblem_title = setproblem_title;
	}
	public String getSetproblem_content() {
		return setproblem_content;
	}
	public void setSetproblem_content(String setproblem_content) {
		this.setproblem_content = setproblem_content;
	}
	
}
