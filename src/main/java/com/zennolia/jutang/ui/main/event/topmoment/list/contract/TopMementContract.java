/*
 * Groups the view, model and presenter roles for the highlight list. The presenter fetches one
 * page for a column, and the view receives either a replacement list or an appended page, plus a
 * completion signal for each kind.
 */
package com.zennolia.jutang.ui.main.event.topmoment.list.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.zennolia.jutang.bean.bo.EventBo;

public class TopMementContract {

    public interface View extends BaseView {

        void getTopMementListSuccess(EventBo eventBo);

        void loadTopMementListSuccess(EventBo eventBo);

        void refreshingComplete();

        void loadMoreSuccess();
    }


    public interface Model extends BaseModel {
    }


    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTopMementList(int columnId,int page);
    }

}
