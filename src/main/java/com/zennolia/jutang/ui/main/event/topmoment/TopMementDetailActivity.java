/*
 * Shows one event's rich-text body. afterCreated reads the id string passed under INTENT_DATA_1
 * and requests the event detail on an IO thread. On the main thread it then passes the returned
 * content to setContent or shows an error tip. Until the response arrives, the text from
 * initContent is what the screen holds.
 */
package com.zennolia.jutang.ui.main.event.topmoment;

import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsRichTextActivity;
import com.zennolia.jutang.bean.po.EventPo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopMementDetailActivity extends AbsRichTextActivity {

    private String contentid;

    @Override
    protected void initView() {
        super.initView();
        commonToolBarStyle("精彩瞬间详情");
    }

    @Override
    protected String initContent() {
        return "后台富文本内容";
    }


    @Override
    protected void afterCreated() {
        super.afterCreated();

        // The id arrives as a string; Integer.parseInt below throws NumberFormatException if this
        // extra is missing (null) or not numeric.
        contentid = getIntent().getStringExtra("INTENT_DATA_1");

        Api.getDefault().getEventDetail(Integer.parseInt(contentid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<EventPo>>() {
                    @Override
                    public void onSuccess(ApiResponse<EventPo> model) {
                        // Only the literal status "200" counts as success; any other status shows
                        // the server's message instead of content.
                        if ("200".equals(model.getStatus())) {
                            setContent(model.getData().getActivitycontent_content());
                        } else {
                            showErrorTip(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int errorType, String message) {
                        // Transport or parsing failures surface the callback's message as a tip.
                        showErrorTip(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
