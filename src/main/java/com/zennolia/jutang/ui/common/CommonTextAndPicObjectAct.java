/*
 * List activity for an API whose response is an object that holds the list. The subclass supplies
 * the request through initRefreshAPI and extracts items with injectDataFromRes. The request runs
 * on the io scheduler and is observed on the main thread. On status "200", refresh clears datas
 * before injecting, while load more injects on top of the existing items. Each path then calls its
 * complete method, and any other status or a failure only shows an error tip. The adapter skips
 * null items, shows empty or null content as "", and loads each pic into the image view.
 */
package com.zennolia.jutang.ui.common;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.zennolia.jutang.R;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.bean.po.ICommonTextAndPicBean;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  通用图文列表界面，列表数据由子类从接口返回的对象中取出
 *
 */
public abstract class CommonTextAndPicObjectAct<P,T extends ICommonTextAndPicBean> extends CommonListActivity {

    /**
     * Intent extra key for the toolbar title read in initView.
     */
    public static final String TEXT_AND_PIC_TITLE = "TEXT_AND_PIC_TITLE";

    /**
     * Backs the adapter; only injectDataFromRes and the refresh clear change it.
     */
    private ArrayList<T> datas = new ArrayList<>();

    private P pack;

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra(TEXT_AND_PIC_TITLE);
        commonToolBarStyle(title);
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        return new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = View.inflate(mActivity, R.layout.wrapper_common_text_and_pic, null);
                return new VH_TEXT_AND_PIC(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ICommonTextAndPicBean item = datas.get(position);
                // A null item keeps whatever the recycled view last showed.
                if(item!=null){
                    String content = item.getContent();
                    String pic = item.getPic();
                    ((VH_TEXT_AND_PIC)holder).tv.setText(TextUtils.isEmpty(content)?"":content);
                    ImageLoaderUtils.display(mActivity,((VH_TEXT_AND_PIC)holder).iv,pic);
                }
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        };
    }

    @Override
    protected void refreshAPI() {
        initRefreshAPI().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<ApiResponse<P>>(new ApiCallBack<ApiResponse<P>>() {
                    @Override
                    public void onSuccess(ApiResponse<P> response) {
                        if ("200".equals(response.getStatus())) {
                            // Cleared before injection, so refresh replaces the list;
                            // injectDataFromRes receives it empty here.
                            datas.clear();
                            // The subclass decides which part of the response object becomes list
                            // items.
                            injectDataFromRes(datas,response.getData());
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
        initRefreshAPI().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<ApiResponse<P>>(new ApiCallBack<ApiResponse<P>>() {
                    @Override
                    public void onSuccess(ApiResponse<P> response) {
                        if ("200".equals(response.getStatus())) {
                            // No clear on this path, so injectDataFromRes must add to datas for
                            // the page to append.
                            injectDataFromRes(datas,response.getData());
                            loadMoreComplete();
                        } else {
                            // loadMoreComplete is skipped here, so isLoadingMore keeps its value.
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

    /**
     * Supplies the request for both refresh and load more; its items should be ApiResponse objects
     * whose data injectDataFromRes can read.
     */
    protected abstract <P>  Observable initRefreshAPI();

    /**
     * Adds the items found in the response's data to datas; it is called only for status "200".
     */
    protected abstract void injectDataFromRes(ArrayList<T> datas, P data);

    /**
     * Holds the image and text views found once per inflated row.
     */
    class VH_TEXT_AND_PIC extends RecyclerView.ViewHolder{

        ImageView iv;
        TextView tv;

        public VH_TEXT_AND_PIC(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv = (TextView) itemView.findViewById(R.id.tv);

        }
    }

}
