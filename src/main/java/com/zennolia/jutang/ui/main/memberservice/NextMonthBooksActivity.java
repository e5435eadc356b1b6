/*
 * Shows a two-column grid of 20 book covers in which tapping a cover toggles a checked overlay,
 * with a counter of checked books beside the total. initView attaches the adapter while datas is
 * empty, and afterCreated then creates the items, marks the first four as checked and writes both
 * counters. numChecked starts at 4 to match those pre-checked items, and each click adjusts it by
 * one in the direction of the toggle, so it stays equal to the number of checked items.
 */
package com.zennolia.jutang.ui.main.memberservice;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.ItemNextMonthBooks;

/**
 * 会员服务   选书单
 */
public class NextMonthBooksActivity extends AbsBaseActivity {

    private RecyclerView rvList;
    private RecyclerView.Adapter adapter;
    private TextView tvChecked;
    private TextView tvTotal;
    /**
     * This must equal the number of items that afterCreated creates as checked (i < 4); changing
     * one without the other puts the counter out of step.
     */
    private int numChecked=4;
    private SparseArray<ItemNextMonthBooks> datas = new SparseArray<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_next_month_books;
    }

    @Override
    protected void initView() {
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        tvChecked = (TextView) findViewById(R.id.hascheckd);
        tvTotal = (TextView) findViewById(R.id.total);
        initList();

        commonToolBarStyle("2016年10月刊预告");
    }

    private void initList() {
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // Cell width is the display width minus 30dp, halved; e.g. 1080px at density 3
                // gives (1080 - 90) / 2 = 495px.
                int width = (int) ((getWindowManager().getDefaultDisplay().getWidth()
                        -  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,getResources().getDisplayMetrics())
                        ) / 2f
                );
                // Cell height uses the same formula on the display height; e.g. (1920 - 90) / 2 =
                // 915px at density 3.
                int height = (int) ((getWindowManager().getDefaultDisplay().getHeight()
                        -  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,getResources().getDisplayMetrics())
                ) / 2f);

                View v = View.inflate(mActivity, R.layout.wrapper_next_month_books, null);
                // The params are set explicitly because the view was inflated without a parent.
                v.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                return new VH_BOOKS(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((VH_BOOKS) holder).cover.setVisibility(datas.get(position).isChecked() ? View.VISIBLE : View.GONE);
                Glide.with(mActivity).load(datas.get(position).getUrl()).into(((VH_BOOKS) holder).iv);
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }

            class VH_BOOKS extends RecyclerView.ViewHolder
                    implements View.OnClickListener {

                ImageView iv;
                LinearLayout cover;

                public VH_BOOKS(View itemView) {
                    super(itemView);
                    iv = (ImageView) itemView.findViewById(R.id.iv);
                    cover = (LinearLayout) itemView.findViewById(R.id.cover);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // The range check skips clicks that arrive while getAdapterPosition returns -1
                    // during a pending layout, as well as any position past the data.
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < datas.size()) {
                        boolean wasChecked = datas.get(getAdapterPosition()).isChecked();
                        datas.get(getAdapterPosition()).setChecked(!wasChecked);
                        // wasChecked holds the state before toggling, so unchecking decrements and checking
                        // increments.
                        tvChecked.setText(wasChecked ? String.valueOf(--numChecked) : String.valueOf(++numChecked));
                        // A full refresh rebinds every cell, so the toggled cell's overlay
                        // visibility is updated.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        rvList.setAdapter(adapter);

    }

    @Override
    protected void afterCreated() {
        // Creates 20 items and checks only i = 0..3; the image number cycles through i % 3 + 1, so
        // i = 0 gives pic1, i = 3 gives pic1 again and i = 19 gives pic2.
        for (int i = 0; i < 20; i++) {
            ItemNextMonthBooks itemNextMonthBooks = new ItemNextMonthBooks();
            if (i < 4){
                itemNextMonthBooks.setChecked(true);
            }
            itemNextMonthBooks.setUrl("file:///android_asset/pic"+String.valueOf(i%3+1)+".png");
            datas.append(datas.size(), itemNextMonthBooks);
        }
        // This refresh is needed because the adapter was attached in initView while datas was
        // still empty.
        adapter.notifyDataSetChanged();
        // The total comes from adapter.getItemCount, which reads datas.size(), so after the 20
        // appends it shows "/20本)".
        tvTotal.setText("/"+String.valueOf(adapter.getItemCount())+"本)");
        // Shows the starting count of 4, which matches the four items created checked.
        tvChecked.setText(String.valueOf(numChecked));
    }
}
