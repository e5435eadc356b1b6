/*
 * Shows an event detail page with a ranking list and two tabs. Tapping a tab swaps the tab label
 * colours and the coloured bar beneath them. initView builds the list with an inline adapter whose
 * row count follows the datas array. afterCreated fills that array with fifteen placeholder
 * entries and refreshes the list. The rules and join buttons each open their own screen, and the
 * join button is greyed out and disabled when isOver is set.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

/**
 * Rules and join clicks arrive through this listener; the tab clicks come through the generated
 * binder.
 */
public class HoneyVoiceDetailActivity extends AbsBaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_rank)
    TextView tvRank;
    @Bind(R.id.tv_timeline)
    TextView tvTimeLine;
    @Bind(R.id.t1)
    TextView t1;
    @Bind(R.id.t2)
    TextView t2;
    @Bind(R.id.tv_join)
    TextView tvJoin;
    private NestedScrollView sc;
    private RecyclerView rvRanking;
    private RecyclerView.Adapter rankingAdapter;

    /**
     * The adapter reads only the entry count; each row shows its position plus one as its rank.
     */
    private SparseArray<Object> datas = new SparseArray<>();

    private MediaPlayer mediaPlayer;

    private boolean isOver = false;//已经结束

    @Override
    protected int layoutId() {
        return R.layout.activity_honey_voice_detail;
    }

    @Override
    protected void initView() {
        sc = (NestedScrollView) findViewById(R.id.sc);
        rvRanking = (RecyclerView) findViewById(R.id.rv_ranking);

        findViewById(R.id.tv_rules).setOnClickListener(this);
        findViewById(R.id.tv_join).setOnClickListener(this);

        // The adapter must exist before afterCreated calls notifyDataSetChanged on it.
        initRankingList();

        commonToolBarStyle("活动详情");
    }

    private void initRankingList() {
        // Scrolling is left to the enclosing NestedScrollView, so the list lays out at full height
        // instead of scrolling on its own.
        rvRanking.setNestedScrollingEnabled(false);
        rvRanking.setLayoutManager(new LinearLayoutManager(mActivity));
        rankingAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated with no parent, so its layout params are set by hand below.
                View v = View.inflate(mActivity, R.layout.wrapper_honey_voice_ranking, null);
                // Converts 85 dp to pixels; at a density of 2.0, for example, each row is 170 px
                // tall.
                int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85,
                        getResources().getDisplayMetrics()));
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height));
                return new VH_RANKING(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                VH_RANKING vh = (VH_RANKING) holder;
                // Position 0 shows rank 1, position 14 shows rank 15.
                vh.tvNum.setText(String.valueOf(position + 1));
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }

            class VH_RANKING extends RecyclerView.ViewHolder implements View.OnClickListener {

                TextView tvNum;
                ImageView ivPlay;

                public VH_RANKING(View itemView) {
                    super(itemView);

                    tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                    ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);

                    ivPlay.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.iv_play:
                            // getAdapterPosition returns -1 (NO_POSITION) while a layout pass is
                            // pending.
                            playMusic(getAdapterPosition());
                            break;
                    }
                }
            }
        };
        rvRanking.setAdapter(rankingAdapter);
    }

    @Override
    protected void afterCreated() {
        // Disables joining before the list is filled.
        if (isOver) {
            tvJoin.setText("已结束");
            tvJoin.setBackgroundColor(Color.GRAY);
            tvJoin.setEnabled(false);
        }
        // Each entry is keyed by the current size, so the keys run 0 to 14 with no gaps and size()
        // equals the row count.
        for (int i = 0; i < 15; i++) {
            datas.append(datas.size(), "1");
        }
        rankingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rules:
                //活动规则
                startActivity(new Intent(mActivity, HoneyVoiceDetailRules.class));
                break;
            case R.id.tv_join:
                startActivity(new Intent(mActivity, HoneyVoiceDetailJoinActivity.class));
                break;
        }
    }

    @OnClick(R.id.tv_rank)
    void clickRank(View v) {
        switch2RankUI();
    }

    @OnClick(R.id.tv_timeline)
    void clickTimeLine(View v) {
        switch2TimeLineUI();
    }

    /**
     * The chosen tab label turns light blue, the other turns dark, and only the chosen tab's bar
     * is coloured.
     */
    private void switch2RankUI() {
        tvRank.setTextColor(getResources().getColor(R.color.font_light_blue));
        tvTimeLine.setTextColor(getResources().getColor(R.color.font_light_black));
        t1.setBackgroundColor(getResources().getColor(R.color.font_light_blue));
        t2.setBackgroundColor(Color.TRANSPARENT);
    }

    private void switch2TimeLineUI() {
        tvTimeLine.setTextColor(getResources().getColor(R.color.font_light_blue));
        tvRank.setTextColor(getResources().getColor(R.color.font_light_black));
        t2.setBackgroundColor(getResources().getColor(R.color.font_light_blue));
        t1.setBackgroundColor(Color.TRANSPARENT);
    }

    private void playMusic(int adapterPosition) {
    }

    private void pauseMusic() {
    }
}
