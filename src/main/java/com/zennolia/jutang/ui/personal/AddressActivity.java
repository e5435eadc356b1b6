/*
 * Lists the logged-in user's delivery addresses and routes to the add and detail screens. onResume
 * fetches the list for the user id and resets the adapter with it on status "200". The add button
 * opens AddAddressActivity and finishes this screen. Tapping a row opens CheckAddressActivity with
 * that address's id as a string extra, leaving this screen below it.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.AddressAdapter;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.app.AppConstant;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.po.AddressPo;
import com.zennolia.jutang.ui.personal.main.PersonalActivity;
import com.zennolia.jutang.utils.UserHelper;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 个人中心
    我的收货地址
 */
public class AddressActivity extends AbsBaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{
    Intent intent;
    private ListView lv_adress ;
    private Button btn_add ;
    private AddressAdapter adapter;
    @Override
    protected int layoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        lv_adress = (ListView)findViewById(R.id.lv_adress);
        // The adapter is set on the list before any data arrives; each successful load replaces
        // its rows through resetData.
        adapter = new AddressAdapter(this);
        lv_adress.setAdapter(adapter);
        lv_adress.setOnItemClickListener(this);
        btn_add = (Button)findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);

        commonToolBarStyle("我的收货地址");
    }

    /**
     * Reloads on every return, so an address added, changed or deleted on another screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // If getUser throws, the exception is only printed: no request is made and the rows from
        // the last load stay.
        try {
            Api.getDefault().getOrderAchieveingAddressList(String.valueOf(UserHelper.getUser(mActivity).getUserId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<ArrayList<AddressPo>>>() {
                        @Override
                        public void onSuccess(ApiResponse<ArrayList<AddressPo>> response) {
                            if ("200".equals(response.getStatus())) {
                                adapter.resetData(response.getData());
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                intent = new Intent(this,AddAddressActivity.class);
                startActivity(intent);
                // Finishing here keeps one list on the stack, since AddAddressActivity starts a
                // new AddressActivity after a save.
                finish();
                break;
            case R.id.btn_back:
                // Opens PersonalActivity as a new screen and closes this one.
                intent = new Intent(this,PersonalActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.lv_adress:
                intent = new Intent(this,CheckAddressActivity.class);
                // The row's AddressPo id goes through String.valueOf, so an id of 12 travels as
                // "12" under INTENT_DATA_1, the key CheckAddressActivity reads in afterCreated.
                intent.putExtra(AppConstant.INTENT_DATA.INTENT_DATA_1, String.valueOf(((AddressPo) adapter.getItem(position)).getMytity_id()));
                startActivity(intent);
                // No finish here, so back returns to this list and onResume reloads it.
                break;
            default:
                break;
        }
    }
}
