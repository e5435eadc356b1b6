/*
 * Package-detail screen opened from the ordering list, showing the detail layout under a toolbar
 * titled "套餐详情".
 */
package com.zennolia.jutang.ui.order;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

public class OrderingDetailActivity extends AbsBaseActivity {
    @Override
    protected int layoutId() {
        return R.layout.activity_ordering_detail;
    }

    @Override
    protected void initView() {
        commonToolBarStyle("套餐详情");
    }

    @Override
    protected void afterCreated() {

    }
}
