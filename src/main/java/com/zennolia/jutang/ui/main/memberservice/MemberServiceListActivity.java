/*
 * Builds a screen with three parts, all set up from initView through initVP, initMenu and
 * initContent: a three-page image pager, a horizontal row of selectable tabs, and a vertical list
 * of cards. Each part keeps its data in a SparseArray whose keys run 0..n-1, because every entry
 * is appended at the array's current size, so the adapters can look up items by position directly.
 * Tapping a tab stores its position in selectedMenu and rebinds the tab row so that only that tab
 * is highlighted. Tapping a card opens MemberServiceMonthListActivity, and the toolbar's order
 * item opens OrderingActivity.
 */
package com.zennolia.jutang.ui.main.memberservice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.ui.order.OrderingActivity;

/**
 * 会员服务  列表界面
 */
public class MemberServiceListActivity extends AbsBaseActivity {
    private ViewPager viewPager;
    private RecyclerView rvMennu;
    private RecyclerView rvContent;
    private PagerAdapter pagerAdapter;
    private RecyclerView.Adapter menuAdapter;
    private RecyclerView.Adapter contentAdapter;
    /**
     * Number of tabs that share the screen width: each tab is made one third of the display width,
     * e.g. 1080px gives 360px per tab.
     */
    public final int LEN_HOZ_MENU = 3;
    /**
     * Holds one ImageView per pager position, and the same instances are reused on every swipe;
     * destroyItem removes a view from its container before instantiateItem can add it again, since
     * Android rejects adding a view that already has a parent.
     */
    private SparseArray<ImageView> vpViews = new SparseArray<>();
    private SparseArray<String> menuArr = new SparseArray<>();
    /**
     * Position of the highlighted tab; it starts at 0 so the first tab is highlighted before any
     * click.
     */
    private int selectedMenu = 0;
    /**
     * Only the size of this array is used: it sets the content row count, and rows bind nothing
     * per position.
     */
    private SparseArray<Object> datas = new SparseArray<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_member_service_list;
    }

    @Override
    protected void initView() {
        // The lookups must come before the init calls below, which dereference these fields.
        viewPager = (ViewPager) findViewById(R.id.vp_member_service_list);
        rvMennu = (RecyclerView) findViewById(R.id.rv_hoz_menu);
        rvContent = (RecyclerView) findViewById(R.id.rv_content_list);
        initVP();
        initMenu();
        initContent();

        commonToolBarStyle("会员服务");
    }

    private void initVP() {
        ImageView cubeBlue = new ImageView(mActivity);
        cubeBlue.setImageDrawable(getResources().getDrawable(R.drawable.color_cube_blue));
        ImageView cubeGreen = new ImageView(mActivity);
        cubeGreen.setImageDrawable(getResources().getDrawable(R.drawable.color_cube_green));
        ImageView cubeRed = new ImageView(mActivity);
        cubeRed.setImageDrawable(getResources().getDrawable(R.drawable.color_cube_red));
        // Appending at the current size gives keys 0, 1, 2, which match the pager positions that
        // getCount and instantiateItem use.
        vpViews.append(vpViews.size(), cubeBlue);
        vpViews.append(vpViews.size(), cubeGreen);
        vpViews.append(vpViews.size(), cubeRed);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return vpViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // comparison is enough to pair a view with its page.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(vpViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(vpViews.get(position), 0);
                return vpViews.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    private void initMenu() {
        // Three tabs, keyed 0..2; with LEN_HOZ_MENU also 3, they fill the width exactly.
        menuArr.append(menuArr.size(), "2016");
        menuArr.append(menuArr.size(), "2017");
        menuArr.append(menuArr.size(), "2018");
        // LinearLayoutManager lays out vertically by default, so the orientation is switched to
        // horizontal here for a tab row.
        LinearLayoutManager menuHoz = new LinearLayoutManager(mActivity);
        menuHoz.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMennu.setLayoutManager(menuHoz);
        rvMennu.setAdapter(initMenuAdapter());
    }

    private RecyclerView.Adapter initMenuAdapter() {
        menuAdapter = new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The view is inflated without a parent, so layout params are set explicitly and
                // each tab's width is computed from the display width.
                View v = View.inflate(mActivity, R.layout.wrapper_member_service_list_menu, null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int width = getWindowManager().getDefaultDisplay().getWidth();
                // Integer division drops the remainder: 1081px / 3 gives 360px, leaving 1px
                // unused.
                layoutParams.width = width / LEN_HOZ_MENU;
                v.setLayoutParams(layoutParams);
                return new VH_MENU(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((VH_MENU) holder).tv.setText(menuArr.get(position));
                // The highlight depends only on selectedMenu: the selected tab gets yellow text
                // and a yellow indicator, and every other tab is reset to black text and a
                // transparent indicator.
                if (position == selectedMenu) {
                    ((VH_MENU) holder).tv.setTextColor(Color.YELLOW);
                    ((VH_MENU) holder).iv.setBackgroundColor(Color.YELLOW);
                } else {
                    ((VH_MENU) holder).tv.setTextColor(Color.BLACK);
                    ((VH_MENU) holder).iv.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public int getItemCount() {
                return menuArr.size();
            }

            class VH_MENU extends RecyclerView.ViewHolder
                    implements View.OnClickListener {
                TextView tv;
                ImageView iv;

                public VH_MENU(View itemView) {
                    super(itemView);
                    tv = (TextView) itemView.findViewById(R.id.tv_member_service_list_menu);
                    iv = (ImageView) itemView.findViewById(R.id.iv_member_service_list_menu);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // selectedMenu must be updated before the full notify, so that the rebind
                    // clears the old tab's highlight and paints the new one; if getAdapterPosition
                    // returns -1 during a layout change, no tab matches and all of them render
                    // unselected.
                    selectedMenu = getAdapterPosition();
                    menuAdapter.notifyDataSetChanged();
                    menuClick(getAdapterPosition());
                }
            }
        };
        return menuAdapter;
    }

    private void initContent() {
        // Appends three entries with keys 0..2, which gives three content rows.
        for (int i = 0; i < 3; i++) {
            datas.append(datas.size(), "x");
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every card gets offset_10 on all four sides, so two neighbouring cards end up
                // separated by twice that dimension.
                outRect.set((int) getResources().getDimension(R.dimen.offset_10),
                        (int) getResources().getDimension(R.dimen.offset_10),
                        (int) getResources().getDimension(R.dimen.offset_10),
                        (int) getResources().getDimension(R.dimen.offset_10));
            }
        });
        contentAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = View.inflate(mActivity, R.layout.wrapper_member_service_content, null);
                // Cards span the full width and wrap their height; explicit params are needed
                // because the view was inflated without a parent.
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new VH_CONTENT(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }

            class VH_CONTENT extends RecyclerView.ViewHolder
                    implements View.OnClickListener {
                public VH_CONTENT(View itemView) {
                    super(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // Every card opens the same screen; the position is passed along but the
                    // destination does not depend on it.
                    contentClick(getAdapterPosition());
                }
            }
        };
        rvContent.setAdapter(contentAdapter);
    }

    @Override
    protected void afterCreated() {

    }

    private void menuClick(int adapterPosition) {
    }

    private void contentClick(int adapterPosition) {
        startActivity(new Intent(mActivity, MemberServiceMonthListActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the order menu into the toolbar; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_order starts an activity; every other id falls through, and in both cases the
        // superclass result is returned.
        switch (item.getItemId()) {
            case R.id.menu_order:
                startActivity(new Intent(mActivity, OrderingActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
