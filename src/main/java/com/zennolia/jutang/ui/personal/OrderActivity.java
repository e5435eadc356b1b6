package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.OrderAdapter;
import com.zennolia.jutang.base.AbsBaseActivity;

/**
 * 个人中心
 *   我的订单
 */
public class OrderActivity extends AbsBaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{
    Intent intent;
    private ListView lv_order ;
    @Override
    protected int layoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        lv_order = (ListView) findViewById(R.id.lv_order);
        lv_order.setAdapter(new OrderAdapter(this));
        lv_order.setOnItemClickListener(this);
        commonToolBarStyle("我的订单");
    }

    /**
     * The empty body replaces afterCreated without calling super.
     */
    @Override
    protected void afterCreated() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens the same detail screen. The clicked position is not passed on.
        switch (parent.getId()){
            case R.id.lv_order:
                intent = new Intent(this,OrderContentActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
