/*
 * Collects a phone number and code and sends them, together with nickname, openid, sex and head
 * image URL taken from intent extras, to the bind request. Text watchers mirror the phone and code
 * fields into strings. Tapping the code link sends the phone through the presenter, and tapping
 * bind sends phone, code and the extras, after which addBindBean or showLoadFailMsg ends the flow.
 * The other view callbacks are empty, so the answer to the code request is never shown.
 */
package com.zennolia.jutang.ui.guide.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.po.User;
import com.zennolia.jutang.ui.guide.bean.BindBean;
import com.zennolia.jutang.ui.guide.bean.IdentifyBean;
import com.zennolia.jutang.ui.guide.bean.LoginBean;
import com.zennolia.jutang.ui.guide.contract.GuidePresenter;
import com.zennolia.jutang.ui.guide.contract.GuideView;
import com.zennolia.jutang.ui.guide.presenter.GuidePresenterImpl;
import com.zennolia.jutang.ui.personal.main.PersonalActivity;
import com.zennolia.jutang.utils.UserHelper;
import com.zennolia.jutang.widget.TimeCount;

public class BindActivity extends AbsBaseActivity implements View.OnClickListener, GuideView {

    @Bind(R.id.btn_bind)
    Button mBtnBind;
    @Bind(R.id.txt_getcode)
    TextView mTxtGetCode;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.cb_rules)
    CheckBox cbRules;
    private TimeCount timeCount;
    private String phone;
    private String code;
    private GuidePresenter guidePresenter;
    private String nickName;
    private String openId;
    private int sex;
    private String headImgUrl;


    @Override
    protected int layoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void loadingAnim() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickname");
        openId = intent.getStringExtra("openid");
        // sex defaults to 0 when the extra is missing; the string extras are left null in that
        // case.
        sex = intent.getIntExtra("sex", 0);
        headImgUrl = intent.getStringExtra("headimgurl");
        guidePresenter = new GuidePresenterImpl(this);
        mBtnBind.setOnClickListener(this);
        mTxtGetCode.setOnClickListener(this);
        timeCount = new TimeCount(mTxtGetCode, 30 * 1000L, 1000L);
        commonToolBarStyle("绑定账号");
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_from_left_common, R.anim.slide_out_to_right_common);
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // phone and code stay null until their field is first edited, and both click
                // branches read these strings rather than the EditText itself.
                phone = mEtPhone.getText().toString();
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = mEtCode.getText().toString();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the code link and the bind button are registered with this listener; any other id
        // falls through the switch unhandled.
        switch (v.getId()) {
            case R.id.txt_getcode:
                // The request is sent and timeCount started only when isMobileNO accepts the
                // phone; otherwise a toast is shown and nothing else happens.
                boolean b = FormatUtil.isMobileNO(phone);
                if (b) {
                    guidePresenter.loadData(phone);
                    timeCount.start();
                } else {
                    ToastUitl.showShort("手机号不正确!");
                }
                break;
            case R.id.btn_bind:
                // The agreement checkbox is checked before anything else, so while it is unchecked
                // neither the phone nor the code is looked at.
                if (!cbRules.isChecked()) {
                    ToastUitl.showShort("请阅读用户协议");
                    return;
                }
                boolean flag = FormatUtil.isMobileNO(phone);
                if (flag && !TextUtils.isEmpty(code)) {
                    // The dialog is shown before the request; addBindBean and showLoadFailMsg
                    // cancel it.
                    LoadingDialog.showDialogForLoading(this, "绑定登陆中...", true);
                    // Integer.parseInt needs code to be a decimal int: "0123" becomes 123, losing
                    // the leading zero, and text that is not a number throws NumberFormatException
                    // instead of reaching the presenter.
                    guidePresenter.loadBind(phone, Integer.parseInt(code), nickName, openId, sex, headImgUrl);
                } else {
                    ToastUitl.showShort("登录失败!");
                }
                break;
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Login and identify answers are not used by this screen; only bind results and failures
     * change the UI.
     */
    @Override
    public void addLoginData(LoginBean loginBean) {

    }

    @Override
    public void addIdentifyData(IdentifyBean identifyBean) {

    }

    @Override
    public void addBindBean(BindBean bindBean) {
        // Status is compared as the string "200". On success the user is stored first; with
        // LOGIN_REQUEST_TYPE_FIRST_IN PersonalActivity opens before popAllList, and any other
        // value only calls popAllList. A non-2xx answer arrives as a null bean and fails like any other.
        if (bindBean != null && "200".equals(bindBean.getStatus())) {
            // getData() is read without a null check, so a "200" answer must carry a data part
            // with the user id.
            UserHelper.login(this, new User(bindBean.getData().getUserId()));
            LoadingDialog.cancelDialogForLoading();
            if (LoginActivity.loginRequestType == LoginActivity.LOGIN_REQUEST_TYPE_FIRST_IN) {
                startActivity(new Intent(this, PersonalActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right_common, R.anim.slide_out_to_left_common);
                popAllList();
            } else {
                popAllList();
            }
        } else {
            ToastUitl.showShort("登录失败!");
            LoadingDialog.cancelDialogForLoading();
        }
    }

    @Override
    public void showLoadFailMsg(String msg) {
        ToastUitl.showShort(msg);
        LoadingDialog.cancelDialogForLoading();
    }


    /**
     * Opens the binding rules page; it is wired through the view binder's debounced listener, not
     * through onClick.
     */
    @OnClick(R.id.bind_rules)
    void ruleClick(View v){
        startActivity(new Intent(mActivity, BindRulesActivity.class));
    }

    /**
     * Back uses the same finish and slide animation as the toolbar's navigation button.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left_common,R.anim.slide_out_to_right_common);
    }
}
