/*
 * Shows the sign-up page. One click listener set in initView routes the rules link to the sign-up
 * rules screen and the submit button to the recording screen.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice;

import android.content.Intent;
import android.view.View;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

public class HoneyVoiceDetailJoinActivity extends AbsBaseActivity implements View.OnClickListener {
    @Override
    protected int layoutId() {
        return R.layout.activity_honey_voice_detail_join;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_join_rules).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        commonToolBarStyle("报名");
    }

    @Override
    protected void afterCreated() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join_rules:
                startActivity(new Intent(mActivity, HoneyVoiceDetailJoinRules.class));
                break;
            case R.id.tv_submit:
                startActivity(new Intent(mActivity, HoneyVoiceDetailJoinRecodingActivity.class));
                break;
        }
    }
}
