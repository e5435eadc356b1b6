/*
 * Lists highlight entries for one column with pull-to-refresh and scroll-triggered paging, and
 * opens a detail screen on tap. afterCreated reads the column id and calls refresh, and both
 * refresh and loadMore ask the presenter for a page. The presenter answers with
 * getTopMementListSuccess for pages 0 or 1 (replace) or loadTopMementListSuccess otherwise
 * (append). refreshingComplete and loadMoreSuccess then close the request, and eventBo keeps the
 * loaded items so a tapped position maps to its content id.
 */
package com.zennolia.jutang.ui.main.event.topmoment.list;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.EventAdapter;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.bo.EventBo;
import com.zennolia.jutang.bean.po.EventPo;
import com.zennolia.jutang.ui.main.event.topmoment.TopMementDetailActivity;
import com.zennolia.jutang.ui.main.event.topmoment.list.contract.TopMementContract;
import com.zennolia.jutang.ui.main.event.topmoment.list.model.TopMementModelImpl;
import com.zennolia.jutang.ui.main.event.topmoment.list.presenter.TopMementPresenterImpl;

/**
 * @describe 精彩瞬间
 */

public class TopMomentActivity extends AbsBaseActivity<TopMementPresenterImpl, TopMementModelImpl> implements TopMementContract.View {

    private SwipeRefreshLayout swLayout;
    private RecyclerView rvList;
    private EventAdapter adapter;
    private String columnId;
    /**
     * Set when a load-more request is issued and cleared only in loadMoreSuccess, so further
     * scrolling can't start overlapping page requests.
     */
    private boolean isLoadingMore = false;
    private final int per_page = 15;
    /**
     * Last requested page; refresh resets it to 1 and loadMore increments it before each request.
     */
    private int page_num = 0;
    /**
     * Response from the latest refresh; load-more pages are appended to its list so positions keep
     * matching the adapter.
     */
    private EventBo eventBo;

    @Override
    protected int layoutId() {
        return R.layout.activity_top_moment;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        swLayout = (SwipeRefreshLayout) findViewById(R.id.sw_layout);
        rvList = (RecyclerView) findViewById(R.id.rv_list);

        initSwipe();
        initList();

        commonToolBarStyle("精彩瞬间");

    }

    /**
     * 刷新
     */
    private void initSwipe() {
        swLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Lets the spinner travel from 0 to 24dp below the top, converted to pixels for the
        // screen's density.
        swLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // COMPLEX_UNIT_PX returns the value unchanged, so every item gets a 2-pixel bottom
                // gap whatever the density.
                outRect.set(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 2, getResources().getDisplayMetrics()));
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoadingMore) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        int totalItemCount = rvList.getAdapter().getItemCount();
                        // Triggers when one of the last two items is visible, e.g. with 15 items
                        // only positions 13 and 14 pass (> 12); with an empty list the position is
                        // -1, which is still > -3.
                        if (lastVisibleItem > totalItemCount - 3) {
                            if (!isLoadingMore) {
                                loadMore();
                                isLoadingMore = true;
                            }
                        }
                    }
                }
            }
        });
        adapter = new EventAdapter(mActivity);
        adapter.setmItemClickListener(new EventAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int pos) {
                clickItem(pos);
            }
        });
        rvList.setAdapter(adapter);
    }

    /**
     * 刷新重新获取数据
     */
    private void refresh() {
        // Restarting at page 1 makes the result replace the list, and load-more appends from page 2.
        page_num = 1;
        // parseInt throws if columnId is null or not numeric, so afterCreated must set it before
        // the first call.
        mPresenter.getTopMementList(Integer.parseInt(columnId), page_num);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Pages after a refresh go 2, 3, …, which the presenter treats as appends since only 0 and
        // 1 replace the list.
        page_num += 1;
        mPresenter.getTopMementList(Integer.parseInt(columnId), page_num);
    }


    /**
     * 跳转至富文本
     * @param adapterPosition
     */
    private void clickItem(int adapterPosition) {
        // eventBo is null until the first refresh succeeds, and its list holds the first page plus
        // appended pages in the order they were added.
        int contentId = eventBo.getList().get(adapterPosition).getActivitycontent_id();

        Intent it = new Intent(mActivity, TopMementDetailActivity.class);
        it.putExtra("INTENT_DATA_1", String.valueOf(contentId));
        startActivity(it);
    }


    @Override
    protected void afterCreated() {

        // Must run before refresh, which parses this id.
        columnId = getIntent().getStringExtra("INTENT_DATA_1");

        refresh();
    }

    /**
     * *****************************************************************
     * implements TopMementContract.View
     * *****************************************************************
     */
    @Override
    public void getTopMementListSuccess(EventBo eventBo) {
        this.eventBo = eventBo;
        adapter.resetDate(eventBo.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadTopMementListSuccess(EventBo eventBo) {
        // Keeps the stored list in step with the adapter so later positions resolve in clickItem;
        // requires a prior refresh to have set eventBo.
        this.eventBo.getList().addAll(eventBo.getList());
        adapter.loadMoreDate(eventBo.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshingComplete() {
        // The spinner only shows after a pull gesture; the refresh from afterCreated never turns
        // it on.
        if (swLayout.isRefreshing()) {
            swLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadMoreSuccess() {
        // Re-enables scroll-triggered paging once a load-more request completes.
        isLoadingMore = false;
    }
}
