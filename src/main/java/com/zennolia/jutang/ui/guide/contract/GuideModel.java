/*
 * Declares three network requests, one taking a phone number, one a phone number and code, and one
 * adding profile details for binding; each reports its result to the OnLoadDataListener it is
 * given.
 */
package com.zennolia.jutang.ui.guide.contract;

import com.zennolia.jutang.ui.guide.model.GuideModelImpl;

public interface GuideModel {

    void loadData(String phone, GuideModelImpl.OnLoadDataListener listener);

    void loadBody(String phoneNumber, int code, GuideModelImpl.OnLoadDataListener listener);

    void loadBind(String phoneNumber, int code, String nickName, String openId, int sex, String headImageUrl, GuideModelImpl.OnLoadDataListener listener);
}
