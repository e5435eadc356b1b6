package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.AddressAdapter;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.ui.personal.main.PersonalActivity;

/** 个人中心
    我的收货地址
 */
public class AddressActivity extends AbsBaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{
    Intent intent;
    private ListView lv_adress ;
    private Button btn_add ;
    @Override
    protected int layoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        lv_adress = (ListView)findViewById(R.id.lv_adress);
        // The adapter receives this activity as its context.
        lv_adress.setAdapter(new AddressAdapter(this));
        lv_adress.setOnItemClickListener(this);
        btn_add = (Button)findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);

        commonToolBarStyle("我的收货地址");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                // Finishes after launching, so this list is not left underneath the new screen.
                intent = new Intent(this,AddAddressActivity.class);
                startActivity(intent);
                finish();
                break;
            // Opens the personal center as a new screen and finishes this one, instead of
            // returning to an earlier instance.
            case R.id.btn_back:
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
        // Every row opens the same detail screen. Neither position nor id is put into the intent.
        switch (parent.getId()){
            case R.id.lv_adress:
                intent = new Intent(this,CheckAddressActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
