package com.zennolia.jutang.ui.main.contract;

import com.zennolia.jutang.ui.main.model.MainModelImpl;

public interface MainModel {
    /**
     * The result comes back through the listener, not a return value; page is passed on as given.
     */
    void loadData(int page, MainModelImpl.OnLoadDataListener l);

}
