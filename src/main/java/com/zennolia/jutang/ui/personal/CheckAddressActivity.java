package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

/**
 * 个人中心
 * 我的收货地址
 */
public class CheckAddressActivity extends AbsBaseActivity implements View.OnClickListener  {
    Intent intent;
    private EditText et_name, et_phone_number, et_pc_number, et_address1, et_address2,
            et_address3, et_address_content;
    private Button btn_delete, btn_change;

    @Override
    protected int layoutId() {
        return R.layout.activity_check_address;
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

        btn_delete = (Button) findViewById(R.id.btn_delete);
        btn_change = (Button) findViewById(R.id.btn_change);
        btn_delete.setOnClickListener(this);
        btn_change.setOnClickListener(this);

        commonToolBarStyle("收货地址");
        // The right menu label and its click handler are set separately. This handler only shows a
        // toast.
        setRightMenuTxt("设置为默认");
        showRightMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUitl.showShort("设置为默认");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                break;
            case R.id.btn_change:
                // Opens the editor on top without finishing, so back returns here. No address data
                // goes into the intent.
                intent = new Intent(this, ChangeAddressActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
