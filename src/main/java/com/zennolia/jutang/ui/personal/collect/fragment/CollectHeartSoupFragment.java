/*
 * Lists the user's collected heart soup items in a swipe-menu list. A tap opens the item's H5
 * detail page, and a swipe reveals a delete button. After creation the fragment asks the shared
 * presenter for the current user's items. getHeartSoupSuccess fills the adapter and toggles the
 * empty hint, and deleteHeartSoupSuccess removes one row. Every later callback uses the adapter
 * created in initView.
 */
package com.zennolia.jutang.ui.personal.collect.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsFragment;
import com.zennolia.jutang.bean.bo.CollectHeartSoupBo;
import com.zennolia.jutang.ui.common.h5.H5Opener;
import com.zennolia.jutang.ui.personal.collect.adapter.CollectHeartSoupAdapter;
import com.zennolia.jutang.ui.personal.collect.contract.CollectContract;
import com.zennolia.jutang.ui.personal.collect.model.CollectModelImpl;
import com.zennolia.jutang.ui.personal.collect.presenter.CollectPresenterImpl;
import com.zennolia.jutang.utils.UserHelper;

import java.util.ArrayList;

public class CollectHeartSoupFragment extends AbsFragment<CollectPresenterImpl, CollectModelImpl> implements CollectContract.HeartSoupView {
    @Bind(R.id.hint)
    TextView hint;
    private CollectHeartSoupAdapter adapter;
    private SwipeMenuListView lv_fragment1;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collect_a;
    }
    @Override
    protected void initView() {
        lv_fragment1 = (SwipeMenuListView) rootView.findViewById(R.id.lv_fragment1);
        adapter = new CollectHeartSoupAdapter(getContext());
        lv_fragment1.setAdapter(adapter);
        lv_fragment1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail page receives the user id and the item's read content id as strings;
                // failures are only logged.
                try {
                    int userId = UserHelper.getUser(mActivity).getUserId();
                    CollectHeartSoupBo item = (CollectHeartSoupBo) adapter.getItem(position);
                    H5Opener.open(mActivity, "HEART_SOUP_DETAIL", "userId", String.valueOf(userId), "contentid", String.valueOf(item.getMycollect().getReadcontent_id()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initListMenu();
    }
    /**
     * The creator adds exactly one item per row, the delete button, which fixes its menu index at
     * 0. Its size comes from dimension resources.
     */
    private void initListMenu() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity.getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.menu_width_80));
                // set item title
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize((int) getResources().getDimension(R.dimen.font_super_tiny));
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lv_fragment1.setMenuCreator(creator);
        // step 2. listener item click event
        lv_fragment1.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only index 0, the delete button, has an action.
                switch (index) {
                    case 0:
                        deleteItem(position);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }
    /**
     * The row's collect id identifies the record to delete, which differs from the read content id
     * that a tap opens. The position is passed as the cursor.
     */
    private void deleteItem(int position) {
        CollectHeartSoupBo item = (CollectHeartSoupBo) adapter.getItem(position);
        try {
            mPresenter.deleteMyHeartSoup(position,
                    UserHelper.getUser(mActivity).getUserId(),
                    item.getCollect_id());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the row remains and a toast says it could not be deleted.
            ToastUitl.showShort("无法删除");
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }
    @Override
    protected void afterCreated() {
        // Loading needs the current user id. On any exception the message is toasted and the
        // activity closes, since the page has nothing to show.
        try {
            mPresenter.getCollectedHeartSoupList(UserHelper.getUser(mActivity).getUserId());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUitl.showShort(e.getMessage());
            mActivity.finish();
        }
    }

    @Override
    public void getHeartSoupSuccess(ArrayList<CollectHeartSoupBo> list) {
        // A null or empty list shows the hint. Either way the list, even null, replaces the
        // adapter data.
        if (list == null || list.size() <= 0) {
            hint.setVisibility(View.VISIBLE);
        } else {
            hint.setVisibility(View.GONE);
        }
        adapter.resetData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteHeartSoupSuccess(int pos) {
        // Removes the row locally at pos without fetching the list again.
        adapter.deleteItem(pos);
    }
}
