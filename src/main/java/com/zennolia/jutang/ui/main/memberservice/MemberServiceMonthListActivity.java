/*
 * Shows a two-column grid of book cards, each with a cover loaded by Glide, a name and a star
 * rating; tapping any card opens MemberServiceBookDetailActivity. initView attaches the layout
 * manager, spacing decoration and adapter while datas is still empty. afterCreated then appends
 * four items and calls notifyDataSetChanged on that adapter, so the adapter must already exist
 * when afterCreated runs. Items are keyed 0..3 because each is appended at the array's current
 * size, which lets onBindViewHolder read them by position.
 */
package com.zennolia.jutang.ui.main.memberservice;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.ItemMemberServiceMonthList;

/**
 * 会员服务   2016年10月小班
 */
public class MemberServiceMonthListActivity extends AbsBaseActivity {

    private RecyclerView rv;
    private RecyclerView.Adapter adapter;
    /**
     * Used both as the grid's span count and as the divisor of screen height for card height, so
     * changing it alters both the columns and the card size.
     */
    private final int MAX_HOZ_NUMS = 2;
    private SparseArray<ItemMemberServiceMonthList> datas = new SparseArray<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_member_service_month_list;
    }

    @Override
    protected void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        initList();

        commonToolBarStyle("2016年10月小班");
    }

    private void initList() {
        rv.setLayoutManager(new GridLayoutManager(mActivity, MAX_HOZ_NUMS));
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int offset = (int) getResources().getDimension(R.dimen.offset_10);
                // The horizontal insets are a full offset and the vertical ones are half, so rows
                // are one offset apart while columns are two apart; e.g. a 20px offset gives 20px
                // left and right and 10px top and bottom.
                outRect.set(offset, offset / 2, offset, offset / 2);
            }
        });
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = View.inflate(mActivity, R.layout.wrapper_member_service_month_list, null);
                // The card height is half the display height minus offset_60, truncated to int
                // after the subtraction; e.g. 1920px / 2 = 960px, and if offset_60 resolves to
                // 180px the card is 780px tall.
                int height = (int) (getWindowManager().getDefaultDisplay().getHeight() / MAX_HOZ_NUMS - getResources().getDimension(R.dimen.offset_60));
                // The height is fixed explicitly because the view is inflated without a parent, so
                // it carries no layout params of its own.
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                return new VH_BOOKS(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The load is tied to mActivity's lifecycle. The rating must be a numeric string,
                // because Float.parseFloat throws NumberFormatException otherwise; "4" shows four
                // stars.
                Glide.with(mActivity)
                        .load(datas.get(position).getImg())
                        .into(((VH_BOOKS) holder).bg);
                ((VH_BOOKS) holder).tv.setText(datas.get(position).getName());
                ((VH_BOOKS) holder).rtb.setRating(Float.parseFloat(datas.get(position).getRating()));
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }

            class VH_BOOKS extends RecyclerView.ViewHolder
                    implements View.OnClickListener {

                ImageView bg;
                RatingBar rtb;
                TextView tv;

                public VH_BOOKS(View itemView) {
                    super(itemView);
                    bg = (ImageView) itemView.findViewById(R.id.bg);
                    rtb = (RatingBar) itemView.findViewById(R.id.rtb);
                    tv = (TextView) itemView.findViewById(R.id.tv);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // Every card opens the same detail screen; the position is passed along but
                    // not used to choose the destination.
                    itemClick(getAdapterPosition());
                }
            }
        };
        rv.setAdapter(adapter);
    }

    private void itemClick(int adapterPosition) {
        startActivity(new Intent(mActivity, MemberServiceBookDetailActivity.class));
    }

    @Override
    protected void afterCreated() {
        ItemMemberServiceMonthList item1 = new ItemMemberServiceMonthList();
        item1.setImg("file:///android_asset/pic1.png");
        item1.setName("龙猫");
        // The rating is stored as a string and parsed with Float.parseFloat only at bind time.
        item1.setRating("4");
        ItemMemberServiceMonthList item2 = new ItemMemberServiceMonthList();
        item2.setImg("file:///android_asset/pic2.png");
        item2.setName("麦田里的守望者");
        item2.setRating("4");
        ItemMemberServiceMonthList item3 = new ItemMemberServiceMonthList();
        item3.setImg("file:///android_asset/pic3.png");
        item3.setName("城堡里的格格巫");
        item3.setRating("4");
        ItemMemberServiceMonthList item4 = new ItemMemberServiceMonthList();
        item4.setImg("file:///android_asset/pic4.png");
        item4.setName("二十四节气说明");
        item4.setRating("4");
        // Appending at the current size gives keys 0..3, matching the adapter positions.
        datas.append(datas.size(), item1);
        datas.append(datas.size(), item2);
        datas.append(datas.size(), item3);
        datas.append(datas.size(), item4);
        // This refresh is needed because the adapter was attached in initView while datas was
        // still empty.
        adapter.notifyDataSetChanged();
    }
}
