/*
 * Groups one page of event data: the current page and page count, a list of EventColumnPo entries
 * and two lists of EventPo. Each field is zero or null until its setter is called, and the setters
 * keep the list references passed in rather than copies.
 */
package com.zennolia.jutang.bean.bo;

import com.zennolia.jutang.bean.po.EventColumnPo;
import com.zennolia.jutang.bean.po.EventPo;

import java.util.ArrayList;

public class EventBo {
	private int maxPage;
	private int page;
	private ArrayList<EventColumnPo>imgList;
	private ArrayList<EventPo>tab;
	private ArrayList<EventPo>list;
	
	public int getMaxPage() {
		return maxPage;
	}
	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public ArrayList<EventColumnPo> getImgList() {
		return imgList;
	}
	public void setImgList(ArrayList<EventColumnPo> imgList) {
		this.imgList = imgList;
	}
	public ArrayList<EventPo> getTab() {
		return tab;
	}
	public void setTab(ArrayList<EventPo> tab) {
		this.tab = tab;
	}
	public ArrayList<EventPo> getList() {
		return list;
	}
	public void setList(ArrayList<EventPo> list) {
		this.list = list;
	}
	
}
