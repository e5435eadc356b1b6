/*
 * Shows a screen with the activity_nomal_event layout and a toolbar titled with the
 * activity-details text; afterCreated does nothing further.
 */
package com.zennolia.jutang.ui.personal.myevent;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

/**
 *   活动
 *   -- 我的活动
 *
 */
public class NomalEventActivity extends AbsBaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_nomal_event;
    }

    @Override
    protected void initView() {
        commonToolBarStyle("活动详情");
    }

    @Override
    protected void afterCreated() {

    }
}
