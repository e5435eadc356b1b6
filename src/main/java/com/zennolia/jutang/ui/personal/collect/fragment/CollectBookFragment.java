/*
 * Shows the user's collected books in a grid and lets the user delete them. initView builds the
 * adapter and a delete listener that sends the row position, user id and collected id to the
 * presenter. afterCreated asks the presenter for the list, and the presenter answers through
 * getBookSuccess and deleteBookSuccess. switchEdit toggles the adapter's editing mode.
 */
package com.zennolia.jutang.ui.personal.collect.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsFragment;
import com.zennolia.jutang.bean.bo.CollectBookBo;
import com.zennolia.jutang.ui.personal.collect.adapter.CollectBookAdapter;
import com.zennolia.jutang.ui.personal.collect.contract.CollectContract;
import com.zennolia.jutang.ui.personal.collect.model.CollectModelImpl;
import com.zennolia.jutang.ui.personal.collect.presenter.CollectPresenterImpl;
import com.zennolia.jutang.utils.UserHelper;

import java.util.ArrayList;

public class CollectBookFragment extends AbsFragment<CollectPresenterImpl, CollectModelImpl> implements CollectContract.BookView {
    @Bind(R.id.hint)
    TextView hint;
    private CollectBookAdapter adapter;
    private GridView lv_fragment1;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collect_c;
    }
    @Override
    protected void initView() {
        lv_fragment1 = (GridView) rootView.findViewById(R.id.gv_collect);
        adapter = new CollectBookAdapter(getContext());
        adapter.addListener(new CollectBookAdapter.CollectBookDelListen() {
            @Override
            public void deleteBook(int pos, int collectedId) {
                // If reading the current user or calling the presenter throws, the item stays in
                // place and a toast asks the user to log in again.
                try {
                    mPresenter.deleteMyBook(pos,
                            UserHelper.getUser(mActivity).getUserId(),
                            collectedId);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUitl.showShort("删除收藏失败，请尝试重新登陆");
                }
            }
        });
        lv_fragment1.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    public void switchEdit(){
        adapter.switchEditing();
    }

    @Override
    protected void afterCreated() {
        // Without a user id there is nothing to show, so any exception here is toasted and the
        // host activity is closed.
        try{
            mPresenter.getCollectedBookList(UserHelper.getUser(mActivity).getUserId());
        }catch (Exception e) {
            e.printStackTrace();
            ToastUitl.showShort(e.getMessage());
            mActivity.finish();
        }
    }

    @Override
    public void getBookSuccess(ArrayList<CollectBookBo> list) {
        // A null result and an empty result both show the hint and load a fresh empty list, so the
        // grid is cleared rather than left holding stale rows.
        if(list==null||list.size()<=0) {
            hint.setVisibility(View.VISIBLE);
            adapter.resetData(new ArrayList<CollectBookBo>());
            adapter.notifyDataSetChanged();
        }else{
            hint.setVisibility(View.GONE);
            adapter.resetData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteBookSuccess(int pos) {
        // Removes only the adapter row at pos; the list is not fetched again.
        adapter.deleteDate(pos);
    }
}
