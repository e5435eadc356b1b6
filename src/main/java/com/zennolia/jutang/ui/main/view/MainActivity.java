/*
 * Home screen. It builds a presenter to load the home list, fills a ListView from the result, and
 * sends the bottom tabs to the personal or ordering screens, or to login when the user is not
 * logged in. The scan icon asks for the camera permission if it is not granted and then opens the
 * QR scanner, and the scanned text comes back through onActivityResult as a toast. Load results
 * arrive through addData and showLoadFailMsg, and both end the loading animation. Back must be
 * pressed twice within one second to close the screen.
 */
package com.zennolia.jutang.ui.main.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.activity.CaptureActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.AdapterMain;
import com.zennolia.jutang.app.AppConstant;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.ui.common.h5.H5Links;
import com.zennolia.jutang.ui.main.bean.MainBean;
import com.zennolia.jutang.ui.main.contract.MainPresenter;
import com.zennolia.jutang.ui.main.contract.MainView;
import com.zennolia.jutang.ui.main.presenter.MainPresenterImpl;
import com.zennolia.jutang.ui.order.OrderingActivity;
import com.zennolia.jutang.ui.personal.main.PersonalActivity;
import com.zennolia.jutang.utils.UserHelper;

public class MainActivity extends AbsBaseActivity implements MainView{

    private TextView tv1,tv2,tv3;
    private ListView mListView;
    private ImageView mImgScan;

    /**
     * Created in initView, holding this activity as its view.
     */
    private MainPresenter mMainPresenter;

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterCreated() {

    }

    @Override
    protected void loadingAnim() {
        // The animation started here is hidden again by addData or showLoadFailMsg once the load
        // ends.
        showLoadingAnim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The links are set up again each time the screen returns to the foreground, not only on
        // creation.
        H5Links.initLinks();
    }

    @Override
    public void initView() {
        // The load starts before the views below are looked up, and addData needs mListView, so
        // this relies on the result arriving after initView returns.
        mMainPresenter = new MainPresenterImpl(this);
        try {
            // The user id is fixed at 6, and the stored user's id is only logged; if reading it
            // throws, the exception is printed and initView goes on.
            mMainPresenter.loadData(6);
            Log.i("myInfo",""+ UserHelper.getUser(this).getUserId());
        }catch (Exception e){
            e.printStackTrace();
        }

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        mListView = (ListView) findViewById(R.id.listViewMain);
        mListView.setVerticalScrollBarEnabled(false);
        mImgScan = (ImageView) findViewById(R.id.img_scan);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position 2 reacts, with a "stay tuned" toast; positions 0 and 1 and any
                // other row do nothing.
                switch (position){
                    case 0:

                        break;
                    case 1:

                        break;
                    case 2:
                        ToastUitl.showShort("敬请期待");
                        break;
                }
            }
        });

        mImgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForCameraPermission();
            }
        });

    }

    /**
     * REQUEST_PER_CAMERA must match onRequestPermissionsResult, and the scanner's
     * REQUEST_CODE_QR_CODE must match onActivityResult.
     */
    private void requestForCameraPermission() {
        // When the permission is already granted the scanner opens at once; otherwise the system
        // dialog shows and onRequestPermissionsResult opens the scanner if the user grants it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, AppConstant.PERMISSION_REQUEST.REQUEST_PER_CAMERA);
        }else{
            Intent it = new Intent(this, CaptureActivity.class);
            startActivityForResult(it, AppConstant.INTENT_REQUEST.REQUEST_CODE_QR_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // Only a successful scan is shown, read from the scanner's "data" extra; a cancelled
            // scan is ignored.
            case AppConstant.INTENT_REQUEST.REQUEST_CODE_QR_CODE:
                if (resultCode==RESULT_OK){
                    Toast.makeText(this, data.getStringExtra("data"), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // super still runs for every request code, including ones this screen handles.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case AppConstant.PERMISSION_REQUEST.REQUEST_PER_CAMERA:
                // grantResults can be empty if the request is interrupted, so the length is
                // checked first; a denial only shows a toast and the home screen stays.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Intent it = new Intent(this, CaptureActivity.class);
                    startActivityForResult(it, AppConstant.INTENT_REQUEST.REQUEST_CODE_QR_CODE);
                }else{
                    Toast.makeText(MainActivity.this, "请求相机权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Public with a single View argument, the form Android needs for an onClick handler named in a
     * layout.
     */
    public void mainTabClick(View view) {
        switch (view.getId()) {
            //我的
            case R.id.tv1:
                boolean b1 = UserHelper.loginStatus(this);
                if (b1) {
                    startActivity(new Intent(MainActivity.this, PersonalActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_left_common, R.anim.slide_out_to_right_common);
                } else {
                    // When logged out, the "my" tab passes "0" to jump2Login and keeps the left
                    // slide, while the ordering tab below calls jump2Login with no argument and
                    // sets no transition.
                    jump2Login(String.valueOf(0));
                    overridePendingTransition(R.anim.slide_in_from_left_common, R.anim.slide_out_to_right_common);
                }
                break;
            //点餐
            case R.id.tv3:
                boolean b3 = UserHelper.loginStatus(this);
                if (b3) {
                    startActivity(new Intent(MainActivity.this, OrderingActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                } else {
                    jump2Login();
                }
                break;
            //首页
            case R.id.tv2:
                // This is the current home tab, so a tap does nothing.
                break;
        }
    }
    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press can never
     * count as the second of a pair.
     */
    long lastBreak = 0L;
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Example: presses at 10,000 ms and 10,600 ms are 600 ms apart, under 1000, so the second
        // closes the screen; a gap of 1000 ms or more only restarts the window and shows the
        // prompt again.
        if ((now - lastBreak) < 1000){
            finish();
        }else{
            lastBreak = now;
            ToastUitl.showShort("再次点击确认退出");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void addData(MainBean mainBean) {
        // A new adapter is built from each result and replaces any earlier one on the list.
        adapterMain = new AdapterMain(this,mainBean);
        adapterMain.notifyDataSetChanged();
        mListView.setAdapter(adapterMain);
        hideLoadingAnim();
    }
    /**
     * The latest adapter built by addData.
     */
    private AdapterMain adapterMain;
    @Override
    public void showLoadFailMsg(final String msg) {
        //String msg 提示语
        //延迟一秒后提示并隐藏加载动画
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUitl.showShort(msg);
                            hideLoadingAnim();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

}
