/*
 * Ordering screen. A RecyclerView shows one full-width image per package, each a third of the
 * display tall, and tapping any image opens the package detail screen. The packages sit in a
 * SparseArray filled in afterCreated with four asset images keyed 0 to 3, and the adapter reads it
 * by position, so the keys must stay contiguous from 0. A grade row, bound by the generated
 * ViewBinder, opens a popup list whose choice is written into a text view, and the pay button only
 * shows a toast.
 */
package com.zennolia.jutang.ui.order;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;
import com.zennolia.jutang.bean.ItemOrderPacks;
import com.zennolia.jutang.ui.order.contract.OrderingContract;
import com.zennolia.jutang.ui.order.model.OrderingModelImpl;
import com.zennolia.jutang.ui.order.presenter.OrderingPresenterImpl;
import com.zennolia.jutang.widget.PopupListMaker;

public class OrderingActivity extends AbsBaseActivity<OrderingPresenterImpl, OrderingModelImpl> implements View.OnClickListener, OrderingContract.View {

    private RecyclerView rvList;
    private RecyclerView.Adapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_ordering;
    }


    @Override
    protected void initPresenter() {
        // Hands the presenter this activity as its view, together with the model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        rvList = (RecyclerView) findViewById(R.id.rv_list);

//        立即支付
        findViewById(R.id.pay_now).setOnClickListener(this);
        initList();
        commonToolBarStyle("订购");
    }

    private void initList() {
        // With nested scrolling off, the list does not pass its scroll gestures to an enclosing
        // scrolling parent.
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setNestedScrollingEnabled(false);
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds offset_10 of space below every item, the last included, and none on the
                // other sides.
                outRect.set(0, 0, 0, (int) getResources().getDimension(R.dimen.offset_10));
            }
        });
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(mActivity);
                // Height is a third of the display height in pixels, read when the holder is
                // created; a 1920 px tall display gives 640 px items.
                int height = getWindowManager().getDefaultDisplay().getHeight() / 3;

                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // setElevation exists only from Lollipop (API 21), so older devices get no shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 1 dp turned into pixels with the display density, e.g. 3 px at density 3.0.
                    iv.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
                }
                return new VH_IMG(iv);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // datas.get looks up by key, not by index, so it finds the item only because keys
                // equal positions.
                ImageLoaderUtils.display(mActivity.getApplication(), ((VH_IMG) holder).iv, datas.get(position).getUrl());
            }

            @Override
            public int getItemCount() {
                // size() counts entries, which matches the positions asked for only while the keys
                // run from 0 to size - 1.
                return datas.size();
            }

            class VH_IMG extends RecyclerView.ViewHolder implements View.OnClickListener {
                ImageView iv;

                public VH_IMG(View itemView) {
                    super(itemView);
                    iv = (ImageView) itemView;
                    iv.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // The position is passed on, but itemClick does not use it, so every image
                    // opens the same detail screen.
                    itemClick(this.getAdapterPosition());
                }
            }
        };
        rvList.setAdapter(adapter);
    }

    private void itemClick(int adapterPosition) {
        startActivity(new Intent(mActivity, OrderingDetailActivity.class));
    }

    @Override
    protected void naviClick() {
        super.naviClick();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Keys are list positions, so the adapter can read items by position.
     */
    private SparseArray<ItemOrderPacks> datas = new SparseArray<>();

    @Override
    protected void afterCreated() {
        ItemOrderPacks orderItem1 = new ItemOrderPacks();
        ItemOrderPacks orderItem2 = new ItemOrderPacks();
        ItemOrderPacks orderItem3 = new ItemOrderPacks();
        ItemOrderPacks orderItem4 = new ItemOrderPacks();
        orderItem1.setUrl("file:///android_asset/zj_ordering_pic_1.png");
        orderItem2.setUrl("file:///android_asset/zj_ordering_pic_2.png");
        orderItem3.setUrl("file:///android_asset/zj_ordering_pic_3.png");
        orderItem4.setUrl("file:///android_asset/zj_ordering_pic_1.png");

//      一份份的存入sparseArray
        datas.append(datas.size(), orderItem1);
        // Each append uses the current size as its key, giving the items keys 0, 1, 2, 3 in order;
        // every new key is larger than all existing ones, so append adds it at the end.
        datas.append(datas.size(), orderItem2);
        datas.append(datas.size(), orderItem3);
        datas.append(datas.size(), orderItem4);

        // Needs the adapter built in initView; the notify shows the four items added after the
        // adapter was attached.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_now:
                // Paying only shows a toast for now.
                showShortToast("pay_now");
                break;
        }
    }

    @Bind(R.id.ct_choose_grade) LinearLayout ctChooseGrade;

    /**
     * Called by the generated ViewBinder through its debouncing listener, so repeated fast taps
     * open one popup.
     */
    @OnClick({R.id.ct_choose_grade})
    void clickChooseGrade(View view) {
//        点击年级时弹出一个list
       final String[] grades = getResources().getStringArray(R.array.grade);
       // The popup lists the grade array and the chosen position indexes the same array, so the
       // text shown is the picked entry; the popup is anchored to the grade row.
       new PopupListMaker().with(mActivity).setList(grades)
               .addListener(new PopupListMaker.PopuplistListener() {
                   @Override
                   public void click(int position) {
                       ((TextView) findViewById(R.id.tv_choose_grade)).setText(grades[position]);
                   }
               }).show(ctChooseGrade);
    }


    @Override
    public void onBackPressed() {
        // Closes without super.onBackPressed, so the slide below is the transition used for this
        // close.
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void codeSuccess(String msg) {
        // Shows the presenter's message as a short toast.
        ToastUitl.showShort(msg);
    }
}
