/*
 * Hosts an H5 page whose settings arrive as a JSON LinkItem in the launching intent, and keeps its
 * own stack of visited http URLs next to the WebView's history. Each time that stack changes,
 * through the first load, link clicks or back navigation, the current URL is parsed for a content
 * id and matched by substring against menu rules. That sets the share, collect and right toolbar
 * buttons, and for logged-in users fetches the collect state from the server. File inputs in the
 * page go through a Chooser popup, and the picked image comes back through onActivityResult to
 * whichever ValueCallback is pending.
 */
package com.zennolia.jutang.ui.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.app.AppConstant;
import com.zennolia.jutang.base.AbsWebActivity;
import com.zennolia.jutang.ui.common.h5.LinkItem;
import com.zennolia.jutang.utils.Chooser;
import com.zennolia.jutang.utils.UserHelper;
import com.zennolia.jutang.widget.MyPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommonWebViewer extends AbsWebActivity {

    /**
     * Intent extra key whose value is the LinkItem JSON parsed in initView; when the extra is
     * absent, linkItem is never assigned.
     */
    public static final String INTENT_DATA_H5 = "INTENT_DATA_H5";
    /**
     * URL substring that marks a heart soup page; used both as a menuLinks key and to choose the
     * collect API in collect and autoLogic.
     */
    private final String SPECIFIC_MENU_HEART_SOUP = "swiperDetails";
    private final String SPECIFIC_MENU_MY_ACTIVITY = "myActivity";
    /**
     * -1 means the user id is not yet known; getUseId fills it lazily and onResume refreshes it.
     */
    private int mUserId = -1;
    private LinkItem linkItem;
    /**
     * Maps a URL substring to a menu spec such as "collect+share"; pages are matched with contains
     * while iterating a HashMap, so if two keys both match, which one applies is not defined.
     */
    private Map<String, String> menuLinks = new HashMap<>();
    /**
     * Back stack of http URLs; the last element is always taken as the current page by share,
     * collect, onResume and the back handlers, so it must never be emptied.
     */
    private ArrayList<String> historyLinks = new ArrayList<>();
    /**
     * Numeric id taken from the current URL's query, or -1 when the URL has none; sent with every
     * collect and status request.
     */
    private int contentId;
    /**
     * Title used when sharing: first the LinkItem title, then replaced by each title the page
     * reports.
     */
    private String webTitle;
    /**
     * Pending chooser callback from the pre-Android 5 path; the Android 5 callback is always
     * checked first, so this one is used only while that one is null.
     */
    private ValueCallback mUploadMessage;
    private ValueCallback mUploadMessageForAndroid5;
    private Chooser chooser;
    /**
     * Filled by the Chooser listener; onActivityResult uses mType to choose between the
     * cropped-bitmap result and the camera file result.
     */
    private MyPopupWindow.Type mType;
    private Uri mUri;
    private File mFile;

    /**
     * Returns the cached user id, loading it from UserHelper on first use; throws when not logged
     * in, and the share and collect click handlers react by sending the user to login.
     */
    private int getUseId() throws Exception {
        if (mUserId == -1) {
            if (!loginStatus()) {
                throw new Exception("please login first");
            }
            mUserId = UserHelper.getUser(mActivity).getUserId();
        }
        return mUserId;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        // Registers the substring menu rules before any navigation can look them up, then applies
        // the toolbar style, title and menu from the LinkItem.
        initToolBar();
        super.initView();
        menuLogic();

        String gen = getIntent().getStringExtra(INTENT_DATA_H5);
        if (gen != null) {
            commonToolBarStyle("加载中");
            linkItem = new Gson().fromJson(gen, LinkItem.class);
            if (linkItem.isToolbar()) {
                setCenterTitle(linkItem.getTitle());
                showToolBar();
            } else {
                hideToolBar();
            }
            initMenu(linkItem.getMenu());
        }
        // Exposes this activity to page JavaScript as window.mynative; on API 17 and later only
        // methods annotated @JavascriptInterface, here close, can be called from the page.
        webView.addJavascriptInterface(this, "mynative");
        chooser = new Chooser(mActivity);
        // The listener only records the chosen source and the camera target; the crop callbacks do
        // nothing because the cropped image is read from the result intent in onActivityResult.
        chooser.addChooserListener(new Chooser.ChooserListener() {
            @Override
            public void getType(MyPopupWindow.Type type) {
                mType = type;
            }

            @Override
            public void getImgUri(Uri ImgUri, File file) {
                mUri = ImgUri;
                mFile = file;
            }

            @Override
            public void getCutPhotoResult(Bitmap bitmap) {

            }

            @Override
            public void getCutPhotoResult(File file) {

            }

            // Passing null completes the WebView's pending file request with no file, which lets
            // the page's file input be used again.
            @Override
            public void cancel() {
                try {
                    if (mUploadMessageForAndroid5 != null) {
                        mUploadMessageForAndroid5.onReceiveValue(null);
                    } else {
                        mUploadMessage.onReceiveValue(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void menuLogic() {
        addMenuLinks(SPECIFIC_MENU_HEART_SOUP, "collect+share");
        addMenuLinks(SPECIFIC_MENU_MY_ACTIVITY, "collect+share");
    }

    /**
     * Called from page JavaScript on a background thread, so the navigation is posted to the UI
     * thread before it touches the WebView.
     */
    @JavascriptInterface
    public void close() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                arrowBack();
            }
        });
    }

    @Nullable
    @Override
    protected String initialUrl() {
        // Seeds the history stack with the first URL and parses its content id before the page
        // loads, so onResume and the menu logic always have a current link.
        String nowLink = linkItem.generateTrueUrl();
        historyLinks.add(nowLink);
        parseContentIdFormLink(nowLink);
        webTitle = linkItem.getTitle();
        return linkItem.generateTrueUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the top of the history stack, which initialUrl has seeded.
        String nowLink = historyLinks.get(historyLinks.size() - 1);
        try {
            // Reloads the user id each time the activity comes to the foreground; if no user is
            // available the exception is only logged and the old value is kept.
            mUserId = UserHelper.getUser(mActivity).getUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Re-queries the collect state so the button matches the server after the activity
        // returns, for example from the login screen.
        autoLogic(nowLink);
    }

    @Override
    protected WebViewClient initWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                if (!TextUtils.isEmpty(request) && request.startsWith("http")) {
                    historyLinks.add(request);
                    parseContentIdFormLink(request);
                    autoLogic(request);
                    //设置menu
                    Iterator<String> iterator = menuLinks.keySet().iterator();
                    while (iterator.hasNext()) {
                        String tmp = iterator.next();
                        if (request.contains(tmp)) {
                            initMenu(menuLinks.get(tmp));
                            view.loadUrl(request);
                            return true;
                        }
                    }

                    //默认
                    hideMenu();
                    view.loadUrl(request);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After every page load, injects a script that makes each anchor with class
                // activity__title--back call mynative.close, so the page's own back link runs the
                // same history-aware arrowBack as the toolbar.
                webView.loadUrl("javascript:" +
                        "function init(){" +
                        "var objs = document.getElementsByTagName(\"a\");" +
                        "for(var i=0;i<objs.length;i++){" +
                        "if(objs[i].className==='activity__title--back'){" +
                        "objs[i].onclick=function(){" +
                        "window.mynative.close();" +
                        "}" +
                        "}" +
                        "}" +
                        "}" +
                        "init();");
            }
        };
    }

    /**
     * Checks the spec by substring, so "collect+share" shows both buttons; it only shows buttons,
     * and callers call hideMenu on the no-match path. Share and collect first require a user id,
     * and collect passes the button's Boolean tag.
     */
    private void initMenu(String menu) {
        if (!TextUtils.isEmpty(menu)) {
            if (menu.contains("right")) {
                showRightMenu(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        right();
                    }
                });
            }
            if (menu.contains("share")) {
                showShareMenu(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            mUserId = getUseId();
                        } catch (Exception e) {
                            e.printStackTrace();
                            jump2Login();
                            return;
                        }
                        share();
                    }
                });
            }
            if (menu.contains("collect")) {
                showCollectMenu(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            mUserId = getUseId();
                        } catch (Exception e) {
                            e.printStackTrace();
                            jump2Login();
                            return;
                        }
                        collect((Boolean) v.getTag());
                    }
                });
            }
        }
    }

    @Override
    protected WebChromeClient initWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setProgress(newProgress);
                    if (progressVisible()) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setProgress(newProgress);
                    if (!progressVisible()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // 构建一个Builder来显示网页中的对话框
                new AlertDialog.Builder(mActivity)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.confirm();
                            }
                        })
                        .show();
                // 返回一个true
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(mActivity)
                        .setTitle("提示")
                        .setMessage(message)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        })
                        .show();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the share title and the toolbar title in step with the page's document
                // title.
                webTitle = title;
                setCenterTitle(title);
            }

            // These openFileChooser overloads are not overrides; older WebView releases, before
            // Android 5, call them by signature. All three lead to openFileChooserImpl, and the
            // accept type and capture arguments are ignored.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooserImpl(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                openFileChooserImplForAndroid5(uploadMsg);
                return true;
            }
        };
    }

    /**
     * Saves the callback before the popup opens, because the result arrives later in
     * onActivityResult.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        chooser.openChooser(ctTotal);
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        chooser.openChooser(ctTotal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (chooser.cameraOK(requestCode, resultCode)) {
            chooser.cutPhoto(300, 300);
        } else if (chooser.choosePhotoOK(requestCode, resultCode)) {
            if (intent != null) {
                chooser.cutPhoto(intent, 300, 300);
            }
        } else if (chooser.cutPhotoOK(requestCode, resultCode)) {
            if (mType == MyPopupWindow.Type.PHOTO) {
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    Bitmap bitmap = (Bitmap) bundle.get("data");
                    if (bitmap != null) {
                        // insertImage returns a content URI string for the saved bitmap, which is
                        // parsed into the Uri handed to the page.
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "pic", "h5Header");
                        Uri lastUri = Uri.parse(path);
                        LogUtils.logd(lastUri.toString());
                        if (intent != null) {
                            if (mUploadMessageForAndroid5 != null) {
                                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{lastUri});
                            } else {
                                mUploadMessage.onReceiveValue(lastUri);
                            }
                        }
                    }
                }
            } else if (mType == MyPopupWindow.Type.CAMERA) {
                // For the camera source the Uri comes from the file the Chooser reported, not from
                // the result intent.
                Uri tmpUri = Uri.fromFile(mFile);
                if (mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{tmpUri});
                } else {
                    mUploadMessage.onReceiveValue(tmpUri);
                }
            }
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(null);
        } else {
            mUploadMessage.onReceiveValue(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted camera request (camera first) opens the chooser.
        if (requestCode == AppConstant.PERMISSION_REQUEST.REQUEST_PER_CHOOSER && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Reopens the chooser popup after the user grants the chooser permission request.
            chooser.openChooser(ctTotal);
        }
    }

    /**
     * Registers a URL substring rule; registering the same substring again replaces its menu spec.
     */
    public void addMenuLinks(String link, String menu) {
        menuLinks.put(link, menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same history logic as the toolbar arrow, and the event
        // is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return bArrowBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void naviClick() {
        arrowBack();
    }

    /**
     * Goes back only when both the WebView and the stack have a previous entry; for example with
     * [A, B] it pops B, goes back, then reapplies A's content id, collect state and menu.
     * Otherwise it closes the activity.
     */
    private void arrowBack() {
        if (webView.canGoBack() && historyLinks.size() > 1) {
            historyLinks.remove(historyLinks.size() - 1);
            webView.goBack();
            String nowLink = historyLinks.get(historyLinks.size() - 1);
            parseContentIdFormLink(nowLink);
            autoLogic(nowLink);
            //设置menu
            Iterator<String> iterator = menuLinks.keySet().iterator();
            while (iterator.hasNext()) {
                String tmp = iterator.next();
                if (nowLink.contains(tmp)) {
                    initMenu(menuLinks.get(tmp));
                    return;
                }
            }
            //默认
            hideMenu();
            return;
        } else {
            finish();
        }
    }

    /**
     * Same steps as arrowBack, but reports true on every path so onKeyDown consumes the back key.
     */
    private boolean bArrowBack() {
        if (webView.canGoBack() && historyLinks.size() > 1) {
            historyLinks.remove(historyLinks.size() - 1);
            webView.goBack();
            String nowLink = historyLinks.get(historyLinks.size() - 1);
            parseContentIdFormLink(nowLink);
            autoLogic(nowLink);
            //设置menu
            Iterator<String> iterator = menuLinks.keySet().iterator();
            while (iterator.hasNext()) {
                String tmp = iterator.next();
                if (nowLink.contains(tmp)) {
                    initMenu(menuLinks.get(tmp));
                    return true;
                }
            }
            //默认
            hideMenu();
            return true;
        } else {
            finish();
        }
        return true;
    }

    /**
     * Takes the value after the key up to the next '&' or the end of the URL, e.g.
     * "...?contentid=42&t=1" gives index at '4', next "42&t=1", '&' at 2, so contentId 42; the
     * value must be a plain decimal integer for parseInt.
     */
    private void parseContentIdFormLink(String nowLink) {
        // Event pages carry the id as activityjcsj_id, reading (heart soup) pages as contentid.
        String key = nowLink.contains("activityjcsj_id=") ? "activityjcsj_id=" : "contentid=";
        if (nowLink.contains(key)) {
            int index = nowLink.indexOf(key) + key.length();
            if (index == -1) {
                contentId = -1;
            } else {
                String next = nowLink.substring(index, nowLink.length());
                if (next.contains("&")) {
                    int nextIndex = next.indexOf("&");
                    next = nowLink.substring(index, index + nextIndex);
                    contentId = Integer.parseInt(next);
                } else {
                    contentId = Integer.parseInt(next);
                }
            }
        } else {
            contentId = -1;
        }
    }

    /**
     * Default toolbar state for pages that match no menu rule.
     */
    private void hideMenu() {
        hideShareMenu();
        hideCollectMenu();
        hideRightMenu();
    }

    /**
     * Shares the current top link as the text, URL and site, with the latest page title; the
     * WebView itself is passed as the view to share.
     */
    private void share() {
        OnekeyShare onekeyShare = new OnekeyShare();
        String link = historyLinks.get(historyLinks.size() - 1);
        onekeyShare.setTitle(webTitle);
        onekeyShare.setText(link);
        onekeyShare.setUrl(link);
        onekeyShare.setSiteUrl(link);
        onekeyShare.setSite(link);
        onekeyShare.setTitleUrl(link);
        onekeyShare.setViewToShare(webView);
        onekeyShare.show(mActivity);
    }

    /**
     * Toggles the collection: a status query answering "200" is read as already collected, so
     * flatMap sends the delete request; any other answer sends the collect request. Only heart
     * soup and activity pages are handled, and other links do nothing.
     */
    private void collect(boolean isCollected) {
        String nowLink = historyLinks.get(historyLinks.size() - 1);
        if (nowLink.contains(SPECIFIC_MENU_HEART_SOUP)) {
            run(
                    Api.getDefault()
                            .queryHeartSoupWeb(mUserId, contentId).flatMap(new Func1<ApiResponse, Observable<ApiResponse>>() {
                        @Override
                        public Observable<ApiResponse> call(ApiResponse apiResponse) {
                            return "200".equals(apiResponse.getStatus()) ?
                                    Api.getDefault().deleteMyHeartSoupWeb(mUserId, contentId) :
                                    Api.getDefault().collectMyHeartSoupWeb(mUserId, contentId);
                        }
                    })
                , new SubscribeCallBack<>(new ApiCallBack<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            ToastUitl.showShort(apiResponse.getMsg());
                            // The toast shows the server message, and the button state is flipped
                            // only when the toggle response status is not "200".
                            if (!"200".equals(apiResponse.getStatus())) {
                                switchCollectStatus();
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
        } else if (nowLink.contains(SPECIFIC_MENU_MY_ACTIVITY)) {
            // The activity endpoints take contentId before the user id, the reverse of the heart
            // soup ones.
            run(
                    Api.getDefault().queryRecmdEventCollectStatus(contentId, mUserId).flatMap(new Func1<ApiResponse, Observable<ApiResponse>>() {
                        @Override
                        public Observable<ApiResponse> call(ApiResponse apiResponse) {
                            return "200".equals(apiResponse.getStatus()) ?
                                    Api.getDefault().uncollectRecmdEvent(contentId, mUserId) :
                                    Api.getDefault().collectRecmdEvent(contentId, mUserId);
                        }
                    })
                , new SubscribeCallBack<>(new ApiCallBack<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            ToastUitl.showShort(apiResponse.getMsg());
                            if (!"200".equals(apiResponse.getStatus())) {
                                switchCollectStatus();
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

    private void right() {
    }

    /**
     * For logged-in users only, sets the collect button from the server: "200" means collected. It
     * reads the contentId field, so callers parse the link before calling it.
     */
    private void autoLogic(String nowlink) {
        if (loginStatus()) {
            if (nowlink.contains(SPECIFIC_MENU_HEART_SOUP)) {
                run(
                        Api.getDefault()
                                .queryHeartSoupWeb(mUserId, contentId), new SubscribeCallBack<>(new ApiCallBack<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                if ("200".equals(apiResponse.getStatus())) {
                                    switchCollectStatus(true);
                                } else {
                                    switchCollectStatus(false);
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                ToastUitl.showShort(msg);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            } else if (nowlink.contains(SPECIFIC_MENU_MY_ACTIVITY)) {
                run(
                        Api.getDefault().queryRecmdEventCollectStatus(contentId, mUserId), new SubscribeCallBack<>(new ApiCallBack<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                if ("200".equals(apiResponse.getStatus())) {
                                    switchCollectStatus(true);
                                } else {
                                    switchCollectStatus(false);
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                ToastUitl.showShort(msg);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }
        }
    }

    /**
     * Runs the request on the IO scheduler and delivers callbacks on the main thread, so the
     * callbacks can update toasts and toolbar buttons directly.
     */
    private void run(Observable observable, SubscribeCallBack callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
