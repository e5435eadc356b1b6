package com.zennolia.jutang.ui.main.contract;

import com.zennolia.jutang.ui.main.bean.MainBean;

public interface MainView {
    public abstract void hideProgress();

    public abstract void showProgress();

    /**
     * addData receives the whole MainBean, not a single section of it.
     */
    public abstract void addData(MainBean data);

    public abstract void showLoadFailMsg(String msg);

}
