/*
 * Feeds a list view with delivery addresses. resetData copies the caller's list into datas and
 * redraws. getView then fills one item_address row per position from the AddressPo at that
 * position. The default address gets a "[默认]" prefix before the receiver's name.
 */
package com.zennolia.jutang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.bean.po.AddressPo;

import java.util.ArrayList;

/**
 * Rows of AddressActivity: name, phone and the full address of each delivery address.
 */
public class AddressAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: resetData copies the entries in, so later changes to the caller's list
     * do not show until the next reset.
     */
    private ArrayList<AddressPo> datas = new ArrayList<>();
    private Context mContext;

    public AddressAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rows and redraws; null empties the list.
     */
    public void resetData(ArrayList<AddressPo> tmp) {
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
        // The position doubles as the id, so ids are not stable across resets.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one; a row is inflated only when there is
        // none. The views are looked up by id on each bind, with no holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        }
        // Indexed by position; getCount reports datas.size(), so the list only asks for positions
        // that exist.
        AddressPo po = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText((po.getMytity_default() == 1 ? "[默认]" : "") + po.getTakename());
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(po.getPhone());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(po.getProvince() + po.getCity() + po.getDistrict() + po.getAddress());
        return convertView;
    }
}
