/*
 * Holds two activitylsbmlb_ values, bmtime and num, with a getter and setter for each. Both are
 * Strings, so any numeric use of num needs parsing outside this class.
 */
package com.zennolia.jutang.bean.bo;

public class WXEventJoinInformation {
	private String activitylsbmlb_bmtime;
	private String activitylsbmlb_num;
	public String getActivitylsbmlb_bmtime() {
		return activitylsbmlb_bmtime;
	}
	public void setActivitylsbmlb_bmtime(String activitylsbmlb_bmtime) {
		this.activitylsbmlb_bmtime = activitylsbmlb_bmtime;
	}
	public String getActivitylsbmlb_num() {
		return activitylsbmlb_num;
	}
	public void setActivitylsbmlb_num(String activitylsbmlb_num) {
		this.activitylsbmlb_num = activitylsbmlb_num;
	}
}
