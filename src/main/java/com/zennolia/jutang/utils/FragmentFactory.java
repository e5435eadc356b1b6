/*
 * Maps a tab position to a new fragment for the collection screen.
 */
package com.zennolia.jutang.utils;

import android.support.v4.app.Fragment;

import com.zennolia.jutang.ui.personal.collect.fragment.CollectBookFragment;
import com.zennolia.jutang.ui.personal.collect.fragment.CollectEventFragment;
import com.zennolia.jutang.ui.personal.collect.fragment.CollectHeartSoupFragment;

/**
 *        收藏界面的fragment工厂
 */
public class FragmentFactory {
    /**
     * 不可扩展的fragment工厂
     */
    public static Fragment createForNoExpand(int position) {
        Fragment fragment = null;

        // Positions 0 to 2 each build a fresh instance; any other position leaves the result null,
        // so callers must pass only those three.
        switch (position) {
            case 0:
                //收藏心灵鸡汤
                fragment = new CollectHeartSoupFragment();
                break;
            case 1:
                //收藏句塘活动
                fragment = new CollectEventFragment();
                break;
            case 2:
                //收藏句塘出版书籍
                fragment = new CollectBookFragment();
                break;
        }

        return fragment;
    }
}
