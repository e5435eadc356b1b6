/*
 * Base activity that adds, on top of the library BaseActivity: a shared toolbar, a timed loading
 * dialog, share, collect and right-hand toolbar menus, and navigation through named activity
 * lists. On create it initializes ShareSDK. If its intent carries a list name, it registers itself
 * in AppApplication under that name. finish removes the latest entry of that list, while
 * listFinish closes the activity without touching the list so popActivityList can close a whole
 * group. getToolbar needs the toolbar that initToolBar found before any title, navigation or
 * visibility call.
 */
package com.zennolia.jutang.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.zennolia.jutang.R;
import com.zennolia.jutang.app.AppApplication;
import com.zennolia.jutang.app.AppConstant.INTENT_DATA;
import com.zennolia.jutang.ui.guide.view.LoginActivity;
import com.zennolia.jutang.utils.UserHelper;
import com.zennolia.jutang.widget.dialog.ALLoadingDialog;

/**
 * 基础类Activity
 */
public abstract class AbsBaseActivity<T extends BasePresenter, E extends BaseModel> extends BaseActivity<T, E> {

    //加载动画对话框
    private ALLoadingDialog alLoadingDialog;

    /**
     * Bound to the looper of the thread that constructs the activity, and used only to schedule
     * the delayed dialog close.
     */
    private Handler handler = new Handler();

    /**
     * 页面栈的名字
     */
    protected String actListName = null;

    /**
     * 公共toolbar
     */
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化ShareSDK
        ShareSDK.initSDK(this);

