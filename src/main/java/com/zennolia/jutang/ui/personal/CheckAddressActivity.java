/*
 * Shows one delivery address and offers delete, edit and set-as-default. afterCreated takes the
 * address id from the intent and the user id from UserHelper; onResume then loads the address into
 * the seven fields through loadAddress. Delete and set-as-default go through send, which toasts on
 * status "200"; delete also finishes, while set-as-default keeps the screen. Edit opens
 * ChangeAddressActivity with the same id. loadAddress and send are static and take the calling
 * activity, so ChangeAddressActivity shares them.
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
import com.zennolia.jutang.app.AppConstant;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.po.AddressPo;
import com.zennolia.jutang.utils.UserHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心
 * 我的收货地址
 */
public class CheckAddressActivity extends AbsBaseActivity implements View.OnClickListener  {
    Intent intent;
    private EditText et_name, et_phone_number, et_pc_number, et_address1, et_address2,
            et_address3, et_address_content;
    private Button btn_delete, btn_change;
    // The address id from AddressActivity and the logged-in user's id, as ApiStores sends them.
    private String tityId, userId;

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
        // The toolbar's right menu is the set-as-default action; its listener reads userId and
        // tityId at tap time, not when the listener is made.
        setRightMenuTxt("设置为默认");
        showRightMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close is false, so the screen stays on the same address after it becomes the
                // default.
                send(CheckAddressActivity.this, Api.getDefault().makeDefaultAddress(userId, tityId), false);
            }
        });

    }

    @Override
    protected void afterCreated() {
        // The id arrives as a string, made by String.valueOf in AddressActivity.
        tityId = getIntent().getStringExtra(AppConstant.INTENT_DATA.INTENT_DATA_1);
        try {
            userId = String.valueOf(UserHelper.getUser(mActivity).getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads on every return, so a change saved in ChangeAddressActivity shows here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Depends on tityId and userId from afterCreated.
        loadAddress(this, userId, tityId, et_name, et_phone_number, et_pc_number, et_address1, et_address2,
                et_address3, et_address_content);
    }

    /**
     * Fills the seven address fields, in the order of the add call's parameters, from /api/mytityxq.
     */
    static void loadAddress(final AbsBaseActivity activity, String userId, String tityId, final EditText... fields) {
        Api.getDefault().orderAchieveingAddressDetail(userId, tityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<AddressPo>>() {
                    @Override
                    public void onSuccess(ApiResponse<AddressPo> response) {
                        if ("200".equals(response.getStatus())) {
                            AddressPo po = response.getData();
                            // values follows the field order, so fields[0] gets takename and
                            // fields[6] gets the address. Callers pass at most seven fields; with
                            // fewer, only the first ones are filled.
                            String[] values = {po.getTakename(), po.getPhone(), po.getPostalcode(), po.getProvince(),
                                    po.getCity(), po.getDistrict(), po.getAddress()};
                            for (int i = 0; i < fields.length; i++) {
                                fields[i].setText(values[i]);
                            }
                        } else {
                            // Other statuses, and failures, show the message on the calling
                            // activity and leave the fields as they were.
                            activity.showErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        activity.showErrorTip(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Toasts the server's message on "200", then closes the screen when close is set.
     */
    static void send(final AbsBaseActivity activity, Observable<ApiResponse<Object>> call, final boolean close) {
        // The call is subscribed here, so the request starts only when send runs; results arrive
        // on the main thread, where the toast and finish happen.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<Object>>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        // Only "200" can finish the activity; other statuses show the message and
                        // keep it open.
                        if ("200".equals(response.getStatus())) {
                            ToastUitl.showShort(response.getMsg());
                            if (close) {
                                activity.finish();
                            }
                        } else {
                            activity.showErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        activity.showErrorTip(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                // Back to the list, which reloads without this address.
                send(this, Api.getDefault().deleteOrderAchieveingAddress(tityId, userId), true);
                break;
            case R.id.btn_change:
                // Opens the editor on top without finishing, so back returns here.
                intent = new Intent(this, ChangeAddressActivity.class);
                // Passes the same id under the same key that afterCreated read, so the editor
                // loads this address.
                intent.putExtra(AppConstant.INTENT_DATA.INTENT_DATA_1, tityId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
