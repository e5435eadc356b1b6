/*
 * Sends user feedback with a contact phone. The two text fields are bound by annotation, and the
 * save button calls saveClick, which checks both fields, reads the user id and calls feedBack.
 * feedBack posts userId, phone and content. On status "200" it toasts the server message and
 * finishes; otherwise it shows the message and keeps the text.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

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
    意见反馈
 */
public class FeedBackActivity extends AbsBaseActivity {
    /**
     * Package-private, not private, because the binder assigns target.etContent and
     * target.etCPhone directly.
     */
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.et_phone)
    EditText etCPhone;

    Intent intent;

    @Override
    protected int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        commonToolBarStyle("意见反馈");
    }

    @Override
    protected void afterCreated() {

    }

    @OnClick(R.id.btn_save)
    void saveClick(View view){
        // isEmpty is true for null or zero length, so a field of only spaces passes the check.
        if (TextUtils.isEmpty(etContent.getText()) || TextUtils.isEmpty(etCPhone.getText())) {
            ToastUitl.showShort("请填写内容");
        } else {
            try {
                // userId is passed as an int here, unlike the String ids of the address calls. If
                // getUser throws, nothing is sent and the user is asked to log in again.
                feedBack(UserHelper.getUser(mActivity).getUserId(),etCPhone.getText().toString(),etContent.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUitl.showShort("用户信息异常，请重新登陆");
            }
        }
    }


    private void feedBack(int userId, String phone, String content) {
        Api.getDefault().feedBack(userId, phone, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<ApiResponse>(new ApiCallBack<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if ("200".equals(response.getStatus())) {
                            ToastUitl.showShort(response.getMsg());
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
