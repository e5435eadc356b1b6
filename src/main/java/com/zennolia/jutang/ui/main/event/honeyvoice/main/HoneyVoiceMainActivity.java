/*
 * Shows a paged list of events for one column, loaded through the presenter. afterCreated and the
 * swipe gesture both call refresh, and scrolling near the end calls loadMore; each sends the
 * current page number to the presenter. The presenter answers through the View callbacks:
 * getHoneyVoiceMainListSuccess replaces the shown list and loadMoreHoneyVoiceMainListSuccess
 * appends to it. refreshingComplete stops the spinner, and loadMoreSuccess clears isLoadingMore,
 * which blocks further loadMore calls until it is cleared.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice.main;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

import butterknife.Bind;

import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.EventAdapter;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.bo.EventBo;
import com.zennolia.jutang.ui.main.event.honeyvoice.HoneyVoiceDetailActivity;
import com.zennolia.jutang.ui.main.event.honeyvoice.main.contract.HoneyVoiceMainContract;
import com.zennolia.jutang.ui.main.event.honeyvoice.main.model.HoneyVoiceMainModelImpl;
import com.zennolia.jutang.ui.main.event.honeyvoice.main.presenter.HoneyVoiceMainPresenterImpl;
import com.zennolia.jutang.ui.main.event.topmoment.TopMementDetailActivity;

/**
 * Lists the honey voice events of one column. A refresh loads page 1, and further pages are
 * requested as the list nears its end.
 */
public class HoneyVoiceMainActivity extends AbsBaseActivity<HoneyVoiceMainPresenterImpl, HoneyVoiceMainModelImpl> implements HoneyVoiceMainContract.View {

    /**
     * Assigned by the view binder from R.id.swipe_refresh, so it must stay non-private.
     */
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private EventAdapter adapter;

    /**
     * Column id from the "INTENT_DATA_1" extra, kept as a string and parsed on every request, so a
     * missing or non-numeric extra makes Integer.parseInt throw at each refresh or loadMore.
     */
    private String columnId;

    /**
     * Result of the latest first page; later pages are appended to its list, so a first-page
     * result must have arrived before any load-more result.
     */
    private EventBo eventBo;

    private RecyclerView rvList;

    /**
     * Set when a load-more request goes out and cleared only by loadMoreSuccess, so scroll events
     * while a page is pending send no second request.
     */
    private boolean isLoadingMore = false;
    private final int per_page = 15;
    /**
     * Page last requested: refresh sets it to 1 and each loadMore adds one, giving 2, 3 and so on.
     */
    private int page_num = 0;

    @Override
    protected int layoutId() {
        return R.layout.activity_honey_voice_main;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        //旋转提示箭头
        initSwipe();
        //初始化视图
        initList();
        commonToolBarStyle("亲阅秀声");
    }

    private void initSwipe() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // The spinner moves from the top edge down to 24dp; applyDimension turns dp into pixels,
        // for example 72 px at a density of 3.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
                if (!isLoadingMore) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager != null) {
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = rvList.getAdapter().getItemCount();
                        // Fires once the last visible position passes totalItemCount - 3: with 15
                        // items, that is position 13 or 14, the last two rows.
                        if (lastVisibleItem > (totalItemCount - 3) && !isLoadingMore) {
                            loadMore();
                            // Set after loadMore returns, so later scroll events skip this check
                            // until the presenter calls loadMoreSuccess.
                            isLoadingMore = true;
                        }
                    }
                }
            }
        });
        adapter = new EventAdapter(mActivity);
        // Clicks go to clickItem, which opens HoneyVoiceDetailActivity with no extras on the
        // intent.
        adapter.setmItemClickListener(new EventAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int adapterPosition) {
                clickItem(adapterPosition);
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    protected void afterCreated() {
        // Read before refresh because every request parses this value.
        columnId = getIntent().getStringExtra("INTENT_DATA_1");
        refresh();
    }

    private void clickItem(int adapterPosition) {
        startActivity(new Intent(mActivity, HoneyVoiceDetailActivity.class));
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Page 1 counts as a first page in the presenter, so its result replaces the list.
        page_num = 1;
        mPresenter.getHoneyVoiceMainList(Integer.parseInt(columnId), page_num);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Refresh starts at page 1, so appending starts at page 2.
        page_num++;
        // Any page other than 0 or 1 is treated by the presenter as an append, so this result goes
        // to loadMoreHoneyVoiceMainListSuccess.
        mPresenter.getHoneyVoiceMainList(Integer.parseInt(columnId), page_num);
    }

    private void itemClick(int adapterPosition) {
        startActivity(new Intent(mActivity, TopMementDetailActivity.class));
    }

    @Override
    public void getHoneyVoiceMainListSuccess(EventBo eventBo) {
        // Kept so that loadMoreHoneyVoiceMainListSuccess can append later pages to this list.
        this.eventBo = eventBo;
        adapter.resetDate(eventBo.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreHoneyVoiceMainListSuccess(EventBo eventBo) {
        // The new page's items go both into the stored result's list and to the adapter's
        // loadMoreDate.
        this.eventBo.getList().addAll(eventBo.getList());
        adapter.loadMoreDate(eventBo.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshingComplete() {
        // Nothing in this class sets refreshing to true, so the spinner is running only after a
        // swipe gesture; otherwise this check leaves it alone.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadMoreSuccess() {
        // Called from the presenter's onComplete for pages other than 0 and 1; until then, the
        // scroll listener sends no further page.
        isLoadingMore = false;
    }
}
