/*
 * Shows a RecyclerView list of events held in a SparseArray keyed by row position, each row with
 * picture, title, summary and an ended or running status. resetDate replaces the data and
 * loadMoreDate appends to it, and both keep keys 0..n-1 so onBindViewHolder can fetch by position.
 * setTimeLine toggles the status widgets, and row clicks go to a registered listener by adapter
 * position.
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
import com.zennolia.jutang.bean.po.EventPo;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter {
    /**
     * Keys track positions: each append uses the current size as key, so after a reset with three
     * items the keys are 0, 1, 2 and a later load of two adds 3 and 4.
     */
    private SparseArray<EventPo> datas = new SparseArray<>(0);
    private Activity mActivity;
    private boolean timeline = true;
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public EventAdapter(Activity context) {
        mActivity = context;
    }

    public SparseArray<EventPo> getData(){
        return datas;
    }

    /**
     * None of the data methods notifies the RecyclerView, so the caller has to call a notify
     * method after changing data.
     */
    public void resetDate(ArrayList<EventPo> newData){
        datas.clear();
        for(int i=0;i<newData.size();i++){
            datas.append(datas.size(),newData.get(i));
        }
    }
    /**
     * Reads the source by key i, not by index, so the source should be keyed 0..size-1; a missing
     * key yields null, which onBindViewHolder skips.
     */
    public void resetDate(SparseArray<EventPo> newData){
        datas.clear();
        for(int i=0;i<newData.size();i++){
            datas.append(datas.size(), newData.get(i));
        }
    }
    
    public void loadMoreDate(SparseArray<EventPo> newData){
        for(int i=0;i<newData.size();i++){
            datas.append(datas.size(), newData.get(i));
        }
    }
    public void loadMoreDate(ArrayList<EventPo> newData){
        for(int i=0;i<newData.size();i++){
            datas.append(datas.size(),newData.get(i));
        }
    }
    public void setTimeLine(boolean b){
        timeline = b;
    }
    public void setmItemClickListener(OnItemClickListener tmpLis){
        this.mItemClickListener = tmpLis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored; width is set to match parent
        // because the view is inflated without a parent.
        View v = View.inflate(mActivity, R.layout.wrapper_honey_voice, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VH_EVENT(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventPo item = datas.get(position);
        if (item != null) {
            String title = item.getActivitycontent_title();
            String activitycontent_tabloid = item.getActivitycontent_tabloid();
            String pic = item.getActivitycontent_pic();
            // Status 0 means ended and shows the grey icon with 已结束; any other value shows the
            // blue icon with 进行中.
            int isOnStatus = item.getActivitycontent_status();
            ((VH_EVENT) holder).title.setText(
                TextUtils.isEmpty(title) ? "" : title);
            ((VH_EVENT) holder).content.setText(
                TextUtils.isEmpty(activitycontent_tabloid) ? "" : activitycontent_tabloid);
            ((VH_EVENT) holder).ivStatus.setImageDrawable(isOnStatus
                == 0 ? mActivity.getResources().getDrawable(R.mipmap.zj_tangle_grey) : mActivity
                .getResources().getDrawable(R.mipmap.zj_tangle_blue));
            // Both branches set visibility because holders are recycled; without the VISIBLE
            // branch a row hidden once would stay hidden after timeline is switched back on.
            if(!timeline){
                ((VH_EVENT)holder).status.setVisibility(View.GONE);
                ((VH_EVENT)holder).ivStatus.setVisibility(View.GONE);
            }else{
                ((VH_EVENT)holder).status.setVisibility(View.VISIBLE);
                ((VH_EVENT)holder).ivStatus.setVisibility(View.VISIBLE);
                ((VH_EVENT)holder).status.setText(isOnStatus==0?"已结束":"进行中");
            }
            ImageLoaderUtils.display(mActivity, ((VH_EVENT) holder).header, pic);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class VH_EVENT extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView header,ivStatus;
        TextView title;
        TextView content;
        TextView status;
        public VH_EVENT(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            header = (ImageView) itemView.findViewById(R.id.img);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
            status = (TextView) itemView.findViewById(R.id.tv_status);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, and that value is passed on unchanged.
            if (mItemClickListener != null) {
                mItemClickListener.itemClick(getAdapterPosition());
            }
        }
    }
}
