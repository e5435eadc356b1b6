/*
 * Lists the user's messages in a RecyclerView. resetData clears the list and refills it through
 * loadMoreData, which appends; the caller then notifies. Each bind sets title, time and read
 * state, with the state text and its colour chosen from new_status. Row taps reach the
 * AdapterView.OnItemClickListener registered through addItemClickListener.
 */
package com.zennolia.jutang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.bean.po.MessagePo;

import java.util.ArrayList;

/**
 * The user's messages: title, time and read state per row. The load methods do not notify; the
 * caller does.
 */
public class MyMessageAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter; addAll copies the references, so the caller's list can change without
     * affecting these rows.
     */
    private ArrayList<MessagePo> data = new ArrayList<>();
    private Context mContext;
    private AdapterView.OnItemClickListener itemClickListener;

    public MyMessageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Called with (null, row view, position, position) when a row is tapped.
     */
    public void addItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * A null list empties the adapter.
     */
    public void resetData(ArrayList<MessagePo> list) {
        data.clear();
        loadMoreData(list);
    }

    /**
     * A null list adds nothing.
     */
    public void loadMoreData(ArrayList<MessagePo> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_my_message, parent, false);
        return new VH_MESSAGE(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessagePo item = data.get(position);
        VH_MESSAGE vh = (VH_MESSAGE) holder;
        // Only 0 counts as unread. For example, a status of 1 or 2 both show "已读" in grey.
        boolean unread = item.getNew_status() == 0;
        vh.title.setText(item.getNew_title());
        vh.time.setText(item.getNew_time());
        vh.status.setText(unread ? "未读" : "已读");
        // The colour is set on every bind because rows are recycled; a row reused from a read
        // message must switch back to red.
        vh.status.setTextColor(unread ? Color.parseColor("#FF5A5F") : Color.parseColor("#999999"));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class VH_MESSAGE extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView time;
        TextView status;

        public VH_MESSAGE(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            title = (TextView) itemView.findViewById(R.id.tv_message_title);
            time = (TextView) itemView.findViewById(R.id.tv_message_time);
            status = (TextView) itemView.findViewById(R.id.tv_message_status);
        }

        @Override
        public void onClick(View v) {
            // A NO_POSITION result means the row is being removed or laid out again, so no
            // position is reported.
            int position = getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                // There is no AdapterView here, hence the null parent; the position also serves as
                // the id.
                itemClickListener.onItemClick(null, v, position, position);
            }
        }
    }
}
