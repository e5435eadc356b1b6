/*
 * Lists the logged-in user's orders. initView sets an empty OrderAdapter on the list. afterCreated
 * fetches the orders once for the user id and, on status "200", replaces the adapter's rows
 * through resetData; otherwise it shows the message. Tapping a row opens OrderContentActivity on
 * top of this list. If getUser throws, the exception is printed and no request is made.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.OrderAdapter;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.po.OrderPo;
import com.zennolia.jutang.utils.UserHelper;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心
 *   我的订单
 */
public class OrderActivity extends AbsBaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{
    Intent intent;
    private ListView lv_order ;
    private OrderAdapter adapter;
    @Override
    protected int layoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        lv_order = (ListView) findViewById(R.id.lv_order);
        adapter = new OrderAdapter(this);
        lv_order.setAdapter(adapter);
        lv_order.setOnItemClickListener(this);
        commonToolBarStyle("我的订单");
    }

    @Override
    protected void afterCreated() {
        // Unlike AddressActivity, this loads only when the screen is created, so returning from an
        // order does not refresh the list.
        try {
            Api.getDefault().getOrderList(String.valueOf(UserHelper.getUser(mActivity).getUserId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<ArrayList<OrderPo>>>() {
                        @Override
                        public void onSuccess(ApiResponse<ArrayList<OrderPo>> response) {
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

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Switching on parent.getId() limits the handling to lv_order; other lists sharing this
        // listener are ignored.
        switch (parent.getId()){
            case R.id.lv_order:
                // No data is put on the intent; OrderContentActivity reads none.
                intent = new Intent(this,OrderContentActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
