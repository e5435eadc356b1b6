/*
 * Inflates activity_change and titles the toolbar. Nothing here loads or sends data, and
 * onCheckedChanged, the listener for radio group changes, takes no action.
 */
package com.zennolia.jutang.ui.personal;

import android.support.annotation.IdRes;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

/** 个人中心
    编辑个人资料
 * */
public class ChangeActivity extends AbsBaseActivity implements RadioGroup.OnCheckedChangeListener {
    private EditText et_name,et_family_name,et_age,et_phone_number,et_number;
    private Button btn_save ;

    private RadioGroup rg_sex,rg_people1,rg_people2;

    private RadioButton rb_sex1,rb_sex2,
            rb_people_1,rb_people_2,rb_people_3,rb_people_4,
            rb_people_5,rb_people_6,rb_people_7;
    @Override
    protected int layoutId() {
        return R.layout.activity_change;
    }

    @Override
    protected void initView() {

        commonToolBarStyle("个人资料编辑");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
    }
}
