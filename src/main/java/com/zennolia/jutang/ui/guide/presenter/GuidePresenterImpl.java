/*
 * Connects a GuideView to a GuideModelImpl that it creates itself. It forwards each request to the
 * model with itself as listener and turns each model callback into exactly one view call. It keeps
 * no state beyond these two references, so several requests can be in flight at once, and each
 * result goes to the same view.
 */
package com.zennolia.jutang.ui.guide.presenter;

import com.zennolia.jutang.ui.guide.bean.BindBean;
import com.zennolia.jutang.ui.guide.bean.IdentifyBean;
import com.zennolia.jutang.ui.guide.bean.LoginBean;
import com.zennolia.jutang.ui.guide.contract.GuideModel;
import com.zennolia.jutang.ui.guide.contract.GuidePresenter;
import com.zennolia.jutang.ui.guide.contract.GuideView;
import com.zennolia.jutang.ui.guide.model.GuideModelImpl;

public class GuidePresenterImpl implements GuidePresenter, GuideModelImpl.OnLoadDataListener {

    private GuideModel mGuideModel;
    private GuideView mGuideView;

    /**
     * The view passed in is held for the presenter's whole life and receives every result.
     */
    public GuidePresenterImpl(GuideView loginView) {
        this.mGuideView = loginView;
        this.mGuideModel = new GuideModelImpl();
    }

    @Override
    public void loadData(String phoneNumber) {
        mGuideModel.loadData(phoneNumber, this);
    }

    @Override
    public void loadBody(String phone, int code) {
        mGuideModel.loadBody(phone, code, this);
    }

    @Override
    public void loadBind(String phoneNumber, int code, String nickName, String openId, int sex, String headImageUrl) {
        mGuideModel.loadBind(phoneNumber, code, nickName, openId, sex, headImageUrl, this);
    }

    @Override
    public void onBindSuccess(BindBean bindBean) {
        mGuideView.addBindBean(bindBean);
    }

    @Override
    public void onIdentifySuccess(IdentifyBean identifyBean) {
        mGuideView.addIdentifyData(identifyBean);
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        mGuideView.addLoginData(loginBean);
    }

    /**
     * Only the message reaches the view; the Throwable is dropped here.
     */
    @Override
    public void onFailure(String msg, Throwable e) {
        mGuideView.showLoadFailMsg(msg);
    }
}
