/*
 * Shows the events the user joined in a RecyclerView. resetDate clears the SparseArray and refills
 * it through loadMoreDate, which appends each item under key datas.size(). This keeps the keys
 * contiguous from 0, so onBindViewHolder can look an item up by its adapter position. Each
 * VH_MY_EVENT forwards row taps to the registered OnItemClickListener. The caller must notify the
 * RecyclerView after either load method.
 */
package com.zennolia.jutang.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.zennolia.jutang.R;
import com.zennolia.jutang.bean.po.MyEventPo;

import java.util.ArrayList;

/**
 * The user's joined events, in the event row layout. Keys of the SparseArray are the adapter
 * positions. The load methods do not notify; the caller does.
 */
public class MyEventAdapter extends RecyclerView.Adapter {
    /**
     * Starts with capacity 0 and grows as items are appended.
     */
    private SparseArray<MyEventPo> datas = new SparseArray<>(0);
    private Activity mActivity;

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public MyEventAdapter(Activity context) {
        mActivity = context;
    }

    /**
     * Returns the live array, not a copy, so changes made by the caller change what is bound.
     */
    public SparseArray<MyEventPo> getData() {
        return datas;
    }

    /**
     * A null list empties the adapter.
     */
    public void resetDate(ArrayList<MyEventPo> newData) {
        datas.clear();
        loadMoreDate(newData);
    }

    /**
     * A null list adds nothing.
     */
    public void loadMoreDate(ArrayList<MyEventPo> newData) {
        if (newData == null) {
            return;
        }
        for (int i = 0; i < newData.size(); i++) {
            // The key is the current size. For example, with three items held the next item gets
            // key 3, which keeps keys equal to positions.
            datas.append(datas.size(), newData.get(i));
        }
    }

    public void setmItemClickListener(OnItemClickListener tmpLis) {
        this.mItemClickListener = tmpLis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params are set by hand below to give the row
        // full width and content height.
        View v = View.inflate(mActivity, R.layout.wrapper_honey_voice, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VH_MY_EVENT(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // SparseArray.get gives null for a missing key; the null check then skips binding and
        // leaves the recycled row as it was.
        MyEventPo item = datas.get(position);
        if (item != null) {
            VH_MY_EVENT vh = (VH_MY_EVENT) holder;
            String title = item.getActivitygl_title();
            String zhaiyao = item.getActivitygl_zhaiyao();
            // Status 0 is an ended event: grey mark and "已结束"; any other value is running.
            boolean ended = item.getActivitygl_status() == 0;
            // Null or empty text falls back to "", so a recycled row never keeps the previous
            // title or summary.
            vh.title.setText(TextUtils.isEmpty(title) ? "" : title);
            vh.content.setText(TextUtils.isEmpty(zhaiyao) ? "" : zhaiyao);
            vh.ivStatus.setImageDrawable(mActivity.getResources().getDrawable(
                    ended ? R.mipmap.zj_tangle_grey : R.mipmap.zj_tangle_blue));
            vh.status.setText(ended ? "已结束" : "进行中");
            ImageLoaderUtils.display(mActivity, vh.header, item.getActivitygl_pic());
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class VH_MY_EVENT extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView header, ivStatus;
        TextView title;
        TextView content;
        TextView status;

        public VH_MY_EVENT(View itemView) {
            super(itemView);
            // The holder itself is the click listener for the whole row.
            itemView.setOnClickListener(this);
            header = (ImageView) itemView.findViewById(R.id.img);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
            status = (TextView) itemView.findViewById(R.id.tv_status);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION while a change is pending in the layout; taps
            // at that moment are dropped.
            int position = getAdapterPosition();
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.itemClick(position);
            }
        }
    }
}
