/*
 * Backs the order list. resetData copies the given orders and redraws, and getView fills an
 * item_order row with the baby name, meal term and price text of the OrderPo at each position,
 * reusing recycled rows.
 */
package com.zennolia.jutang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.bean.po.OrderPo;

import java.util.ArrayList;

/**
 * Rows of OrderActivity: baby name, meal term and price of each order.
 */
public class OrderAdapter extends BaseAdapter {
    /**
     * Owned by the adapter; resetData replaces its contents rather than appending.
     */
    private ArrayList<OrderPo> datas = new ArrayList<>();
    private Context mContext;

    public OrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rows and redraws; null empties the list.
     */
    public void resetData(ArrayList<OrderPo> tmp) {
        datas.clear();
        if (tmp != null) {
            datas.addAll(tmp);
        }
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
        // Position as id; ids change whenever the data is reset.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; each bind then looks the three
        // TextViews up by id.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        }
        // The price is set as the String it arrives as, with no formatting or currency added.
        OrderPo po = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_order_name)).setText(po.getOrderscat_babyname());
        ((TextView) convertView.findViewById(R.id.tv_order_term)).setText(po.getOrderscat_mealterm());
        ((TextView) convertView.findViewById(R.id.tv_order_price)).setText(po.getOrderscat_price());
        return convertView;
    }
}
