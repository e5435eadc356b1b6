package com.zennolia.jutang.ui.main.contract;

import com.zennolia.jutang.ui.main.model.MainModelImpl;

public interface MainModel {
    /**
     * The result comes back through the listener, not a return value; userId is passed on as
     * given.
     */
    void loadData(int userId, MainModelImpl.OnLoadDataListener l);

}
