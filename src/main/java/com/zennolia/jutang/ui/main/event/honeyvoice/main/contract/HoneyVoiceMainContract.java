/*
 * Groups the View, Model and Presenter types for the paged honey voice list. The presenter fetches
 * a page for a column and reports back through the four View callbacks; the Model adds nothing to
 * BaseModel.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.zennolia.jutang.bean.bo.EventBo;

public class HoneyVoiceMainContract {

    public interface View extends BaseView {
        void getHoneyVoiceMainListSuccess(EventBo eventBo);
        void loadMoreHoneyVoiceMainListSuccess(EventBo eventBo);
        void refreshingComplete();
        void loadMoreSuccess();
    }
    public interface Model extends BaseModel {

    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getHoneyVoiceMainList(int columnid,int pageIndex);
    }

}