        // The name is the extra that startList sets. If it is missing or empty, this activity
        // joins no list.
        actListName = getIntent().getStringExtra(INTENT_DATA.INTENT_DATA_ACT_LIST);
        if (!TextUtils.isEmpty(actListName)) {
            AppApplication.getContext().pushActivityList(actListName, this);
        }
    }

    @Override
    public void finish() {
        // Only activities that were registered touch the list. popActivity removes the most
        // recently pushed entry of that list.
        if (!TextUtils.isEmpty(actListName)) {
            AppApplication.getContext().popActivity(actListName);
        }
        super.finish();
    }

    /**
     * Skips the list removal, because popActivityList finishes each entry and then clears the list
     * itself.
     */
    public void listFinish() {
        super.finish();
    }

    @Override
    protected void preInitView() {
        // Fills toolbar. A layout without R.id.toolbar leaves it null, and getToolbar then throws.
        initToolBar();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 子类实现 初始化Toolbar
     */
    protected void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * 通用toolbar样式,添加后退按钮,主色调展示
     * @param title
     */
    protected void commonToolBarStyle(String title) {
        // The action bar is set first, then setCenterTitle clears its default title and shows the
        // centered one instead.
        setSupportActionBar(getToolbar());
        setCenterTitle(title, Color.WHITE);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.primary));
        addNavigationButton();
    }

    @Override
    protected void afterCreated() {
    }

    /**
     * 加载页面动画
     */
    @Override
    protected void loadingAnim() {
        showLoadingAnimLittleWhile();
    }

    /**
     * 加载页面动画,持续一段时间后自动关闭
     */
    protected void showLoadingAnimLittleWhile() {
        // The default duration is 800 ms.
        showLoadingAnimLittleWhile(800);
    }

    /**
     * 加载页面动画,持续一段时间后自动关闭
     *
     * @param time 毫秒数
     */
    protected void showLoadingAnimLittleWhile(long time) {
        showLoadingAnim();
        // The timer is cancelled only when the screen is destroyed. Example: a 800 ms show at t=0
        // and another at t=500 both fire, so the dialog closes at t=800, not t=1300.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingAnim();
            }
        }, time);
    }

    @Override
    protected void onDestroy() {
        // A screen left before the delay drops the pending close and closes a dialog still showing.
        handler.removeCallbacksAndMessages(null);
        hideLoadingAnim();
        super.onDestroy();
    }

    /**
     * 动画显示调用
     */
    protected void showLoadingAnim() {
        // The dialog is created lazily and reused. The isShowing check stops a second show on a
        // dialog already visible.
        if (alLoadingDialog == null) {
            alLoadingDialog = new ALLoadingDialog(mActivity);
        }
        if (!alLoadingDialog.isShowing()) {
            alLoadingDialog.show();
        }
    }

    /**
     * 动画资源判断进行消失
     */
    protected void hideLoadingAnim() {
        if (alLoadingDialog == null) {
            // The dialog may be created here only to be queried; a new dialog is not showing, so
            // nothing is dismissed.
            alLoadingDialog = new ALLoadingDialog(mActivity);
        }
        if (alLoadingDialog.isShowing()) {
            alLoadingDialog.dismiss();
        }
    }

    /**
     * 设置toolbar中央title
     *
     * @param title
     */
    protected void setCenterTitle(String title) {
        ((TextView) getToolbar().findViewById(R.id.toolbar_title)).setText(title);
        // The title text goes to the centered TextView, so the toolbar and activity titles are
        // blanked to keep the default left title empty.
        getToolbar().setTitle("");
        setTitle("");
    }

    /**
     * 设置toolbar中央title
     *
     * @param title
     * @param titleColor
     */
    protected void setCenterTitle(String title, int titleColor) {
        ((TextView) getToolbar().findViewById(R.id.toolbar_title)).setTextColor(titleColor);
        // The color is applied before the text is set.
        setCenterTitle(title);
    }

    /**
     * 添加导航返回
     */
    protected void addNavigationButton() {
        addNavigationButton(R.mipmap.back_common);
    }

    /**
     * 添加导航返回
     */
    protected void addNavigationButton(@DrawableRes int drawable) {
        getToolbar().setNavigationIcon(drawable);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks go through naviClick so subclasses can override it. By default it calls
                // finish, which also pops the activity list.
                naviClick();
            }
        });
    }

    /**
     * 导航按钮事件点击
     */
    protected void naviClick() {
        finish();
    }

    /**
     * 获取toolbar
     *
     * @return
     */
    protected Toolbar getToolbar() {
        if (toolbar == null) {
            // Fails at once with a message when the layout has no common toolbar.
            throw new NullPointerException("toolbar is null,please add common toolbar in layout");
        }
        return toolbar;
    }

    /**
     * 显示分享菜单按钮
     *
     * @param clickListener
     */
    protected void showShareMenu(View.OnClickListener clickListener) {
        findViewById(R.id.tool_menu_share).setVisibility(View.VISIBLE);
        findViewById(R.id.tool_menu_share).setOnClickListener(clickListener);
    }

    /**
     * 隐藏分享菜单
     */
    protected void hideShareMenu() {
        findViewById(R.id.tool_menu_share).setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // Seeds the collect button's tag with false, because the toggles cast the tag to Boolean.
        // Layouts without the button skip this step.
        ImageView imageView = (ImageView) findViewById(R.id.tool_menu_collect);
        if (imageView != null) {
            imageView.setTag(false);
        }
    }

    /**
     * 显示收藏按钮
     *
     * @param clickListener
     */
    protected void showCollectMenu(final View.OnClickListener clickListener) {
        final ImageView menu = (ImageView) findViewById(R.id.tool_menu_collect);
        if (menu != null) {
            menu.setVisibility(View.VISIBLE);
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs on every click. The icon flips only when the user
                    // is logged in: tag false gives true, the checked star and a tag of true.
                    clickListener.onClick(menu);

                    //首先判断登陆信息
                    if (AbsBaseActivity.loginStatus()) {
                        // A null tag is treated as not collected.
                        if (v.getTag() == null) {
                            v.setTag(false);
                        }

                        boolean bIsCollected = !(Boolean) v.getTag();
                        menu.setImageDrawable(!bIsCollected ? getResources().getDrawable(R.mipmap.zj_ic_star_collect_unchecked) : getResources().getDrawable(R.mipmap.zj_ic_star_collect_checked));
                        menu.setTag(bIsCollected);
                    }

                }
            });
        }
    }

    protected void hideCollectMenu() {
        findViewById(R.id.tool_menu_collect).setVisibility(View.GONE);
    }

    /**
     * 切换收藏的状态
     */
    protected void switchCollectStatus() {
        final ImageView menu = (ImageView) findViewById(R.id.tool_menu_collect);

        // Relies on the Boolean tag set by initView or an earlier toggle, and inverts it. The new
        // state true shows the checked star.
        boolean bIsCollected = !(Boolean) menu.getTag();
        menu.setImageDrawable(!bIsCollected ? getResources().getDrawable(R.mipmap.zj_ic_star_collect_unchecked) : getResources().getDrawable(R.mipmap.zj_ic_star_collect_checked));
        menu.setTag(bIsCollected);
    }

    /**
     * 设置收藏的状态
     */
    protected void switchCollectStatus(boolean isCollected) {
        final ImageView menu = (ImageView) findViewById(R.id.tool_menu_collect);

        // Sets the state directly, without reading the current tag.
        boolean bIsCollected = isCollected;
        menu.setImageDrawable(bIsCollected ? getResources().getDrawable(R.mipmap.zj_ic_star_collect_checked) : getResources().getDrawable(R.mipmap.zj_ic_star_collect_unchecked));
        menu.setTag(bIsCollected);
    }

    /**
     * 显示右侧菜单按钮
     *
     * @param clickListener
     */
    protected void showRightMenu(View.OnClickListener clickListener) {
        findViewById(R.id.tool_menu_right).setVisibility(View.VISIBLE);
        findViewById(R.id.tool_menu_right).setOnClickListener(clickListener);
    }

    /**
     * 显示右侧菜单按钮
     */
    protected void showRightMenu() {
        findViewById(R.id.tool_menu_right).setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧菜单按钮内容
     *
     * @param txt
     */
    protected void setRightMenuTxt(String txt) {
        ((TextView) findViewById(R.id.tool_menu_right)).setText(txt);
    }

    /**
     * 获取menu内容
     */
    protected String getRightMenuTxt() {
        return ((TextView) findViewById(R.id.tool_menu_right)).getText().toString();
    }

    /**
     * 隐藏右侧菜单按钮
     */
    protected void hideRightMenu() {
        findViewById(R.id.tool_menu_right).setVisibility(View.GONE);
    }

    /**
     * 隐藏ToolBar
     */
    protected void hideToolBar() {
        getToolbar().setVisibility(View.GONE);
    }

    /**
     * 显示ToolBar
     */
    protected void showToolBar() {
        getToolbar().setVisibility(View.VISIBLE);
    }

    public static boolean loginStatus() {
        // Static so it can be called without an instance, as the collect click handler does. It
        // reads the login state through UserHelper with the application context.
        return UserHelper.loginStatus(AppApplication.getAppContext());
    }

    /**
     * 普通登陆
     */
    public void jump2Login() {
        // Opens login in the list named "login", so the screens of the login flow can later be
        // closed together with popAllList.
        startList("login", LoginActivity.class);
    }

    /**
     * 登陆
     */
    public void jump2Login(String type) {
        startList("login", LoginActivity.class, type);
    }

    /**
     * 页面跳转,带栈名字
     *
     * @param dimension 栈的名字
     * @param clz       下一个页面类名字
     */
    protected void startList(String dimension, Class clz) {
        Intent it = new Intent(mActivity, clz);
        if (!TextUtils.isEmpty(dimension)) {
            it.putExtra(INTENT_DATA.INTENT_DATA_ACT_LIST, dimension);
        }
        startActivity(it);
    }

    /**
     * 页面跳转,带栈名字
     *
     * @param dimension 栈的名字
     * @param clz       下一个页面类名字
     * @param data1     存储的数据1
     */
    protected void startList(String dimension, Class clz, String data1) {
        Intent it = new Intent(mActivity, clz);
        if (!TextUtils.isEmpty(dimension)) {
            it.putExtra(INTENT_DATA.INTENT_DATA_ACT_LIST, dimension);
        }
        // data1 is always put, even when it is null.
        it.putExtra(INTENT_DATA.INTENT_DATA_1, data1);
        startActivity(it);
    }

    /**
     * 页面跳转,带栈名字
     *
     * @param dimension 栈的名字
     * @param it        intent
     */
    protected void startList(String dimension, Intent it) {
        if (!TextUtils.isEmpty(dimension)) {
            it.putExtra(INTENT_DATA.INTENT_DATA_ACT_LIST, dimension);
        }
        startActivity(it);
    }

    protected void popAllList() {
        // Closes every activity in this activity's own list. When actListName is null, no list is
        // found and nothing is finished.
        AppApplication.getContext().popActivityList(actListName);
    }
}
