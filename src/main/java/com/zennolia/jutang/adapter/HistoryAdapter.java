/*
 * Lists record entries in a ListView, each row showing operation time, content and integration
 * text from a RecordBean. setData copies the given list into the adapter's own list. getView
 * reuses rows through a ViewHolder kept in the view tag.
 */
package com.zennolia.jutang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.bean.bo.RecordBean;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
    private ArrayList<RecordBean> data = new ArrayList<>();
    private Context mContext;
    public HistoryAdapter(Context context){
        mContext = context;
    }

    /**
     * A null argument keeps the old data; otherwise the list is copied, so later changes to tmp do
     * not show, and no notify call is made here.
     */
    public void setData(ArrayList<RecordBean> tmp){
        if(tmp != null){
            data.clear();
            data.addAll(tmp);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the item layout's root layout attributes are not
            // applied.
            convertView = inflater.inflate(R.layout.list_item_jf, null);

            viewHolder = new ViewHolder();
            viewHolder.textView1 = (TextView)convertView.findViewById(R.id.tv_jf1);
            viewHolder.textView2 = (TextView)convertView.findViewById(R.id.tv_jf2);
            viewHolder.textView3 = (TextView)convertView.findViewById(R.id.tv_jf3);


            convertView.setTag(viewHolder);
        } else {

            // Recycled rows already hold their TextViews in the tag, which avoids repeated
            // findViewById calls.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every row is rebound on each call, so recycled views never keep text from an earlier
        // position.
        RecordBean recordBean = data.get(position);
        viewHolder.textView1.setText(recordBean.getXiaoxi_operation_time());
        viewHolder.textView2.setText(recordBean.getXiaoxi_content());
        viewHolder.textView3.setText(recordBean.getXiaoxi_integration());
        return convertView;
    }

    class ViewHolder {
        TextView textView1;
        TextView textView2;
        TextView textView3;
    }
}
