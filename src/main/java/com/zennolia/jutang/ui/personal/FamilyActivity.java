/*
 * Inflates activity_family, titles the toolbar and routes btn_add clicks to onClick, where that
 * case takes no action; afterCreated loads nothing.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

/** 个人中心
 家庭成员编辑
 */
public class FamilyActivity extends AbsBaseActivity implements View.OnClickListener {
    Intent intent;
    private Button btn_add;

    @Override
    protected int layoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void initView() {
       btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        commonToolBarStyle("家庭成员编辑");
    }

    @Override
    protected void afterCreated() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                break;
        }
    }

}
