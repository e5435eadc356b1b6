/*
 * Holds only the setproblem_ id and title as Strings, the same fields as ProblemDetailPo without
 * its content.
 */
package com.zennolia.jutang.bean.po;

public class ProblemPo {
	private String setproblem_id;
	private String setproblem_title;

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

}
