/*
 * Shows frequently asked questions in a list. resetData replaces the held ProblemPo rows, and
 * getView binds each row's title text into an item_problem view, inflating one only when no
 * recycled view is given.
 */
package com.zennolia.jutang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.bean.po.ProblemPo;

import java.util.ArrayList;

/**
 * Frequently asked questions, one title per row.
 */
public class ProbleAdapter extends BaseAdapter {
    private ArrayList<ProblemPo> data = new ArrayList<>();
    private Context mContext;

    public ProbleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the rows into the adapter's own list; the caller notifies.
     */
    public void resetData(ArrayList<ProblemPo> list) {
        // Clearing before addAll makes a repeated call replace the rows instead of appending; null
        // leaves the list empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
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
        // Position as id; ids are not stable across resets.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated into the parent's layout params without attaching, as the list attaches the
            // row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_problem, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_problem_title))
                .setText(data.get(position).getSetproblem_title());
        return convertView;
    }
}
