/*
 * Declares the MVP contract for the personal screen. The view receives the loaded TmpUserInfo
 * record or a signal that an upload finished, and the presenter fetches a record by user id.
 */
package com.zennolia.jutang.ui.personal.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.zennolia.jutang.bean.bo.TmpUserInfo;

public class PersonalContract {
    public interface View extends BaseView {
        void getMyRecordSuccess(TmpUserInfo data);

        /**
         * Carries no data; it only tells the view that the server accepted the picture.
         */
        void uploadPicSuccess();
    }

    public interface Model extends BaseModel {
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMyRecord(int userid);
    }
}
