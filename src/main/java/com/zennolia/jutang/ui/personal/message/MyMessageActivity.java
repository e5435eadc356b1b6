/*
 * Lists the user's messages page by page, lets the user mark all of them read, and opens a
 * message's detail on tap. refreshAPI and loadMoreAPI override the base list activity's hooks, and
 * both call getMessageList with userId and page_num on the io scheduler, handling the answer on
 * the main thread. messageBo holds the rows loaded so far. clickItem reads the tapped row's id
 * from messageBo to start MessageContentActivity.
 */
package com.zennolia.jutang.ui.personal.message;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.MyMessageAdapter;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.bean.bo.MessageBo;
import com.zennolia.jutang.ui.common.CommonListActivity;
import com.zennolia.jutang.utils.UserHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMessageActivity extends CommonListActivity {
    /**
     * Holds the latest first-page answer, and its list grows with each appended page. It is null
     * until a first refresh succeeds.
     */
    private MessageBo messageBo;
    /**
     * Set in afterCreated, and stays 0 if the user lookup throws.
     */
    private int userId;

    @Override
    protected void initView() {
        super.initView();
        commonToolBarStyle("我的消息");
        setRightMenuTxt("全部已读");
        showRightMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allRead();
            }
        });
        // Adds a gap of the offset_1px dimension below every row, acting as a divider.
        addDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, (int)getResources().getDimension(R.dimen.offset_1px));
            }
        });
    }

    /**
     * Marks every message read on the server, then calls refresh so the list is reloaded and shows
     * the new read states.
     */
    private void allRead() {
        Api.getDefault().makeAllMsgRead(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if("200".equals(response.getStatus())){
                            ToastUitl.showShort("全部已读");
                            refresh();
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

    @Override
    protected RecyclerView.Adapter initAdapter() {
        MyMessageAdapter adapter = new MyMessageAdapter(mActivity);
        adapter.addItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickItem(position);
            }
        });
        return adapter;
    }

    @Override
    protected void refreshAPI() {
        Api.getDefault().getMessageList(userId, page_num)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<MessageBo>>() {
                    @Override
                    public void onSuccess(ApiResponse<MessageBo> response) {
                        // The first page replaces messageBo; loadMoreAPI appends to its list, so
                        // clickItem positions match adapter rows. A failed answer keeps the rows
                        // shown and the messageBo behind them.
                        if("200".equals(response.getStatus())){
                            messageBo = response.getData();
                            // The hint is shown when the returned list is null or has no items.
                            showHint(messageBo.getList() == null || messageBo.getList().size() <= 0);
                            ((MyMessageAdapter)adapter).resetData(messageBo.getList());
                            refreshingComplete();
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

    @Override
    protected void loadMoreAPI() {
        Api.getDefault().getMessageList(userId, page_num)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<>(new ApiCallBack<ApiResponse<MessageBo>>() {
                    @Override
                    public void onSuccess(ApiResponse<MessageBo> response) {
                        if("200".equals(response.getStatus())){
                            // A null or empty page means there is no more data. isLast is set for
                            // the base list, and nothing is appended.
                            if(response.getData().getList() == null || response.getData().getList().size() <= 0){
                                isLast = true;
                            } else {
                                // New rows are appended to messageBo's list as well as the adapter
                                // so that positions stay equal. This needs an earlier successful
                                // refresh, so that messageBo is not null.
                                messageBo.getList().addAll(response.getData().getList());
                                ((MyMessageAdapter)adapter).loadMoreData(response.getData().getList());
                            }
                            loadMoreComplete();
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

    @Override
    protected void afterCreated() {
        // If the user lookup throws, the error is printed and no list is loaded.
        try {
            userId = UserHelper.getUser(mActivity).getUserId();
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clickItem(int position) {
        Intent it = new Intent(mActivity, MessageContentActivity.class);
        // position indexes messageBo's list, which mirrors the adapter rows. The id travels as a
        // string, and MessageContentActivity parses it back to an int.
        it.putExtra("INTENT_DATA_1", String.valueOf(messageBo.getList().get(position).getNew_id()));
        startActivity(it);
    }
}
