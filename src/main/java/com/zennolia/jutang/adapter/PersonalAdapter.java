/*
 * Supplies the fixed titles of the personal centre grid. getCount, getItem and getView all index
 * TITLES, so the position a tap reports maps straight to one title.
 */
package com.zennolia.jutang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.jutang.R;

/**
 * The nine cells of the personal centre grid. Their order is the one PersonalActivity's click
 * switch expects.
 */
public class PersonalAdapter extends BaseAdapter {
    /**
     * getItem returns the title String itself. For example, position 3 gives "收货地址" and position 8
     * gives "设置".
     */
    private static final String[] TITLES = {"我的活动", "宝宝信息", "宝宝成就", "收货地址", "我的订单",
            "我的收藏", "我的积分", "我的消息", "设置"};
    private Context mContext;

    public PersonalAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is passed in; otherwise it inflates item_personal.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personal, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_personal_title)).setText(TITLES[position]);
        return convertView;
    }
}
