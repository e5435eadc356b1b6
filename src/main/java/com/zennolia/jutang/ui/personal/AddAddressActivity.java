/*
 * Collects a new delivery address and posts it for the logged-in user. initView binds seven text
 * fields and the save button. A click reads the user id from UserHelper and calls save, which
 * sends the fields in the order name, phone, postal code, three address parts and detail, then the
 * user id. On status "200" it toasts the message and opens a fresh AddressActivity. Other statuses
 * and failures show the message and leave the form filled.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.utils.UserHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 个人中心
     添加地址
 */
public class AddAddressActivity extends AbsBaseActivity implements View.OnClickListener{
    Intent intent;
    private EditText et_name,et_phone_number,et_pc_number,et_address1,et_address2,
            et_address3,et_address_content ;
    private Button btn_save ;
    @Override
    protected int layoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        et_name = (EditText)findViewById(R.id.et_name);
        et_phone_number = (EditText)findViewById(R.id.et_phone_number);
        et_pc_number = (EditText)findViewById(R.id.et_pc_number);
        et_address1 = (EditText)findViewById(R.id.et_address1);
        et_address2 = (EditText)findViewById(R.id.et_address2);
        et_address3 = (EditText)findViewById(R.id.et_address3);
        et_address_content = (EditText)findViewById(R.id.et_address_content);


        btn_save = (Button)findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        commonToolBarStyle("收货地址");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save:
                try {
                    // getUser can throw; the catch prints it, asks the user to log in again and
                    // sends nothing. An id of 7 is sent as "7".
                    save(String.valueOf(UserHelper.getUser(mActivity).getUserId()));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUitl.showShort("用户信息异常，请重新登陆");
                }
                break;
            default:
                break;
        }
    }

    /**
     * On "200" the list opens anew (AddressActivity finished itself when it opened this screen).
     */
    private void save(String userId) {
        // Text is read at click time and sent as typed, so empty fields go as empty strings. The
        // request runs on the io scheduler and the callbacks on the main thread, where they may
        // touch views.
        Api.getDefault().addOrderAchieveingAddress(et_name.getText().toString(), et_phone_number.getText().toString(),
                et_pc_number.getText().toString(), et_address1.getText().toString(), et_address2.getText().toString(),
                et_address3.getText().toString(), et_address_content.getText().toString(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<Object>>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        // Any status other than "200" keeps this screen open so the user can
                        // correct the form.
                        if ("200".equals(response.getStatus())) {
                            ToastUitl.showShort(response.getMsg());
                            startActivity(new Intent(mActivity, AddressActivity.class));
                            finish();
                        } else {
                            showErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showErrorTip(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
