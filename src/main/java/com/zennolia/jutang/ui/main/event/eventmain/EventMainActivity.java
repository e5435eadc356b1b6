/*
 * Shows a paged list of events under a swipeable pager of column images, with two tabs that open
 * column screens. A swipe refresh, and the first creation, ask the presenter for page 1. Scrolling
 * to the bottom asks for the next page while page is below the result's max page. The presenter
 * answers through getAllEventListSuccess, which replaces eventMainBo, the list and the header, or
 * through loadMoreEventSuccess, which appends to the list. refreshingComplete and loadMoreComplete
 * then reset the spinner and the isLoadingMore guard. eventMainBo is null until the first page-1
 * result arrives.
 */
package com.zennolia.jutang.ui.main.event.eventmain;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.ViewPagerFixed;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.bo.EventBo;
import com.zennolia.jutang.bean.po.EventColumnPo;
import com.zennolia.jutang.bean.po.EventPo;
import com.zennolia.jutang.ui.common.h5.H5Opener;
import com.zennolia.jutang.ui.main.event.eventmain.contract.EventMainContract;
import com.zennolia.jutang.ui.main.event.eventmain.model.EventMainModelImpl;
import com.zennolia.jutang.ui.main.event.eventmain.presenter.EventMainPresenterImpl;
import com.zennolia.jutang.ui.main.event.honeyvoice.main.HoneyVoiceMainActivity;
import com.zennolia.jutang.ui.main.event.topmoment.list.TopMomentActivity;
import com.zennolia.jutang.utils.OOMUtils;
import com.zennolia.jutang.utils.UserHelper;

import java.util.ArrayList;

/**
 * The type arguments choose the presenter and model that AbsBaseActivity exposes as mPresenter and
 * mModel.
 */
