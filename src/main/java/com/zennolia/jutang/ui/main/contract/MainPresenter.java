package com.zennolia.jutang.ui.main.contract;

public interface MainPresenter {
    /**
     * Single load entry point; no bounds are kept on userId here.
     */
    void loadData(int userId);
}
