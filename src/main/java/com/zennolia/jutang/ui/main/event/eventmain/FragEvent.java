/*
 * Holds the event RecyclerView that EventMainActivity fills through resetData and addMoreData,
 * each of which hands a sparse array to EventAdapter and redraws the whole list. The adapter is
 * created in initView, so both methods need initView to have run. Tapping a row opens the event
 * detail page with that row's content id, plus the user id when one can be read.
 */
package com.zennolia.jutang.ui.main.event.eventmain;

import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.widget.TextView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.EventAdapter;
import com.zennolia.jutang.base.AbsFragment;
import com.zennolia.jutang.bean.po.EventPo;
import com.zennolia.jutang.ui.common.h5.H5Opener;
import com.zennolia.jutang.utils.UserHelper;
import com.zennolia.jutang.widget.EmptyRecyclerView;

public class FragEvent extends AbsFragment {

    private EmptyRecyclerView rvList;
    private TextView hint;

    private EventAdapter adapter;

    /**
     * Replaces the adapter's data and redraws every row.
     */
    public void resetData(SparseArray<EventPo> events) {
        adapter.resetDate(events);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's data and then redraws the full list, not just the added range.
     */
    public void addMoreData(SparseArray<EventPo> events) {
        adapter.loadMoreDate(events);
        adapter.notifyDataSetChanged();
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is off so the activity's NestedScrollView does all the scrolling and
        // detects the bottom that triggers load-more.
        rvList.setNestedScrollingEnabled(false);
        adapter = new EventAdapter(mActivity);
        adapter.setTimeLine(false);
        adapter.setmItemClickListener(new EventAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int pos) {
                try {
                    int uid = UserHelper.getUser(mActivity).getUserId();
                    // pos indexes the adapter data; activitycontent_id is sent
                    // under the activityjcsj_id key. A missing user falls back to opening without
                    // userId.
                    H5Opener.open(mActivity, "NORMAL_EVENT_DETAIL", "activityjcsj_id", String.valueOf(adapter.getData().get(pos).getActivitycontent_id()), "userId", String.valueOf(uid));
                } catch (Exception e) {
                    H5Opener.open(mActivity, "NORMAL_EVENT_DETAIL", "activityjcsj_id", String.valueOf(adapter.getData().get(pos).getActivitycontent_id()));
                    e.printStackTrace();
                }
            }
        });
        rvList.setAdapter(adapter);
    }

    /**
     * Nothing to load here; the data comes from the activity.
     */
    @Override
    protected void afterCreated() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_event;
    }

    @Override
    protected void initView() {
        rvList = (EmptyRecyclerView) rootView.findViewById(R.id.rv_list);
        initList();
    }
}