public class EventMainActivity extends AbsBaseActivity<EventMainPresenterImpl, EventMainModelImpl>
        implements EventMainContract.View {

    @Bind(R.id.tv_rb_1)
    TextView tvRb1;
    @Bind(R.id.tv_rb_2)
    TextView tvRb2;
    @Bind(R.id.t1)
    TextView t1;
    @Bind(R.id.t2)
    TextView t2;
    @Bind(R.id.sw_layout)
    SwipeRefreshLayout swLayout;
    @Bind(R.id.sc)
    NestedScrollView sc;
    @Bind(R.id.hint)
    TextView hint;

    private ViewPagerFixed vpHeader;
    private FragEvent fragEvent;
    private PagerAdapter headerAdapter;
    /**
     * Keys run 0..n-1 because entries are appended at size(), so get(position) works like list
     * indexing for the pager.
     */
    private SparseArray<ImageView> headerList = new SparseArray<>();
    /**
     * Latest page-1 result. Load-more pages are appended into its list, and its image list feeds
     * the tabs and the header clicks.
     */
    private EventBo eventMainBo;
    /**
     * Set when the bottom is reached; cleared by loadMoreComplete, or at once when no further page
     * exists.
     */
    private boolean isLoadingMore = false;
    private int page =1;

    @Override
    protected void initPresenter() {
        // Hands this view and the model to the presenter before any load request is made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_event_main;
    }

    @Override
    protected void initView() {
        vpHeader = (ViewPagerFixed) findViewById(R.id.vp_header);
        // A fragment declared in the layout; the callbacks check it for null before use.
        fragEvent = (FragEvent) getSupportFragmentManager().findFragmentById(R.id.frag_nomal);

        initHeaderVp();
        initSwipe();
        commonToolBarStyle("\u6d3b\u52a8\u4e3b\u9875");
    }

    private void initSwipe() {
        swLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // The spinner settles 24dp below the top; applyDimension turns dp into pixels, for example
        // 24dp at density 3 gives 72px.
        swLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, getResources().getDisplayMetrics()));
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        sc.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Swipe refresh is enabled only at scrollY 0, so a downward pull inside scrolled
                // content scrolls instead of refreshing.
                swLayout.setEnabled(sc.getScrollY() == 0);
            }
        });
        sc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height, for example 2000 - 800 = 1200; only exact equality triggers.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    //load more
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        loadMore();
                    }
                }
            }
        });
    }

    private void refresh() {
        //1.when refresh always retrieve page1
        page = 1;
        // The page-1 result replaces eventMainBo, which drops any pages appended earlier.
        mPresenter.getAllEventList(page);
    }

    private void loadMore() {
        //2.判断当前page<max时，才加载下一页
        if (page < eventMainBo.getMaxPage()) {
            page++;
            mPresenter.getAllEventList(page);
        } else {
            // No request is sent here, so no completion callback will arrive; the flag must be
            // cleared now or load-more stays blocked.
            isLoadingMore = false;
        }
    }

    private void initHeaderVp() {
        headerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                // The count follows headerList, so rebuilding it and calling notifyDataSetChanged
                // updates the pages.
                return headerList.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Each page's key object is its ImageView itself, as returned by instantiateItem.
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(headerList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(headerList.get(position));
                return headerList.get(position);
            }
        };
        vpHeader.setAdapter(headerAdapter);
    }

    @Override
    protected void afterCreated() {
        // The first load runs the same path as a swipe refresh.
        refresh();
    }

    /**
     * Every header image shares vpClickListener, which reads the pager's current item rather than
     * which view was tapped.
     */
    private ImageView generateImageView(String imageUrl) {
        ImageView iv = new ImageView(mActivity);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtils.display(mActivity, iv, imageUrl);
        iv.setOnClickListener(vpClickListener);
        return iv;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each header ImageView is cleared through OOMUtils once the activity is destroyed.
        for (int i = 0; i < headerList.size(); i++) {
            OOMUtils.clearImageView(headerList.get(i));
        }
    }

    @OnClick(R.id.tv_rb_1)
    void clickRb1(View v) {
        // Before the first load has returned there is no column to open yet.
        if (eventMainBo == null) {
            return;
        }
        switch2Rb1();
        Intent it = new Intent(mActivity, HoneyVoiceMainActivity.class);
        // Tab 1 uses the first image-list entry's column id and tab 2 uses the second, each sent
        // as a String extra.
        it.putExtra("INTENT_DATA_1", String.valueOf(eventMainBo.getImgList().get(0).getActivitycolumn_id()));
        startActivity(it);
    }

    @OnClick(R.id.tv_rb_2)
    void clickRb2(View v) {
        // Before the first load has returned there is no column to open yet.
        if (eventMainBo == null) {
            return;
        }
        switch2Rb2();
        Intent it = new Intent(mActivity, TopMomentActivity.class);
        it.putExtra("INTENT_DATA_1", String.valueOf(eventMainBo.getImgList().get(1).getActivitycolumn_id()));
        startActivity(it);
    }

    private void switch2Rb1() {
        // Highlights tab 1's text and underline and dims tab 2; switch2Rb2 is the mirror image.
        tvRb1.setTextColor(getResources().getColor(R.color.font_light_blue));
        tvRb2.setTextColor(getResources().getColor(R.color.font_light_black));
        t1.setBackgroundColor(getResources().getColor(R.color.font_light_blue));
        // A transparent colour hides the other tab's underline.
        t2.setBackgroundColor(Color.TRANSPARENT);
    }

    private void switch2Rb2() {
        tvRb2.setTextColor(getResources().getColor(R.color.font_light_blue));
        tvRb1.setTextColor(getResources().getColor(R.color.font_light_black));
        t2.setBackgroundColor(getResources().getColor(R.color.font_light_blue));
        t1.setBackgroundColor(Color.TRANSPARENT);
    }

    private View.OnClickListener vpClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The current item is the page that was tapped, and it indexes eventMainBo's image
            // list.
            int position = vpHeader.getCurrentItem();
            clickVpHeader(position);
        }
    };

    private void clickVpHeader(int pos) {
        try {
            int uid = UserHelper.getUser(mActivity).getUserId();
            // The column id is sent under the activityjcsj_id key; userId is added only when
            // getUser succeeds.
            H5Opener.open(mActivity, "NORMAL_EVENT_DETAIL", "activityjcsj_id", String.valueOf(eventMainBo.getImgList().get(pos).getActivitycolumn_id()), "userId", String.valueOf(uid));
        } catch (Exception e) {
            //用户失效、未登录等情形，不传入userId参数
            H5Opener.open(mActivity, "NORMAL_EVENT_DETAIL", "activityjcsj_id", String.valueOf(eventMainBo.getImgList().get(pos).getActivitycolumn_id()));
            e.printStackTrace();
        }
    }

    @Override
    public void loadMoreEventSuccess(EventBo bo) {
        if (fragEvent != null) {
            // Only the new page's items are used here; the header and tabs are left as they were.
            ArrayList<EventPo> normalList = bo.getList();
            if (normalList != null) {
                //append到原本的列表之后
                eventMainBo.getList().addAll(normalList);
                SparseArray<EventPo> sparseNormal = new SparseArray<>();
                for (int i = 0; i < normalList.size(); i++) {
                    // The keys restart at 0 for each batch, because the fragment appends rather
                    // than replaces.
                    sparseNormal.append(sparseNormal.size(), normalList.get(i));
                }
                fragEvent.addMoreData(sparseNormal);
            }
        }
    }

    @Override
    public void getAllEventListSuccess(EventBo bo) {
        // The whole result replaces the previous one, including its max page and image list.
        eventMainBo = bo;
        if (fragEvent != null) {
            ArrayList<EventPo> normalList = eventMainBo.getList();
            // The hint shows when the list is null or empty and hides when there are rows.
            if (normalList != null && normalList.size() > 0) {
                hint.setVisibility(View.GONE);
                SparseArray<EventPo> sparseNormal = new SparseArray<>();
                for (int i = 0; i < normalList.size(); i++) {
                    sparseNormal.append(sparseNormal.size(), normalList.get(i));
                }
                fragEvent.resetData(sparseNormal);
            } else {
                hint.setVisibility(View.VISIBLE);
            }
        }

        ArrayList<EventColumnPo> columns = eventMainBo.getImgList();
        if (columns != null) {
            // The header is rebuilt from scratch, and each column's activitycolumn_name is passed
            // as the image address.
            headerList.clear();
            for (int i = 0; i < columns.size(); i++) {
                headerList.append(headerList.size(),
                        generateImageView(columns.get(i).getActivitycolumn_name()));
            }
            headerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void refreshingComplete() {
        // The spinner is stopped only when it is running, so this callback is harmless after a
        // load that was not started by a swipe.
        if (swLayout.isRefreshing()) {
            swLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadMoreComplete() {
        // Lets the next time the bottom is reached start another page load.
        isLoadingMore = false;
    }
}
