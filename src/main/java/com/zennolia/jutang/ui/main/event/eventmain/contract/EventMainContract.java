/*
 * Defines how the event-list presenter and view talk. The presenter loads one page of events and
 * answers through the view's two success callbacks, one for a refresh and one for load-more, and
 * its two completion callbacks.
 */
package com.zennolia.jutang.ui.main.event.eventmain.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.zennolia.jutang.bean.bo.EventBo;

public class EventMainContract {

    public interface View extends BaseView {

        void getAllEventListSuccess(EventBo data);

        void loadMoreEventSuccess(EventBo data);

        void loadMoreComplete();

        void refreshingComplete();
    }

    public interface Model extends BaseModel {
    }

    public static abstract class Presenter extends BasePresenter<EventMainContract.View, EventMainContract.Model> {

        /**
         * The implementation treats page 0 or 1 as a refresh and any later page as load-more.
         */
        public abstract void getAllEventList(int page);
    }
}
