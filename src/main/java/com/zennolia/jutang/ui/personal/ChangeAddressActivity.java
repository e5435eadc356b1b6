/*
 * Edits one saved delivery address. afterCreated reads the address id from the intent and the user
 * id from UserHelper, then reuses CheckAddressActivity.loadAddress to fill the seven fields once.
 * Save posts the fields with both ids through CheckAddressActivity.send with close set, so on
 * status "200" this screen finishes.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zennolia.jutang.R;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.app.AppConstant;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.utils.UserHelper;

/** 个人中心
  我的收货地址
    编辑收货地址
 */
public class ChangeAddressActivity extends AbsBaseActivity implements View.OnClickListener {
    Intent intent;
    private EditText et_name, et_phone_number, et_pc_number, et_address1, et_address2,
            et_address3, et_address_content;
    private Button btn_save;
    // The address id from CheckAddressActivity and the logged-in user's id, as ApiStores sends them.
    private String tityId, userId;

    @Override
    protected int layoutId() {
        return R.layout.activity_change_address;
    }

    @Override
    protected void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        et_pc_number = (EditText) findViewById(R.id.et_pc_number);
        et_address1 = (EditText) findViewById(R.id.et_address1);
        et_address2 = (EditText) findViewById(R.id.et_address2);
        et_address3 = (EditText) findViewById(R.id.et_address3);
        et_address_content = (EditText) findViewById(R.id.et_address_content);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        commonToolBarStyle("编辑收货地址");
    }

    @Override
    protected void afterCreated() {
        tityId = getIntent().getStringExtra(AppConstant.INTENT_DATA.INTENT_DATA_1);
        // If getUser throws, the exception is printed and userId stays null for both the load and
        // a later save.
        try {
            userId = String.valueOf(UserHelper.getUser(mActivity).getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fields go in the order name, phone, postal code, the three address parts, then
        // detail; loadAddress fills them by position.
        CheckAddressActivity.loadAddress(this, userId, tityId, et_name, et_phone_number, et_pc_number, et_address1, et_address2,
                et_address3, et_address_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * On "200" goes back to CheckAddressActivity, which reloads the saved address.
     */
    private void save() {
        // Field values are read when save is clicked; the same seven values as the add call are
        // sent, followed by userId and then tityId.
        CheckAddressActivity.send(this, Api.getDefault().saveOrderAchieveingAddress(et_name.getText().toString(), et_phone_number.getText().toString(),
                et_pc_number.getText().toString(), et_address1.getText().toString(), et_address2.getText().toString(),
                et_address3.getText().toString(), et_address_content.getText().toString(), userId, tityId), true);
    }
}
