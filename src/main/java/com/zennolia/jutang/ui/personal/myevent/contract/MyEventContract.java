/*
 * Declares the model, view and presenter roles for the user's event lists. Model is empty. View
 * has four callbacks that each receive a list of MyEventPo. The abstract Presenter has four
 * methods that take a user id and a page. Each Presenter method matches one View callback by name:
 * first load or load more, for normal or honey events.
 */
package com.zennolia.jutang.ui.personal.myevent.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.zennolia.jutang.bean.po.MyEventPo;

import java.util.ArrayList;

public class MyEventContract {

    public interface Model extends BaseModel {

    }

    public interface View extends BaseView {
        void getMyNomalEventListSuccess(ArrayList<MyEventPo> list);

        void getMyHoneyEventSuccess(ArrayList<MyEventPo> list);

        void loadMoreNomalEventListSuccess(ArrayList<MyEventPo> list);

        void loadMoreHoneyEventSuccess(ArrayList<MyEventPo> list);


    }


    public static abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getMyNomalEventList( int userid ,int page);

        public abstract void getMyHoneyEventList( int userid ,int page);

        public abstract void loadMoreNomalEventList( int userid ,int page);

        public abstract void loadMoreHoneyEventList( int userid ,int page);

    }
}
