/*
 * Defines the parts of the history-record screen: a presenter whose getRecordList takes a user id,
 * a view that receives the resulting RecordBo, and an empty model role.
 */
package com.zennolia.jutang.ui.personal.recordhistory.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.zennolia.jutang.bean.bo.RecordBo;

/**
 * 个人中心-历史记录请求接口
 */
public class RecordHistoryContract {
    public interface View extends BaseView {

        void getRecordListSuccess(RecordBo recordBo);
    }

    public interface Model extends BaseModel {
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getRecordList(int userid);
    }
}
