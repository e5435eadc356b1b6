/*
 * Declares the contract for the collection screens. Three view interfaces receive the fetched
 * favorites (heart soups, events and books) and are told which row was deleted. One abstract
 * presenter holds the fetch and delete operations for all three kinds. The presenter is typed on
 * BaseView, so a single implementation can serve every view.
 */
package com.zennolia.jutang.ui.personal.collect.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.zennolia.jutang.bean.bo.CollectBookBo;
import com.zennolia.jutang.bean.bo.CollectEventBo;
import com.zennolia.jutang.bean.bo.CollectHeartSoupBo;

import java.util.ArrayList;

public class CollectContract {
    public interface Model extends BaseModel {
    }

    public interface HeartSoupView extends BaseView{
        void getHeartSoupSuccess(ArrayList<CollectHeartSoupBo> list);
        void deleteHeartSoupSuccess(int pos);
    }
    public interface EventView extends BaseView{
        void getEventSuccess(ArrayList<CollectEventBo> list);
        void deleteEventSuccess(int position);
    }
    public interface BookView extends BaseView{
        void getBookSuccess(ArrayList<CollectBookBo> data);
        void deleteBookSuccess(int pos);
    }

    /**
     * Each fragment binds itself with setVM(this, mModel) before it asks for a list. The fetch
     * methods take the user id, and the delete methods take the row position as cursor, the user
     * id and the collected item's id.
     */
    public static abstract class Presenter extends BasePresenter<BaseView, Model> {
        public abstract void getCollectedHeartSoupList(int userId);
        public abstract void getCollectedEventList(int userId);
        public abstract void getCollectedBookList(int userId);
        public abstract void deleteMyHeartSoup(int cursor, int userId, int id);
        public abstract void deleteMyEvent(int cursor, int userId, int id);
        public abstract void deleteMyBook(int cursor, int userId, int id);
    }
}
