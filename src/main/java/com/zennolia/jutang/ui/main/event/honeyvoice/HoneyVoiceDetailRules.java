/*
 * Shows the event rules as rich text through the base class and titles the toolbar. initContent
 * supplies the text to display.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice;

import com.zennolia.jutang.base.AbsRichTextActivity;

/**
 * 活动规则
 */
public class HoneyVoiceDetailRules extends AbsRichTextActivity {

    @Override
    protected void initView() {
        // The base setup runs first, then the toolbar title is set.
        super.initView();
        commonToolBarStyle("活动规则");
    }

    @Override
    protected String initContent() {
        return "后台获取富文本活动规则";
    }
}
