/*
 * Supplies the rows for the favorited-books list. Each row shows a cover image and a delete icon
 * that is visible only in edit mode. Tapping the delete icon passes the row's position and collect
 * id to the registered CollectBookDelListen. The adapter does not remove anything itself until
 * deleteDate is called. resetData fills the list without refreshing the view, whereas deleteDate
 * and switchEditing both refresh it.
 */
package com.zennolia.jutang.ui.personal.collect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.zennolia.jutang.R;
import com.zennolia.jutang.bean.bo.CollectBookBo;

import java.util.ArrayList;

public class CollectBookAdapter extends BaseAdapter {

    /**
     * The adapter owns this list. resetData copies the caller's elements into it, so later changes
     * to the caller's list do not affect it.
     */
    private ArrayList<CollectBookBo> datas = new ArrayList<>(0);
    private Context mContext;
    private boolean isEditing = false;
    private CollectBookDelListen listen;

    public CollectBookAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The argument must be non-null. The caller has to call notifyDataSetChanged afterwards for
     * the view to update.
     */
    public void resetData(ArrayList<CollectBookBo> tmp) {
        datas.clear();
        datas.addAll(tmp);
    }

    /**
     * Removes the element by index, so an index outside 0..size-1 throws.
     */
    public void deleteDate(int position){
        datas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show up on the next
     * redraw.
     */
    public ArrayList<CollectBookBo> getData(){
        return datas;
    }

    public interface CollectBookDelListen{
        void deleteBook(final int position,final int collectId);
    }
    public void addListener(CollectBookDelListen tmpLis){
        listen = tmpLis;
    }
    /**
     * Each call flips the flag and redraws every row, so the delete icons appear or disappear on
     * all rows at once.
     */
    public void switchEditing(){
        isEditing = !isEditing;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Fetched before any inflating and declared final so the delete click handler below can
        // capture it.
        final CollectBookBo item = datas.get(position);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_collect_c, null);
            viewHolder = new ViewHolder();
            viewHolder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
            viewHolder.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind because recycled rows keep whatever state they had
        // before.
        viewHolder.iv2.setVisibility(isEditing?View.VISIBLE:View.GONE);
        // A new listener is attached on each bind, replacing the recycled row's old one, so it
        // reports this bind's position and item.
        viewHolder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires only when a listener is set and the item and its
                // getMycollectid object are present; it passes getCollect_id, not the nested
                // object.
                if(listen!=null && item!=null && item.getMycollectid()!=null){
                    listen.deleteBook(position, item.getCollect_id());
                }
            }
        });
        // Without the nested object, no image is loaded and iv1 keeps whatever it showed before.
        if(item!=null && item.getMycollectid()!=null){
            String pic = item.getMycollectid().getBook_covers_pic();
            ImageLoaderUtils.display(mContext, viewHolder.iv1, pic);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv1;//书籍封面
        ImageView iv2;//书籍删除
    }

}
