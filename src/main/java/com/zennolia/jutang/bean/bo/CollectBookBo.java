/*
 * Carries one collected-book record: a collect id, the collected BookPo, a type code and the
 * owning user id, each with a getter and setter.
 */
package com.zennolia.jutang.bean.bo;

import com.zennolia.jutang.bean.po.BookPo;

public class CollectBookBo {
	private int collect_id;
	/**
	 * A whole BookPo object, not a numeric id; the setter stores the reference it is given.
	 */
	private BookPo mycollectid;
	private int type;	
	private int user_id;
	
	public int getCollect_id() {
		return collect_id;
	}
	public void setCollect_id(int collect_id) {
		this.collect_id = collect_id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public BookPo getMycollectid() {
		return mycollectid;
	}
	public void setMycollectid(BookPo mycollect_id) {
		this.mycollectid = mycollect_id;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	
}
