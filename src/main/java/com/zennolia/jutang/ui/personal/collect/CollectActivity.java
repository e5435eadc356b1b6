/*
 * Hosts the favorites screen as a pager of fragments with a tab indicator. The number of tabs and
 * their titles come from a string array. BasePagerAdapter creates each page through
 * FragmentFactory and caches it by position. The page at index 2 is treated as
 * CollectBookFragment: the right menu button appears only while that page is selected and toggles
 * its edit mode. Selecting a page also sets whether the pager can flip (true on index 2, false
 * elsewhere).
 */
package com.zennolia.jutang.ui.personal.collect;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.app.AppApplication;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.ui.personal.collect.fragment.CollectBookFragment;
import com.zennolia.jutang.utils.CommonUtils;
import com.zennolia.jutang.utils.FragmentFactory;
import com.zennolia.jutang.widget.UnSlideViewPager;

import java.util.concurrent.ConcurrentHashMap;

import shanyao.tabpagerindictor.TabPageIndicator;

/**
 * 我的收藏
 */
public class CollectActivity extends AbsBaseActivity {

    private TabPageIndicator indicator;
    private UnSlideViewPager viewPager;
    private BasePagerAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_collect;
    }

    /**
     * Styles the tabs. The padding of 10 and the text size of 16 are converted through
     * CommonUtils.dip2px and sp2px before they are applied.
     */
    private void setTabPagerIndicator() {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setDividerColor(Color.parseColor("#ffffff"));
        indicator.setDividerPadding(CommonUtils.dip2px(AppApplication.getContext(), 10));
        indicator.setIndicatorColor(Color.parseColor("#87bef5"));
        indicator.setTextColorSelected(Color.parseColor("#87bef5"));
        indicator.setTextColor(Color.parseColor("#777777"));
        indicator.setTextSize(CommonUtils.sp2px(AppApplication.getContext(), 16));
    }

    @Override
    protected void initView() {
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        viewPager = (UnSlideViewPager) findViewById(R.id.viewPager);

        adapter = new BasePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        indicator.setViewPager(viewPager);
        setTabPagerIndicator();

        commonToolBarStyle("我的收藏");

        // The button starts as "编辑". Each click swaps the label between "编辑" and "完成" and then
        // calls switchEdit on the page at index 2, so the label and the fragment's edit mode flip
        // together.
        setRightMenuTxt("编辑");
        showRightMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("完成".equals(getRightMenuTxt())){
                    setRightMenuTxt("编辑");
                }else{
                    setRightMenuTxt("完成");
                }
                try {
                    // getItem returns the cached fragment for index 2, creating it if it is
                    // absent. If the cast or the call throws, the exception is caught and a toast
                    // is shown instead.
                    CollectBookFragment fragment = (CollectBookFragment)adapter.getItem(2);
                    if(fragment!=null){
                        fragment.switchEdit();
                    }
                } catch (Exception e) {
                    ToastUitl.showShort("内部错误");
                }
            }
        });
        // The menu starts hidden and is shown only when onPageSelected reports index 2.
        hideRightMenu();
    }

    @Override
    protected void afterCreated() {
        super.afterCreated();
        initListener();
    }

    private void initListener(){
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third tab. Only there does the right menu show and setCanFlip get
                // true; every other index hides the menu and sets it false.
                if(position==2){
                    showRightMenu();
                    viewPager.setCanFlip(true);
                }else{
                    hideRightMenu();
                    viewPager.setCanFlip(false);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    class BasePagerAdapter extends FragmentPagerAdapter {

        /**
         * The length of this array sets the page count, and each entry labels the tab at the same
         * index.
         */
        String[] titles = CommonUtils.getStringArray(R.array.no_expand_titles);
        /**
         * Fragments are keyed by position as a string; for example, position 2 is stored under
         * "2".
         */
        ConcurrentHashMap<String, Fragment> frags = new ConcurrentHashMap<>();

        public BasePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment is created only when the key has no entry, so later calls return the same
            // instance.
            if (frags.get(String.valueOf(position)) == null) {
                frags.put(String.valueOf(position), FragmentFactory.createForNoExpand(position));
            }
            return frags.get(String.valueOf(position));
        }

        /**
         * A recreated screen gets its fragments back from the FragmentManager without getItem, so
         * the one the pager shows is cached here too.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // This overwrites any instance made by getItem, so getItem(2) in the menu click
            // reaches the fragment the pager actually displays.
            frags.put(String.valueOf(position), fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
