/*
 * Contact details step of joining: the next button only shows a short toast, and the need-to-know
 * button opens EventJoinRules.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

public class EventJoinConnectorAct extends AbsBaseActivity {
    @Override
    protected int layoutId() {
        return R.layout.activity_event_join_connector;
    }

    @Override
    protected void initView() {
        commonToolBarStyle("联系人信息");
    }

    /**
     * No data is loaded after creation; the screen is driven only by its two clicks.
     */
    @Override
    protected void afterCreated() {

    }

    @OnClick(R.id.next)
    void clickNext(View view){
         ToastUitl.showShort("准备支付");
    }

    @OnClick(R.id.need2know)
    void clickNeed2Know(View view){
        startActivity(new Intent(mActivity,EventJoinRules.class));
    }
}
