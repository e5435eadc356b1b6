/*
 * Hosts the user's event list in a ViewPager under a two-tab header, recoloring the labels and
 * underlines to mark the selected tab. Two FragMyEvent instances are created, one honey and one
 * normal, but the pager adapter serves only the normal one. Tab clicks recolor the header and move
 * the pager. Page changes recolor the header as well, so both paths highlight the same tab.
 */
package com.zennolia.jutang.ui.personal.myevent;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

public class MyEventActivity extends AbsBaseActivity {
    @Bind(R.id.tv_rb_1)
    TextView tvRb1;
    @Bind(R.id.tv_rb_2)
    TextView tvRb2;
    @Bind(R.id.t1)
    TextView t1;
    @Bind(R.id.t2)
    TextView t2;
    private ViewPager vp;
    private FragmentPagerAdapter pagerAdapter;
    private RadioGroup rg;
    private FragMyEvent nomalFrag, honeyFrag;
    private RadioButton rbHoney, rbNomal;


    @Override
    protected int layoutId() {
        return R.layout.activity_my_event;
    }

    @Override
    protected void initView() {
        vp = (ViewPager) findViewById(R.id.vp);
        initVp();
        commonToolBarStyle("我的活动");
    }

    private void initVp() {
        honeyFrag = new FragMyEvent();
        honeyFrag.setType(FragMyEvent.TYPE_HONEY);

        nomalFrag = new FragMyEvent();
        nomalFrag.setType(FragMyEvent.TYPE_NOMAL);

        // only the normal event page is shown
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position maps to nomalFrag, and since getCount is 1, only position 0 is
                // ever requested.
                return nomalFrag;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };

        vp.setAdapter(pagerAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the first tab and any other position highlights the
                // second.
                if (position == 0) {
                    switch2Rb1();
                } else {
                    switch2Rb2();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setCurrentItem(0);
    }

    private void checkHoney() {
        vp.setCurrentItem(0, true);
    }

    private void checkNomal() {
        // The adapter has one page, so ViewPager clamps index 1 to the last page, 0.
        vp.setCurrentItem(1, true);
    }

    @Override
    protected void afterCreated() {
    }

    /**
     * Bound to the first tab label through the generated ViewBinder's debounced listener.
     */
    @OnClick(R.id.tv_rb_1)
    void clickRb1(View v) {
        switch2Rb1();
        checkHoney();
    }

    @OnClick(R.id.tv_rb_2)
    void clickRb2(View v) {
        switch2Rb2();
        checkNomal();
    }

    private void switch2Rb1() {
        // The selected tab gets light-blue text and a light-blue underline. The other tab gets
        // light-black text and a transparent underline.
        tvRb1.setTextColor(getResources().getColor(R.color.font_light_blue));
        tvRb2.setTextColor(getResources().getColor(R.color.font_light_black));
        t1.setBackgroundColor(getResources().getColor(R.color.font_light_blue));
        t2.setBackgroundColor(Color.TRANSPARENT);
    }

    private void switch2Rb2() {
        tvRb2.setTextColor(getResources().getColor(R.color.font_light_blue));
        tvRb1.setTextColor(getResources().getColor(R.color.font_light_black));
        t2.setBackgroundColor(getResources().getColor(R.color.font_light_blue));
        t1.setBackgroundColor(Color.TRANSPARENT);
    }
}
