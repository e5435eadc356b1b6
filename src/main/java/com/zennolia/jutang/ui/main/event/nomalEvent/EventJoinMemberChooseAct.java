/*
 * Member details step of joining; it loads nothing, and its one action, the next button, opens
 * EventJoinConnectorAct with no extras.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

public class EventJoinMemberChooseAct extends AbsBaseActivity{
    @Override
    protected int layoutId() {
        return R.layout.activity_event_join_member_choose;
    }

    @Override
    protected void initView() {
        commonToolBarStyle("参加人员信息");
    }

    /**
     * No data is loaded for this screen.
     */
    @Override
    protected void afterCreated() {

    }

    @OnClick(R.id.next)
    void clickNext(View view){
          startActivity(new Intent(mActivity,EventJoinConnectorAct.class));
    }
}
