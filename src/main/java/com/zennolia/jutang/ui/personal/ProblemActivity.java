/*
 * Shows the list of common questions fetched from the server and opens the detail screen for a
 * tapped row. initView sets up the list and its adapter, and afterCreated registers the click
 * listener and then requests the data. The response callback replaces the shared datas list and
 * hands it to the adapter. onItemClick reads the tapped row back out of that same list by
 * position, so datas must stay in the adapter's order.
 */
package com.zennolia.jutang.ui.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.ProbleAdapter;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.api.ApiCallBack;
import com.zennolia.jutang.api.ApiResponse;
import com.zennolia.jutang.api.SubscribeCallBack;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.po.ProblemPo;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 常见问题
 */
public class ProblemActivity extends AbsBaseActivity implements AdapterView.OnItemClickListener{

    private ListView lv_problem;
    /**
     * Holds the rows the adapter shows, in the same order, so a clicked position can index it
     * directly; each successful load replaces its contents.
     */
    private ArrayList<ProblemPo> datas = new ArrayList<>();
    private ProbleAdapter probleAdapter;
    private Intent intent;

    @Override
    protected int layoutId() {
        return R.layout.activity_problem;
    }

    /**
     * Uses lv_problem, so it only works after initView has assigned it.
     */
    private void initListener(){
        lv_problem.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        lv_problem = (ListView)findViewById(R.id.lv_problem);
        probleAdapter = new ProbleAdapter(mActivity);
        lv_problem.setAdapter(probleAdapter);
        commonToolBarStyle("常见问题");
    }

    @Override
    protected void afterCreated() {
        // The listener is attached before the request, so the list accepts taps even while it is
        // still empty.
        initListener();
        //常见问题
        Api.getDefault().normalProblems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeCallBack<ArrayList<ProblemPo>>(new ApiCallBack<ApiResponse<ArrayList<ProblemPo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<ProblemPo>> response) {
                        // The status is compared as a string. Any value other than "200" shows the
                        // server's message and leaves the current list unchanged.
                        if("200".equals(response.getStatus())){
                            // Clearing before addAll means a repeated load replaces the rows
                            // instead of appending a second copy.
                            datas.clear();
                            datas.addAll(response.getData());
                            probleAdapter.resetData(datas);
                            probleAdapter.notifyDataSetChanged();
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the question list is handled; clicks from any other view fall through to default
        // and do nothing.
        switch (parent.getId()){
            case R.id.lv_problem:
                //常见问题对应的详情
                String mId = datas.get(position).getSetproblem_id();
                // TextUtils.isEmpty is true for both null and "", so a row without an id opens
                // nothing.
                if(!TextUtils.isEmpty(mId)){
                    intent = new Intent(this, ProblemContentActivity.class);
                    // The key "INTENT_DATA_1" must match the key ProblemContentActivity reads.
                    intent.putExtra("INTENT_DATA_1", mId);
                    startActivity(intent);
                }
                break;
            default:break;
        }
    }
}
