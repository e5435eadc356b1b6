/*
 * Base activity for a paged list with pull-to-refresh and load-more. initView finds the swipe
 * layout and RecyclerView, wires a pull to refresh(), adds a scroll listener that calls loadMore
 * near the end, and installs the adapter from initAdapter. refresh resets page_num to 1 and isLast
 * and calls refreshAPI, while loadMore increments page_num and calls loadMoreAPI. Subclasses must
 * call refreshingComplete or loadMoreComplete to update the adapter and clear the spinner or
 * isLoadingMore. Until loadMoreComplete runs, no further load-more starts.
 */
package com.zennolia.jutang.ui.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

/**
 * 抽闲类，用于最基础的列表界面实现，即下拉刷新和上拉加载的解藕设计
 */

public abstract class CommonListActivity extends AbsBaseActivity {

    protected RecyclerView.Adapter adapter;

    private RecyclerView rvList;
    private SwipeRefreshLayout swLayout;

    /**
     * Set when a load-more is triggered and cleared only in loadMoreComplete.
     */
    private boolean isLoadingMore = false;

    /**
     * Subclasses set this to stop further load-more; refresh resets it to false.
     */
    protected boolean isLast = false;

    @Bind(R.id.hint)
    TextView hint;

    private final int per_page = 15;

    /**
     * Page to request; starts at 1 and is reset there by refresh.
     */
    protected int page_num = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        swLayout = (SwipeRefreshLayout) findViewById(R.id.sw_layout);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        initSwipe();
        initList();
    }

    private void initSwipe() {
        swLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // End offset is 24dp in pixels, e.g. 48px on a density-2 screen.
        swLayout.setProgressViewOffset(false, 0,(int)android.util.TypedValue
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
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoadingMore && !isLast) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        int totalItemCount = rvList.getAdapter().getItemCount();
                        // Triggers within the last two items: with 15 items, totalItemCount - 3 is
                        // 12, so last visible position 13 or 14 loads more. It never starts while
                        // the refresh spinner shows.
                        if (lastVisibleItemPosition > totalItemCount - 3 && !isLoadingMore && !swLayout.isRefreshing()) {
                            loadMore();
                            isLoadingMore = true;
                        }
                    }
                }
            }
        });
        // Runs during initView, so anything a subclass's initAdapter uses must already be ready
        // then.
        adapter = initAdapter();
        rvList.setAdapter(adapter);
    }

    protected abstract RecyclerView.Adapter initAdapter();

    /**
     * Needs initView to have run first, or rvList is still null.
     */
    protected void addDecoration(RecyclerView.ItemDecoration decoration){
        rvList.addItemDecoration(decoration);
    }

    /**
     * 下拉刷新接口
     */
    protected void refresh(){
        page_num = 1;
        isLast = false;
        refreshAPI();
    }

    /**
     * 下拉刷新接口访问解藕
     */
    protected abstract void refreshAPI();

    protected void refreshingComplete() {
        adapter.notifyDataSetChanged();
        if (swLayout.isRefreshing()) {
            swLayout.setRefreshing(false);
        }

    }

    private void loadMore(){
        page_num++;
        loadMoreAPI();
    }

    /**
     * 上拉接口刷新解藕
     */
    protected abstract void loadMoreAPI();

    protected void loadMoreComplete() {
        adapter.notifyDataSetChanged();
        isLoadingMore = false;
    }

    /**
     * 布局初始化完成后默认刷新数据
     */
    @Override
    protected void afterCreated() {
        super.afterCreated();
        // setRefreshing(true) only shows the spinner and does not fire the listener, so refresh is
        // called directly. The spinner also blocks load-more until refreshingComplete hides it.
        swLayout.setRefreshing(true);
        refresh();
    }

    /**
     * 控制提示文字的显示
     * @param b true 显示，false隐藏提示文字
     */
    protected void showHint(boolean b) {
        // true shows the hint, false removes it from layout with GONE.
        hint.setVisibility(b ? View.VISIBLE : View.GONE);
    }

}
