/*
 * Shows a fixed detail layout for a honey event under a titled toolbar. It loads no data and reads
 * no intent extras.
 */
package com.zennolia.jutang.ui.personal.myevent;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

public class HoneyEventActivity extends AbsBaseActivity {
    @Override
    protected int layoutId() {
        return R.layout.activity_honey_event;
    }

    @Override
    protected void initView() {
        commonToolBarStyle("活动详情");
    }

    @Override
    protected void afterCreated() {

    }
}
