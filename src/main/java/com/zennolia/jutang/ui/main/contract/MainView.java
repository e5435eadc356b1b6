/*
 * Callbacks a screen implements to show progress, home data or failures.
 */
package com.zennolia.jutang.ui.main.contract;

import com.zennolia.jutang.ui.main.bean.MainBean;

public interface MainView {
    void hideProgress();

    void showProgress();

    void addData(MainBean data);

    void showLoadFailMsg(String msg);

}
