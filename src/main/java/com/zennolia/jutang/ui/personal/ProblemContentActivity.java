/*
 * Shows the rich-text answer for one question. afterCreated reads the question id from the
 * "INTENT_DATA_1" extra, fetches the detail on the io scheduler and passes its content to
 * setContent on the main thread. If the id is missing, it shows a toast and closes the screen
 * instead.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.text.TextUtils;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsRichTextActivity;
import com.zennolia.jutang.bean.po.ProblemDetailPo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 常见问题详情
 */
public class ProblemContentActivity extends AbsRichTextActivity{

    @Override
    protected void initView() {
        // The base class setup runs first, then the toolbar gets this screen's title.
        super.initView();
        commonToolBarStyle("常见问题详情");
    }

    //网络拿不到内容就是这个初始
    @Override
    protected  String initContent(){return "...";}

    Intent intent;
    @Override
    protected void afterCreated() {
        super.afterCreated();
        String id = getIntent().getStringExtra("INTENT_DATA_1");
        // A null or empty id ends the screen. The return stops a request from being sent without
        // an id.
        if(TextUtils.isEmpty(id)){
            ToastUitl.showShort("问题异常");
            finish();
            return;
        }
        //请求当前问题内容
        Api.getDefault().normalProblemDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<ProblemDetailPo>(new ApiCallBack<ApiResponse<ProblemDetailPo>>() {
                    @Override
                    public void onSuccess(ApiResponse<ProblemDetailPo> response) {
                        // Only a "200" status replaces the text. Otherwise the server message is
                        // shown and the initContent text stays in place.
                        if("200".equals(response.getStatus())){
                            setContent(response.getData().getSetproblem_content());
                        }else{
                            showErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showErrorTip(msg);
                    }

                    @Override
                    public void onComplete() {}
                }));
    }
}
