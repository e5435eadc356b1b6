/*
 * Shows the user's points history. initPresenter connects this activity and its model to the
 * presenter, and initView attaches a HistoryAdapter to the list. afterCreated asks the presenter
 * for the current user's record list. The result arrives in getRecordListSuccess, which fills the
 * adapter, shows the points total and toggles the empty hint.
 */
package com.zennolia.jutang.ui.personal.recordhistory;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zennolia.jutang.R;
import com.zennolia.jutang.adapter.HistoryAdapter;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.bo.RecordBo;
import com.zennolia.jutang.ui.personal.recordhistory.contract.RecordHistoryContract;
import com.zennolia.jutang.ui.personal.recordhistory.model.RecordHistoryModelImpl;
import com.zennolia.jutang.ui.personal.recordhistory.presenter.RecordHistoryPresenterImpl;
import com.zennolia.jutang.utils.UserHelper;

/**
 * Des: 积分记录
 */
public class HistoryActivity extends AbsBaseActivity<RecordHistoryPresenterImpl, RecordHistoryModelImpl>
        implements View.OnClickListener , RecordHistoryContract.View {
	private HistoryAdapter adapter;
	Intent intent;
	private ListView lv_jf;

    @Bind(R.id.tv_record)
    TextView tvRecord;
    @Bind(R.id.hint)
    TextView hint;

	@Override
	protected int layoutId() {
		return R.layout.activity_history;
	}

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
	protected void initView() {
		// The list view is looked up directly rather than through a bound field.
		lv_jf = (ListView) findViewById(R.id.lv_jf);
		adapter = new HistoryAdapter(mActivity);
		lv_jf.setAdapter(adapter);
        commonToolBarStyle("积分记录");
	}

    @Override
    protected void afterCreated(){
        try {
            // If the user cannot be read, no request is sent and a tip asks the user to log in
            // again.
            mPresenter.getRecordList(UserHelper.getUser(mActivity).getUserId());
        } catch (Exception e) {
            e.printStackTrace();
            showErrorTip("用户信息异常，请重新登陆");
        }
    }

	@Override
	public void onClick(View v) {
	}

    @Override
    public void getRecordListSuccess(RecordBo recordBo) {
        // The hint shows only when the list is null or empty; with 3 records it is hidden.
        hint.setVisibility(recordBo.getList()!=null&&recordBo.getList().size()>0?View.GONE:View.VISIBLE);
        adapter.setData(recordBo.getList());
        adapter.notifyDataSetChanged();
        // The total shown comes from integrationnum, not from the size of the list.
        tvRecord.setText(String.valueOf(recordBo.getIntegrationnum()));
    }
}
