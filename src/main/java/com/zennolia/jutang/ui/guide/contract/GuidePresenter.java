/*
 * Mirrors the model's three requests without a listener argument, because the implementation
 * supplies itself as the listener.
 */
package com.zennolia.jutang.ui.guide.contract;

public interface GuidePresenter {

    void loadData(String phone);

    void loadBody(String phone, int code);

    void loadBind(String phoneNumber,int code,String nickName,String openId,int sex,String headImageUrl);
}
