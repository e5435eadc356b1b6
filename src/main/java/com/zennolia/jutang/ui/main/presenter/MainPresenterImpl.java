/*
 * Connects the main screen's view to its model. A load request goes to the model with this
 * presenter as the listener, and the model's success or failure callback becomes a call on the
 * view. The view is set once in the constructor and held for the presenter's whole life.
 */
package com.zennolia.jutang.ui.main.presenter;

import com.zennolia.jutang.ui.main.bean.MainBean;
import com.zennolia.jutang.ui.main.contract.MainModel;
import com.zennolia.jutang.ui.main.contract.MainPresenter;
import com.zennolia.jutang.ui.main.contract.MainView;
import com.zennolia.jutang.ui.main.model.MainModelImpl;

/**
 * describe：Model与View连接的中间件，但又不做具体的处理
 *
 */
public class MainPresenterImpl implements MainPresenter, MainModelImpl.OnLoadDataListener {

    private MainView mMainView;// 申明的View接口对象
    private MainModel mMainModel;// 申明的MainModel接口对象


    public MainPresenterImpl(MainView mainView) {
        this.mMainView = mainView;
        this.mMainModel = new MainModelImpl();
    }

    @Override
    public void loadData(int userId) {
        //调用MainModel接口中的loadData()方法
        mMainModel.loadData(userId, this);
    }



    @Override
    public void onSuccess(MainBean mainBean) {
        //告诉View方的将数据填充并显示到View层
        mMainView.addData(mainBean);
    }

    /**
     * Only the message reaches the view; the Throwable is not passed on.
     */
    @Override
    public void onFailure(String msg, Throwable e) {
        //返回的错误信息显示到View层中
        mMainView.showLoadFailMsg(msg);
    }
}
