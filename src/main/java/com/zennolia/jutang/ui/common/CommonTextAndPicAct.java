/*
 * List activity for an API that returns the list directly. The subclass supplies the request
 * through initRefreshAPI; it runs on the io scheduler and is observed on the main thread. A
 * response with status "200" replaces datas on refresh or appends to it on load more, then calls
 * the matching complete method. Any other status or a failure only shows an error tip. The adapter
 * shows each item's content text and loads its pic into the image view. The toolbar title comes
 * from the TEXT_AND_PIC_TITLE intent extra.
 */
package com.zennolia.jutang.ui.common;

import android.support.v7.widget.RecyclerView;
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
 *  通用图文列表界面，接口直接返回列表数据
 *
 */
public abstract class CommonTextAndPicAct<T extends ICommonTextAndPicBean> extends CommonListActivity {

    /**
     * Intent extra key holding the toolbar title read in initView.
     */
    public static final String TEXT_AND_PIC_TITLE = "TEXT_AND_PIC_TITLE";

    /**
     * Backs the adapter; filled by both the refresh and load-more callbacks on the main thread.
     */
    private ArrayList<T> datas = new ArrayList<>();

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
                // Every row uses the same layout; there is a single view type.
                View v = View.inflate(mActivity, R.layout.wrapper_common_text_and_pic, null);
                return new VH_TEXT_AND_PIC(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // position indexes datas directly, so the list must only change alongside a
                // notifyDataSetChanged call.
                ICommonTextAndPicBean item = datas.get(position);
                ((VH_TEXT_AND_PIC)holder).tv.setText(item.getContent());
                ImageLoaderUtils.display(mActivity,((VH_TEXT_AND_PIC)holder).iv,item.getPic());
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
                .subscribe(new SubscribeCallBack<ApiResponse<ArrayList<T>>>(new ApiCallBack<ApiResponse<ArrayList<T>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<T>> response) {
                        // Writing the literal first means a null status counts as failure instead
                        // of throwing.
                        if ("200".equals(response.getStatus())) {
                            // Cleared only here, once the answer is in, so the response replaces
                            // the list instead of adding to it.
                            datas.clear();
                            datas.addAll(response.getData());
                            refreshingComplete();
                        } else {
                            // refreshingComplete is not reached here, so the spinner state is left
                            // as it was.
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
        // Uses the same request factory as refresh; in the shown code the difference is page_num,
        // which loadMore has already incremented.
        initRefreshAPI().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<ApiResponse<ArrayList<T>>>(new ApiCallBack<ApiResponse<ArrayList<T>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<T>> response) {
                        if ("200".equals(response.getStatus())) {
                            // Appends the new page after the items already shown.
                            datas.addAll(response.getData());
                            loadMoreComplete();
                        } else {
                            // loadMoreComplete is not reached here, so isLoadingMore keeps its
                            // value.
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
     * Returns a raw Observable; the subscribers above expect it to emit ApiResponse<ArrayList<T>>.
     */
    protected abstract  <P> Observable initRefreshAPI();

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
