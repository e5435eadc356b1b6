/*
 * Shows one order's detail layout with a pay button. A pay tap only shows a short toast, and
 * afterCreated loads nothing, so no order data reaches this screen.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

/**
 * 个人中心
 *  我的订单
 *   订单详情
 */
public class OrderContentActivity extends AbsBaseActivity implements View.OnClickListener {
    Intent intent;
    private Button bt_pay;

    @Override
    protected int layoutId() {
        return R.layout.activity_ordercontent;
    }

    @Override
    protected void initView() {
        bt_pay = (Button) findViewById(R.id.bt_pay);
        // The activity handles the click itself; onClick tells buttons apart by id.
        bt_pay.setOnClickListener(this);
        commonToolBarStyle("我的订单");
    }

    @Override
    protected void afterCreated() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_pay:
                Toast.makeText(this,"支付",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
