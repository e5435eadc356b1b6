/*
 * Rules screen built on the rich-text activity: it sets the toolbar title and supplies fixed text
 * as the content.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import com.zennolia.jutang.base.AbsRichTextActivity;

/**
 * 活动规则
 */

public class EventJoinRules extends AbsRichTextActivity {


    @Override
    protected void initView() {
        super.initView();
        commonToolBarStyle("活动规则");
    }

    @Override
    protected String initContent() {
        return "活动规则";
    }
}
