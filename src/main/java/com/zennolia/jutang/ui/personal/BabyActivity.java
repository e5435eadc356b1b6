/*
 * Shows the activity_baby layout under a titled toolbar and looks up imageView3; it sends no
 * requests, and its onClick does nothing.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

/**
 * 个人中心
 *  宝宝成就
 */
public class BabyActivity extends AbsBaseActivity implements View.OnClickListener{
    Intent intent;
    private ImageView imageView3;
    @Override
    protected int layoutId() {
        return R.layout.activity_baby;
    }

    @Override
    protected void initView() {
        imageView3 = (ImageView)findViewById(R.id.imageView3);

        commonToolBarStyle("宝宝成就");
    }

    @Override
    public void onClick(View v) {

    }
}
