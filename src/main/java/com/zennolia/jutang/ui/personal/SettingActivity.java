/*
 * Settings screen: four text entries and a logout button share one click handler, which opens the
 * matching page or ends the session. Logout clears the stored user through UserHelper, shows a
 * toast, goes back to the main screen and closes this one.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.ui.main.view.MainActivity;
import com.zennolia.jutang.utils.UserHelper;

/**
 * 设置: opens About us, Contact us, Feedback and the FAQ, and logs out.
 */
public class SettingActivity extends AbsBaseActivity implements View.OnClickListener {
    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        // Every clickable view routes to this activity's onClick, so a new entry needs both a
        // listener here and a case in the switch.
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        findViewById(R.id.tv_contact_us).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.tv_problem).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        commonToolBarStyle("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_us:
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.tv_contact_us:
                startActivity(new Intent(mActivity, ContactUsActivity.class));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(mActivity, FeedBackActivity.class));
                break;
            case R.id.tv_problem:
                startActivity(new Intent(mActivity, ProblemActivity.class));
                break;
            case R.id.btn_logout:
                // The user is logged out before navigating, so the main screen already sees the
                // logged-out state; AccountJobsTest checks that its My tab then opens login.
                UserHelper.logout(mActivity);
                ToastUitl.showShort("已退出登录");
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops
                // the screens above it, instead of stacking a new one; AccountJobsTest asserts
                // exactly these two flags.
                startActivity(new Intent(mActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                break;
        }
    }
}
