/*
 * Contract for any object that supplies a content String and a pic String.
 */
package com.zennolia.jutang.bean.po;

public interface ICommonTextAndPicBean {
	public String getContent();
	
	public String getPic();
}
