/*
 * Pairs a WXEventJoinInfo with a WXEventJoinInformation in one object; both start as null and are
 * filled only through their setters.
 */
package com.zennolia.jutang.bean.bo;

public class WXEventJoinDetailBo {
private WXEventJoinInfo info;
private WXEventJoinInformation information;
public WXEventJoinInfo getInfo() {
	return info;
}
public void setInfo(WXEventJoinInfo info) {
	this.info = info;
}
public WXEventJoinInformation getInformation() {
	return information;
}
public void setInformation(WXEventJoinInformation information) {
	this.information = information;
}

}
