/*
 * Drives two ways of logging in: a phone number with an SMS code, and WeChat authorization. Text
 * watchers copy the two inputs into phoneNumber and code, and onClick checks them before passing
 * them to GuidePresenter, which reports back through the GuideView methods implemented here.
 * WeChat authorization hands back an openid or a profile map, and judgeBind asks the server
 * whether that openid is bound, then either logs the user in or opens BindActivity. The static
 * loginRequestType is set from the launching intent and decides whether a successful login also
 * opens PersonalActivity.
 */
package com.zennolia.jutang.ui.guide.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.zennolia.jutang.R;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.po.User;
import com.zennolia.jutang.ui.guide.bean.BindBean;
import com.zennolia.jutang.ui.guide.bean.IdentifyBean;
import com.zennolia.jutang.ui.guide.bean.LoginBean;
import com.zennolia.jutang.ui.guide.contract.GuidePresenter;
import com.zennolia.jutang.ui.guide.contract.GuideView;
import com.zennolia.jutang.ui.guide.presenter.GuidePresenterImpl;
import com.zennolia.jutang.ui.personal.main.PersonalActivity;
import com.zennolia.jutang.utils.AuthorizeUtils;
import com.zennolia.jutang.utils.UserHelper;
import com.zennolia.jutang.widget.TimeCount;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends AbsBaseActivity implements GuideView, View.OnClickListener, AuthorizeUtils.AuthorizeListener {
    /**
     * 登录操作来源于：首次进入
     */
    public static final int LOGIN_REQUEST_TYPE_FIRST_IN = 0;
    /**
     * 登录操作来源于：底部tab跳转
     */
    public static final int LOGIN_REQUEST_TYPE_JUMP = 1;

    /**
     * 登录来源标志，默认为底部tab跳转
     */
    public static int loginRequestType = LOGIN_REQUEST_TYPE_JUMP;
    /**
     * These five fields are filled by LoginActivity$$ViewBinder from the ids named in each
     * annotation.
     */
    @Bind(R.id.et_phoneNumber)
    EditText mEtPhoneNumber;
    @Bind(R.id.et_identifyCode)
    EditText mEtIdentifyCode;
    @Bind(R.id.txt_identify)
    TextView mTxtIdentify;
    @Bind(R.id.txt_login)
    TextView mTxtLogin;
    @Bind(R.id.img_weChat)
    ImageView mImgWeChat;

    /**
     * Countdown tied to the code-request text; it is started in onClick right after a code is
     * requested.
     */
    private TimeCount timeCount;

    /**
     * 手机号
     */
    private String phoneNumber;

    /**
     * 验证码
     */
    private String code;

    /**
     * Created in initView with this activity as its GuideView.
     */
    private GuidePresenter mGuidePresenter;

    /**
     * Set only on a successful phone login, from the returned LoginBean.
     */
    private User user;

    /**
     * 读取别的界面传过来的登录来源，未传时设置为底部tab跳转
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loginRequestType is static, so every creation overwrites it: "0" selects FIRST_IN, "1"
        // selects JUMP, and a missing or empty extra falls back to JUMP. It is set before
        // super.onCreate so it is already in place for anything the base class runs during
        // creation.
        String intentData = getIntent().getStringExtra("INTENT_DATA_1");
        if (!TextUtils.isEmpty(intentData)) {
            loginRequestType = Integer.parseInt(intentData);
        } else {
            loginRequestType = LOGIN_REQUEST_TYPE_JUMP;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void loadingAnim() {

    }

    @Override
    protected void initView() {
        // Until the first edit, code and phoneNumber stay null; TextUtils.isEmpty treats null as
        // empty, so a login tap before typing a code is refused.
        mEtIdentifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = mEtIdentifyCode.getText().toString();
            }
        });

        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = mEtPhoneNumber.getText().toString();
            }
        });
        // All three clickable views route to the one onClick below, which switches on the view id.
        mImgWeChat.setOnClickListener(this);
        mTxtIdentify.setOnClickListener(this);
        mTxtLogin.setOnClickListener(this);
        mGuidePresenter = new GuidePresenterImpl(this);
        // 30000 ms in total with a 1000 ms interval gives thirty one-second ticks.
        timeCount = new TimeCount(mTxtIdentify, 30000, 1000);
    }

    @Override
    protected void afterCreated() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void addLoginData(LoginBean loginBean) {
        // Success depends on the exact message text "登录成功". Any other message shows a failure
        // toast, and a null message or a null bean (a non-2xx answer) shows "数据为空". Each
        // outcome closes the loading dialog.
        if (loginBean != null && loginBean.getMsg() != null) {
            boolean isSuccess = loginBean.getMsg().equals("登录成功");
            if (isSuccess) {
                // The new User is stored through UserHelper before the dialog is closed and the
                // screen changes.
                user = new User(loginBean);
                UserHelper.login(this, user);
                LoadingDialog.cancelDialogForLoading();
                // Only a login reached from first entry opens PersonalActivity; popAllList runs
                // for both sources.
                if (loginRequestType == LOGIN_REQUEST_TYPE_FIRST_IN) {
                    startActivity(new Intent(this, PersonalActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_right_common, R.anim.slide_out_to_left_common);
                }
                popAllList();
            } else {
                ToastUitl.showShort("登录失败");
                LoadingDialog.cancelDialogForLoading();
            }
        } else {
            ToastUitl.showShort("数据为空");
            LoadingDialog.cancelDialogForLoading();
        }

    }

    /**
     * The answer to a code request is not used; the countdown started in onClick runs whatever the
     * server replies.
     */
    @Override
    public void addIdentifyData(IdentifyBean identifyBean) {

    }


    @Override
    public void addBindBean(BindBean bindBean) {

    }


    @Override
    public void showLoadFailMsg(String msg) {
        // Closes the dialog opened by a login tap, so a failed request does not leave it spinning.
        ToastUitl.showShort(msg);
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_weChat:
                // The authorization result arrives through secondLoad with an openid or through
                // complete with a profile map; both lead to judgeBind.
                Platform platform = ShareSDK.getPlatform(this, Wechat.NAME);
                //this为包含了Activity的Context
                AuthorizeUtils.authorize(platform, this);

                break;
            case R.id.txt_identify:
                // The number is checked before the request goes out, and the countdown starts
                // right after the request without waiting for any reply.
                boolean mobileNO = FormatUtil.isMobileNO(phoneNumber);
                if (mobileNO) {
                    mGuidePresenter.loadData(phoneNumber);
                    timeCount.start();
                } else {
                    ToastUitl.showShort("手机号不正确!");
                }

                break;
            case R.id.txt_login:
                boolean mobileNo = FormatUtil.isMobileNO(phoneNumber);
                // Both a valid mobile number and a non-empty code are needed; the code is sent as
                // an int, so "0123" is sent as 123.
                if (mobileNo && !TextUtils.isEmpty(code)) {
                    //登录
                    LoadingDialog.showDialogForLoading(this, "登录中...", true);
                    mGuidePresenter.loadBody(phoneNumber, Integer.parseInt(code));
                } else {
                    ToastUitl.showShort("登录失败!");
                }

                break;
        }
    }

    @Override
    public void secondLoad(String openid) {
        judgeBind(openid);
        overridePendingTransition(R.anim.slide_in_from_right_common, R.anim.slide_out_to_left_common);
    }

    @Override
    public void complete(HashMap<String, Object> map) {
        judgeBind(map);
        overridePendingTransition(R.anim.slide_in_from_right_common, R.anim.slide_out_to_left_common);
    }

    /**
     * Runs the isBand query on an io thread and handles the reply on the main thread. With status
     * "200" and user data the user is logged in; with status "200" and null data BindActivity
     * opens carrying the openid; any other status does nothing here. A failed request shows an
     * error tip.
     */
    private void judgeBind(final String openid) {
        Api.getDefault()
                .isBand(openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<User>>() {
                    @Override
                    public void onSuccess(ApiResponse<User> resp) {
                        // Comparing from the literal side means a null status counts as not "200"
                        // rather than throwing.
                        if ("200".equals(resp.getStatus())) {
                            if (resp.getData() != null) {
                                UserHelper.login(LoginActivity.this, resp.getData());
                                LoadingDialog.cancelDialogForLoading();
                                //启动个人中心
                                if (loginRequestType == LOGIN_REQUEST_TYPE_FIRST_IN) {
                                    startActivity(new Intent(LoginActivity.this, PersonalActivity.class));
                                }
                                popAllList();
                            } else {//绑定
                                // An unbound openid opens BindActivity with only the openid extra.
                                startList(actListName, new Intent(LoginActivity.this, BindActivity.class).putExtra("openid", openid));
                            }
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

    private void judgeBind(final HashMap<String, Object> map) {
        // Same flow as the openid version, but an unbound user's WeChat profile is forwarded to
        // BindActivity.
        Api.getDefault()
                .isBand((String) map.get("openid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<User>>() {
                    @Override
                    public void onSuccess(ApiResponse<User> resp) {
                        if ("200".equals(resp.getStatus())) {
                            if (resp.getData() != null) {
                                UserHelper.login(LoginActivity.this, resp.getData());
                                LoadingDialog.cancelDialogForLoading();
                                //启动个人中心
                                if (loginRequestType == LOGIN_REQUEST_TYPE_FIRST_IN) {
                                    startActivity(new Intent(LoginActivity.this, PersonalActivity.class));
                                }
                                popAllList();
                            } else {//绑定
                                Intent intent = new Intent(LoginActivity.this, BindActivity.class);
                                intent.putExtra("openid", (String) map.get("openid"));
                                intent.putExtra("nickname", (String) map.get("nickname"));
                                // The cast unboxes the stored value, so "sex" must hold an
                                // Integer.
                                intent.putExtra("sex", (int) map.get("sex"));
                                intent.putExtra("headimgurl", (String) map.get("headimgurl"));
                                startList(actListName, intent);
                            }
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
    public void cancel() {

    }

    @Override
    public void error(Throwable throwable) {
        // Errors are only logged; no message is shown to the user.
        LogUtils.i(throwable.getMessage());
    }

    @Override
    public void onBackPressed() {
        // Finishes with the same slide animations used for forward navigation.
        finish();
        overridePendingTransition(R.anim.slide_in_from_right_common, R.anim.slide_out_to_left_common);
    }
}
