/*
 * Screen for choosing the number of participants, with a toolbar title and a next button; pressing
 * next, wired through the matching view binder, opens EventJoinMemberChooseAct.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

public  class EventJoinMemberNumsAct extends AbsBaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_event_join_member_nums;
    }

    @Override
    protected void initView() {
        commonToolBarStyle("确定人数");
    }

    @Override
    protected void afterCreated() {

    }

    /**
     * Package-private so the binder in the same package can call it directly.
     */
    @OnClick(R.id.next)
    void clickNext(View view) {
        startActivity(new Intent(mActivity, EventJoinMemberChooseAct.class));
    }


}
