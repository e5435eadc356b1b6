/*
 * Shows contact rich text with a full-width call button below it. afterCreated fetches the contact
 * text and phone number; on status "200" it sets the content and stores the number in phone. A
 * button tap checks CALL_PHONE: with it, callAction opens the dialer; without it, a permission
 * request follows and onRequestPermissionsResult dials on grant. callAction toasts instead while
 * phone is still null, as before the fetch succeeds.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.app.AppConstant;
import com.zennolia.jutang.base.AbsRichTextActivity;
import com.zennolia.jutang.bean.bo.ContactUsBo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 联系我们
 */
public class ContactUsActivity extends AbsRichTextActivity {

    /**
     * Null until a "200" response sets it; callAction checks for null.
     */
    private String phone = null;

    @Override
    protected void initView() {
        super.initView();
        initButton();
        commonToolBarStyle("联系我们");
    }

    @Override
    protected String initContent() {
        return "...";
    }

    //底部按钮
    private void initButton() {
        Button btnContact = new Button(mActivity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnContact.setLayoutParams(lp);
        btnContact.setText("拨打客服电话");
        btnContact.setTextColor(Color.WHITE);
        btnContact.setBackgroundColor(getResources().getColor(R.color.main_blue));


        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // phone is read at tap time, so a tap after the fetch uses the fetched number.
                call(phone);
            }
        });

        addBottom(btnContact);
        //计算按钮高度
        btnContact.measure(0, 0);
        int height = btnContact.getMeasuredHeight();
        setPadding(0, 0, 0, height);
    }

    private void call(String num) {
        // Without CALL_PHONE, this asks for it with REQUEST_PER_CALL. onRequestPermissionsResult
        // matches that code and dials once the permission is granted.
        if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            callAction(num);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, AppConstant.PERMISSION_REQUEST.REQUEST_PER_CALL);
        }
    }

    private void callAction(String phoneNumber) {
        if (phoneNumber == null) {
            ToastUitl.showShort("尚未获取到电话");
        } else {
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; the user
            // still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void afterCreated() {
        super.afterCreated();
        Api.getDefault().settingContactUs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<ApiResponse<ContactUsBo>>(new ApiCallBack<ApiResponse<ContactUsBo>>() {
                    @Override
                    public void onSuccess(ApiResponse<ContactUsBo> model) {
                        if ("200".equals(model.getStatus())) {
                            setContent(model.getData().getContent());
                            phone = model.getData().getTel();
                        } else {
                            showErrorTip(model.getMsg());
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case AppConstant.PERMISSION_REQUEST.REQUEST_PER_CALL:
                // An empty grantResults, as when the request is interrupted, counts as denied and
                // shows the failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callAction(phone);
                } else {
                    Toast.makeText(mActivity, "请求电话权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // The superclass sees every result, including REQUEST_PER_CALL.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
