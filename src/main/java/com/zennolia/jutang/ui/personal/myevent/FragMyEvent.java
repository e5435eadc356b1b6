/*
 * Shows one paged list of the user's events, either honey or normal depending on type, with
 * pull-to-refresh and automatic loading near the end of the list. refresh and loadMore choose the
 * presenter call by type and pass userUid and page_num. The presenter answers through the four
 * Success callbacks, which replace or extend the adapter data and clear the loading flags.
 * isLoadingMore and isLast stop the scroll listener from starting a second load-more, or any
 * load-more after an empty page.
 */
package com.zennolia.jutang.ui.personal.myevent;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.MyEventAdapter;
import com.zennolia.jutang.base.AbsFragment;
import com.zennolia.jutang.bean.po.MyEventPo;
import com.zennolia.jutang.ui.personal.myevent.contract.MyEventContract;
import com.zennolia.jutang.ui.personal.myevent.model.MyEventModelImpl;
import com.zennolia.jutang.ui.personal.myevent.presenter.MyEventPresenterImpl;
import com.zennolia.jutang.utils.UserHelper;
import com.zennolia.jutang.widget.EmptyRecyclerView;

import java.util.ArrayList;

public class FragMyEvent extends AbsFragment<MyEventPresenterImpl, MyEventModelImpl> implements MyEventContract.View {
    public static final int TYPE_HONEY = 0;
    public static final int TYPE_NOMAL = 1;
    @Bind(R.id.hint)
    TextView hint;
    private SwipeRefreshLayout swLayout;
    private EmptyRecyclerView rvList;
    private MyEventAdapter adapter;
    /**
     * type is read on every refresh and loadMore, so it is set before the fragment loads, as
     * MyEventActivity does.
     */
    private int type = TYPE_HONEY;
    private boolean isLoadingMore = false;
    protected boolean isLast = false;
    private final int per_page = 15;
    protected int page_num = 1;
    /**
     * Stays -1 until afterCreated reads the user id, and keeps -1 if that lookup throws.
     */
    private int userUid = -1;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_my_event;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands this view and the model to the presenter, whose results come back through this
        // fragment's Success callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        rvList = (EmptyRecyclerView) rootView.findViewById(R.id.rv_list);
        swLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sw_layout);
        initList();
        initSwipe();
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // With nested scrolling off, the list does not pass scroll gestures to a scrolling parent.
        rvList.setNestedScrollingEnabled(false);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isLoadingMore || isLast) return;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    int last = manager.findLastVisibleItemPosition();
                    int total = rvList.getAdapter().getItemCount();
                    // Loads more once the last visible row is one of the final two. With 15 rows,
                    // a last visible index of 13 passes (13 > 12), while 12 does not.
                    if (last > total - 3) {
                        // Skipped while a pull-to-refresh is running, so a next-page load does not
                        // overlap the reset to page 1.
                        if (!isLoadingMore && !swLayout.isRefreshing()) {
                            loadMore();
                            isLoadingMore = true;
                        }
                    }
                }
            }
        });
        adapter = new MyEventAdapter(mActivity);
        adapter.setmItemClickListener(new MyEventAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int pos) {
                // A honey event opens a single detail screen with no id. A normal event passes the
                // tapped row's activitygl_id as a string.
                if (type == TYPE_HONEY) {
                    startActivity(new Intent(mActivity, HoneyEventActivity.class));
                } else {
                    Intent it = new Intent(mActivity, WXEventActivity.class);
                    it.putExtra("INTENT_DATA_1", String.valueOf(adapter.getData().get(pos).getActivitygl_id()));
                    startActivity(it);
                }
            }
        });
        rvList.setAdapter(adapter);
        rvList.setEmptyView(hint);
    }

    private void initSwipe() {
        swLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        swLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Resets to page 1 and clears isLast so load-more can run again after a new first page.
        page_num = 1;
        isLast = false;
        switch (type) {
            case TYPE_HONEY:
                mPresenter.getMyHoneyEventList(userUid, page_num);
                break;
            case TYPE_NOMAL:
                mPresenter.getMyNomalEventList(userUid, page_num);
                break;
        }
    }

    private void loadMore(){
        // page_num advances before the request, so the presenter gets the next page number; the
        // first load-more turns 1 into 2.
        page_num ++;
        switch (type) {
            case TYPE_HONEY:
                mPresenter.loadMoreHoneyEventList(userUid, page_num);
                break;
            case TYPE_NOMAL:
                mPresenter.loadMoreNomalEventList(userUid, page_num);
                break;
        }
    }

    @Override
    protected void afterCreated() {
        // If the lookup throws, the error is printed and toasted and the activity is finished.
        // refresh below runs in both cases.
        try {
            userUid = UserHelper.getUser(mActivity).getUserId();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUitl.showShort(e.getMessage());
            mActivity.finish();
        }
        refresh();
    }

    @Override
    public void getMyNomalEventListSuccess(ArrayList<MyEventPo> list) {
        // A first page replaces the adapter data, stops the refresh spinner and clears
        // isLoadingMore so load-more can start again.
        adapter.resetDate(list);
        adapter.notifyDataSetChanged();
        swLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    @Override
    public void getMyHoneyEventSuccess(ArrayList<MyEventPo> list) {
        adapter.resetDate(list);
        adapter.notifyDataSetChanged();
        swLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    @Override
    public void loadMoreNomalEventListSuccess(ArrayList<MyEventPo> list) {
        // A null or empty page marks the end, which stops the scroll listener from asking again.
        // The list is still handed to the adapter.
        if(list == null || list.size() <= 0){
            isLast = true;
        }
        adapter.loadMoreDate(list);
        adapter.notifyDataSetChanged();
        isLoadingMore = false;
    }

    @Override
    public void loadMoreHoneyEventSuccess(ArrayList<MyEventPo> list) {
        if(list == null || list.size() <= 0){
            isLast = true;
        }
        adapter.loadMoreDate(list);
        adapter.notifyDataSetChanged();
        isLoadingMore = false;
    }
}
