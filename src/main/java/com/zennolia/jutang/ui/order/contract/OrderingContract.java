/*
 * Defines the order screen's MVP contract. The View learns of a sent code through codeSuccess, the
 * Presenter's getCode(phone) starts the request, and the Model adds no methods.
 */
package com.zennolia.jutang.ui.order.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

public class OrderingContract {
    public interface Model extends BaseModel {

    }

    public interface View extends BaseView {
        void codeSuccess(String msg);
    }

    public static abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getCode(String phone);
    }
}
