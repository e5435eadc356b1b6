/*
 * Sets the toolbar title in initView and, through initContent, supplies the sign-up rules to the
 * rich-text base as one string whose items are separated by br tags.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice;

import com.zennolia.jutang.base.AbsRichTextActivity;

/**
 * 报名规则
 */
public class HoneyVoiceDetailJoinRules extends AbsRichTextActivity {

    @Override
    protected void initView() {
        super.initView();
        commonToolBarStyle("报名规则");
    }

    @Override
    protected String initContent() {
        return "1. 报名前请先登录，每位宝宝每期活动限报名一次。<br/>"
                + "2. 报名后请在活动截止前录制并提交作品，逾期视为放弃。<br/>"
                + "3. 作品须为宝宝本人原创，主办方有权展示入选作品。";
    }
}
