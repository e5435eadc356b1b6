/*
 * Holds one readcontent_ record: an int id plus title, pic and tabloid Strings, each with a getter
 * and setter. Unlike EventPo, every accessor name matches the field it reads, so no mapping is
 * hidden here. Unset Strings read as null and the id as 0.
 */
package com.zennolia.jutang.bean.po;

public class HeartSoupPo {
	private int readcontent_id;
	private String readcontent_title;
	private String readcontent_pic;
	private String readcontent_tabloid;
	public int getReadcontent_id() {
		return readcontent_id;
	}
	public void setReadcontent_id(int readcontent_id) {
		this.readcontent_id = readcontent_id;
	}
	public String getReadcontent_title() {
		return readcontent_title;
	}
	public void setReadcontent_title(String readcontent_title) {
		this.readcontent_title = readcontent_title;
	}
	public String getReadcontent_pic() {
		return readcontent_pic;
	}
	public void setReadcontent_pic(String readcontent_pic) {
		this.readcontent_pic = readcontent_pic;
	}
	public String getReadcontent_tabloid() {
		return readcontent_tabloid;
	}
	public void setReadcontent_tabloid(String readcontent_tabloid) {
		this.readcontent_tabloid = readcontent_tabloid;
	}
}
