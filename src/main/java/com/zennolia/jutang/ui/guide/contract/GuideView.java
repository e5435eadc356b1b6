/*
 * Receives the outcome of the presenter's requests: one add method per response type,
 * showLoadFailMsg for transport failures, and two progress hooks that the presenter never calls.
 */
package com.zennolia.jutang.ui.guide.contract;

import com.zennolia.jutang.ui.guide.bean.BindBean;
import com.zennolia.jutang.ui.guide.bean.IdentifyBean;
import com.zennolia.jutang.ui.guide.bean.LoginBean;

public interface GuideView {
    void showProgress();
    void hideProgress();
    void addLoginData(LoginBean loginBean);
    void addIdentifyData(IdentifyBean identifyBean);
    void addBindBean(BindBean bindBean);
    void showLoadFailMsg(String msg);
}
