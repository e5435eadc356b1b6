/*
 * Plain holder of four String fields, xiaoxi_operation_time, xiaoxi_content, xiaoxi_integration
 * and state, each with a getter and setter. Every value, the time included, is kept as a String,
 * so nothing is parsed or validated here, and anything unset reads back as null.
 */
package com.zennolia.jutang.bean.bo;

public class RecordBean {
	private String xiaoxi_operation_time;
	private String xiaoxi_content;
	private String xiaoxi_integration;
	private String state;
	
	public String getXiaoxi_operation_time() {
		return xiaoxi_operation_time;
	}
	public void setXiaoxi_operation_time(String xiaoxi_operation_time) {
		this.xiaoxi_operation_time = xiaoxi_operation_time;
	}
	public String getXiaoxi_content() {
		return xiaoxi_content;
	}
	public void setXiaoxi_content(String xiaoxi_content) {
		this.xiaoxi_content = xiaoxi_content;
	}
	public String getXiaoxi_integration() {
		return xiaoxi_integration;
	}
	public void setXiaoxi_integration(String xiaoxi_integration) {
		this.xiaoxi_integration = xiaoxi_integration;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
}
