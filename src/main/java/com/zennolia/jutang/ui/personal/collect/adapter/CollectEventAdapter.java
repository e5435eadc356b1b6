/*
 * Supplies the rows for the favorited-events list. It uses the item_collect_a_b layout, filled
 * with a picture, a title and a summary taken from each item's getMycollect object. The data list
 * is replaced through resetData and shortened through deleteItem, and getData exposes it to the
 * caller.
 */
package com.zennolia.jutang.ui.personal.collect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.zennolia.jutang.R;
import com.zennolia.jutang.bean.bo.CollectEventBo;

import java.util.ArrayList;

public class CollectEventAdapter extends BaseAdapter {

    /**
     * The adapter owns this list; resetData copies elements into it rather than keeping the
     * caller's list.
     */
    private ArrayList<CollectEventBo> datas = new ArrayList<>(0);
    private Context mContext;

    public CollectEventAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The argument must be non-null, and nothing is redrawn until the caller calls
     * notifyDataSetChanged.
     */
    public void resetData(ArrayList<CollectEventBo> tmp) {
        datas.clear();
        datas.addAll(tmp);
    }

    /**
     * Removes the element by index and refreshes at once. An index outside 0..size-1 throws.
     */
    public void deleteItem(int pos){
        datas.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<CollectEventBo> getData(){
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The views are inflated and looked up only for a new row. Recycled rows get the holder
        // back from the tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_collect_a_b, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv);
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.tv1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.tv2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CollectEventBo item = datas.get(position);
        // Rows whose item or nested getMycollect object is null are left as the recycled view had
        // them.
        if(item!=null && item.getMycollect()!=null){
            String title = item.getMycollect().getActivitycontent_title();
            String content = item.getMycollect().getActivitycontent_tabloid();
            String pic = item.getMycollect().getActivitycontent_pic();

            // A null or empty title or summary becomes "" so the row never shows stale text from a
            // recycled view.
            viewHolder.textView1.setText(TextUtils.isEmpty(title)?"":title);
            viewHolder.textView2.setText(TextUtils.isEmpty(content)?"":content);
            ImageLoaderUtils.display(mContext, viewHolder.imageView, pic);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView1,textView2;
    }

}
