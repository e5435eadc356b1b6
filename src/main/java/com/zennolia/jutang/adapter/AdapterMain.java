/*
 * Builds the two-row home list from one MainBean: row 0 shows the activity block and row 1 the
 * reading block, each with an auto-playing image carousel, three titled entries and a header.
 * getView inflates a layout for the row type, and the matching holder reads MainBean in its
 * constructor. It fills titles through setTitle and carousel pages through MyStaticPagerAdapter.
 * Clicks in the holders go to the private jump methods, which open an H5 page with a content id
 * (plus the user id when one can be read), start EventMainActivity, or show a short toast. The
 * carousel and groom lists must already hold at least three entries when a holder is first built.
 */
package com.zennolia.jutang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zennolia.jutang.R;
import com.zennolia.jutang.ui.common.h5.H5Opener;
import com.zennolia.jutang.ui.main.bean.MainBean;
import com.zennolia.jutang.ui.main.event.eventmain.EventMainActivity;
import com.zennolia.jutang.utils.UserHelper;

public class AdapterMain extends BaseAdapter {
    //定义3中type
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    /**
     * Serves both as the number of view types and as the row count in getCount, so the list holds
     * exactly two rows, positions 0 and 1.
     */
    private static final int TYPE_COUNT = 2;
    /**
     * Keys used only by setTitle, apart from the row types even though they share numbers:
     * ACTIVITY_TITLE is 0 + 1 = 1 and selects the activity groom list, READ_TITLE is 2 and selects
     * the reading groom list.
     */
    private static final int ACTIVITY_TITLE = TYPE_ONE + 1;
    private static final int READ_TITLE = 2;

    private Context context;

    /**
     * Home-page data shared by every holder and pager adapter; it is read while each holder is
     * constructed, not on later getView calls, so changing it does not refresh rows already built.
     */
    private MainBean mainBean;

    private LayoutInflater mInflater;


    public AdapterMain(Context context, MainBean mainBean) {
        this.mainBean = mainBean;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to TYPE_ONE; any other position, here only 1, maps to TYPE_TWO.
        if (position == TYPE_ONE)
            return TYPE_ONE;
        return TYPE_TWO;
    }

    @Override
    public int getCount() {
        return TYPE_COUNT;
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed; holders read mainBean directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated and its holder stored as the tag only when there is nothing to
        // recycle, and the holder constructor binds all data and click handlers at that moment.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_ONE:
                    convertView = mInflater.inflate(R.layout.adapter_main1, parent, false);
                    TypeOneHolder typeOneHolder = new TypeOneHolder(convertView);
                    convertView.setTag(typeOneHolder);
                    break;
                case TYPE_TWO:
                    convertView = mInflater.inflate(R.layout.adapter_main2, parent, false);
                    TypeTwoHolder typeTwoHolder = new TypeTwoHolder(convertView);
                    convertView.setTag(typeTwoHolder);
                    break;
                case TYPE_THREE:
                    convertView = mInflater.inflate(R.layout.adapter_main3, parent, false);
                    TypeThreeHolder typeThreeHolder = new TypeThreeHolder(convertView);
                    convertView.setTag(typeThreeHolder);
                    break;
            }
        } else {
            // A recycled view keeps the holder, bindings and listeners it got when first inflated,
            // so the tag is read back and the view is returned as it is.
            switch (type) {
                case TYPE_ONE:
                    TypeOneHolder tag = (TypeOneHolder) convertView.getTag();
                    break;
                case TYPE_TWO:
                    TypeTwoHolder tag1 = (TypeTwoHolder) convertView.getTag();
                    break;
                case TYPE_THREE:
                    TypeThreeHolder tag2 = (TypeThreeHolder) convertView.getTag();
                    break;
            }
        }
        return convertView;
    }

    /**
     * Looks up entry pos in the list chosen by type and writes its title into textView; for
     * example setTitle(txtA3, 0, ACTIVITY_TITLE) shows the first activity groom entry's title. A
     * type other than 1 or 2 leaves the view unchanged.
     */
    public void setTitle(TextView textView, int pos, int type) {
        switch (type) {
            case ACTIVITY_TITLE:
                String title1 = mainBean.getHomeactivity().getList().getActivitygroom().get(pos).getActivityjcsj_title();
                textView.setText(title1);
                break;
            case READ_TITLE:
                String title2 = mainBean.getHomeread().getList().getReadgroom().get(pos).getReadcontent_title();
                textView.setText(title2);
                break;
        }
    }

    /**
     * 项目A
     */
    class TypeOneHolder implements View.OnClickListener {
        /**
         * Holder for the activity row: it starts the carousel, fills three entry titles and routes
         * four click targets to the jump methods.
         */
        private RollPagerView rollPagerView1;
        private ImageView imgMore1, imgA4, imgA7, imgA10;
        private TextView txtA2, txtA3, txtA4, txtA5;

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public TypeOneHolder(View itemView) {
            // The carousel advances every 2000 ms with 500 ms animation and scrollbar fade, and
            // its dot indicator uses two fixed colors for the current and other pages.
            rollPagerView1 = (RollPagerView) itemView.findViewById(R.id.roll_view_pager1);
            // 设置动画时长
            rollPagerView1.setAnimationDurtion(500);
            //设置滚动条淡出时长
            rollPagerView1.setScrollBarFadeDuration(500);
            //设置延迟时间
            rollPagerView1.setPlayDelay(2000);
            //设置圆点指示器颜色
            rollPagerView1.setHintView(new ColorPointHintView(context, Color.argb(255, 237, 151, 184)
                    ,Color.argb(255, 205, 205, 205)));

            //设置适配器
            rollPagerView1.setAdapter(new MyStaticPagerAdapter(TYPE_ONE));

            // The clicked page index is used as the carousel list index, so page 1 opens the
            // detail for the second activity carousel entry's id.
            rollPagerView1.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    jump2EventDetail(mainBean.getHomeactivity().getList().getActivitycarousel().get(position).getActivityjcsj_id());
                }
            });

            imgMore1 = (ImageView) itemView.findViewById(R.id.img_more1);
            imgA4 = (ImageView) itemView.findViewById(R.id.img_A4);
            imgA7 = (ImageView) itemView.findViewById(R.id.img_A7);
            imgA10 = (ImageView) itemView.findViewById(R.id.img_A10);

            txtA2 = (TextView) itemView.findViewById(R.id.txt_A2);
            txtA3 = (TextView) itemView.findViewById(R.id.txt_A3);
            txtA4 = (TextView) itemView.findViewById(R.id.txt_A4);
            txtA5 = (TextView) itemView.findViewById(R.id.txt_A5);

            // Entries 0, 1 and 2 of the activity groom list fill the three title views, so that
            // list needs at least three elements when this holder is built.
            setTitle(txtA3, 0, ACTIVITY_TITLE);
            setTitle(txtA4, 1, ACTIVITY_TITLE);
            setTitle(txtA5, 2, ACTIVITY_TITLE);

            itemView.findViewById(R.id.ct_event_header).setOnClickListener(this);
            itemView.findViewById(R.id.ct_event_item_1).setOnClickListener(this);
            itemView.findViewById(R.id.ct_event_item_2).setOnClickListener(this);
            itemView.findViewById(R.id.ct_event_item_3).setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The header opens the native event list; each item opens the groom entry at the same
            // index used for its title above, so item 2 shows and opens entry 1.
            switch (v.getId()) {
                case R.id.ct_event_header:
                    jump2EventList();
                    break;
                case R.id.ct_event_item_1:
                    jump2EventDetail(mainBean.getHomeactivity().getList().getActivitygroom().get(0).getActivityjcsj_id());
                    break;
                case R.id.ct_event_item_2:
                    jump2EventDetail(mainBean.getHomeactivity().getList().getActivitygroom().get(1).getActivityjcsj_id());
                    break;
                case R.id.ct_event_item_3:
                    jump2EventDetail(mainBean.getHomeactivity().getList().getActivitygroom().get(2).getActivityjcsj_id());
                    break;
            }
        }
    }

    /**
     * 项目B
     */
    class TypeTwoHolder implements View.OnClickListener {

        /**
         * Holder for the reading row, built like the activity holder but reading the reading
         * carousel and groom lists and opening heart-soup pages.
         */
        private RollPagerView rollPagerView2;
        private ImageView imgMore2, imgB4, imgB7, imgB10;
        private TextView txtB2, txtB3, txtB4, txtB5;

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public TypeTwoHolder(View itemView) {
            rollPagerView2 = (RollPagerView) itemView.findViewById(R.id.roll_view_pager2);
            rollPagerView2.setAnimationDurtion(500);
            //设置滚动条淡出时长
            rollPagerView2.setScrollBarFadeDuration(500);
            //设置延迟时间
            rollPagerView2.setPlayDelay(2000);
            //设置圆点指示器颜色
            rollPagerView2.setHintView(new ColorPointHintView(context, Color.argb(255, 139, 191, 248)
            ,Color.argb(255,205,205,205)));

            //设置适配器
            rollPagerView2.setAdapter(new MyStaticPagerAdapter(TYPE_TWO));

            // The carousel page position indexes the reading carousel list, whose first three
            // images the pager shows.
            rollPagerView2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    jump2HeartSoupDetail(mainBean.getHomeread().getList().getReadcarousel().get(position).getReadcontent_id());
                }
            });

            imgMore2 = (ImageView) itemView.findViewById(R.id.img_more2);
            imgB4 = (ImageView) itemView.findViewById(R.id.img_B4);
            imgB7 = (ImageView) itemView.findViewById(R.id.img_B7);
            imgB10 = (ImageView) itemView.findViewById(R.id.img_B10);

            txtB2 = (TextView) itemView.findViewById(R.id.txt_B2);
            txtB3 = (TextView) itemView.findViewById(R.id.txt_B3);
            txtB4 = (TextView) itemView.findViewById(R.id.txt_B4);
            txtB5 = (TextView) itemView.findViewById(R.id.txt_B5);

            // Titles 0 to 2 come from the reading groom list, which must hold at least three
            // entries.
            setTitle(txtB3, 0, READ_TITLE);
            setTitle(txtB4, 1, READ_TITLE);
            setTitle(txtB5, 2, READ_TITLE);

            itemView.findViewById(R.id.ct_heart_soup_header).setOnClickListener(this);
            itemView.findViewById(R.id.ct_heart_soup_item_1).setOnClickListener(this);
            itemView.findViewById(R.id.ct_heart_soup_item_2).setOnClickListener(this);
            itemView.findViewById(R.id.ct_heart_soup_item_3).setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The header opens the heart-soup list page; items 1 to 3 open groom entries 0 to 2 by
            // their content id.
            switch (v.getId()) {
                case R.id.ct_heart_soup_header:
                    jump2HeartSoupList();
                    break;
                case R.id.ct_heart_soup_item_1:
                    jump2HeartSoupDetail(mainBean.getHomeread().getList().getReadgroom().get(0).getReadcontent_id());
                    break;
                case R.id.ct_heart_soup_item_2:
                    jump2HeartSoupDetail(mainBean.getHomeread().getList().getReadgroom().get(1).getReadcontent_id());
                    break;
                case R.id.ct_heart_soup_item_3:
                    jump2HeartSoupDetail(mainBean.getHomeread().getList().getReadgroom().get(2).getReadcontent_id());
                    break;
            }
        }
    }

    /**
     * 项目C
     */
    class TypeThreeHolder implements View.OnClickListener {
        /**
         * Holder for the member-service layout; it reads nothing from mainBean and only wires
         * three click targets.
         */
        private ImageView imgMore3, imgC2, imgC5;
        private LinearLayout ctMemberServiceHeader, ctMemberServiceItem1, ctMemberServiceItem2;
        private TextView txtC2;

        public TypeThreeHolder(View itemView) {
            //  * 项目C
            imgMore3 = (ImageView) itemView.findViewById(R.id.img_more3);
            imgC2 = (ImageView) itemView.findViewById(R.id.img_C2);
            imgC5 = (ImageView) itemView.findViewById(R.id.img_C5);
            //button
            ctMemberServiceHeader = (LinearLayout) itemView.findViewById(R.id.ct_member_service);
            ctMemberServiceItem1 = (LinearLayout) itemView.findViewById(R.id.ct_member_service_item_1);
            ctMemberServiceItem2 = (LinearLayout) itemView.findViewById(R.id.ct_member_service_item_2);
            ctMemberServiceHeader.setOnClickListener(this);
            ctMemberServiceItem1.setOnClickListener(this);
            ctMemberServiceItem2.setOnClickListener(this);
            //TextView
            txtC2 = (TextView) itemView.findViewById(R.id.txt_C2);
        }

        @Override
        public void onClick(View v) {
            // Both member-service items lead to the same method, and every target here ends in a
            // toast rather than navigation.
            switch (v.getId()) {
                case R.id.ct_member_service:
                    jumpMemberServiceList();
                    break;
                case R.id.ct_member_service_item_1:
                    jumpMemberServiceMonthList();
                    break;
                case R.id.ct_member_service_item_2:
                    jumpMemberServiceMonthList();
                    break;
            }
        }
    }

    class MyStaticPagerAdapter extends StaticPagerAdapter {

        /**
         * Image addresses for the carousel pages; only TYPE_ONE and TYPE_TWO fill it, each with
         * three entries taken from the matching carousel list.
         */
        public String[] imgs;

        /**
         * Reads indexes 0 to 2 of the chosen carousel list, so three pages are shown even if the
         * list is longer.
         */
        public MyStaticPagerAdapter(int type) {
            switch (type) {
                case TYPE_ONE:
                    imgs =
                            new String[]{
                                    mainBean.getHomeactivity().getList().getActivitycarousel().get(0).getActivityjcsj_lbpic(),
                                    mainBean.getHomeactivity().getList().getActivitycarousel().get(1).getActivityjcsj_lbpic(),
                                    mainBean.getHomeactivity().getList().getActivitycarousel().get(2).getActivityjcsj_lbpic()
                            };
                    break;
                case TYPE_TWO:
                    imgs = new String[]{
                            mainBean.getHomeread().getList().getReadcarousel().get(0).getReadcontent_lbpic(),
                            mainBean.getHomeread().getList().getReadcarousel().get(1).getReadcontent_lbpic(),
                            mainBean.getHomeread().getList().getReadcarousel().get(2).getReadcontent_lbpic()
                    };
                    break;
            }
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each call makes a new ImageView, sized to fill the pager and center-cropped, and has
            // ImageLoaderUtils display imgs[position] in it.
            ImageView imageView = new ImageView(container.getContext());
            ImageLoaderUtils.display(container.getContext(),
                    imageView, imgs[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public int getCount() {
            // Three for both filled types, matching the indexes the carousel click handlers use.
            return imgs.length;
        }
    }

    /**
     * Arguments after the page name are key/value pairs. If reading the user id throws, or the
     * first open throws, the catch opens the same page with only contentid, so a page still opens
     * without a user.
     */
    private void jump2HeartSoupDetail(int id) {
        try {
            int userId = UserHelper.getUser(context).getUserId();
            H5Opener.open(context,
                    "HEART_SOUP_DETAIL",
                    "userId", String.valueOf(userId),
                    "contentid", String.valueOf(id));
        } catch (Exception e) {
            H5Opener.open(context,
                    "HEART_SOUP_DETAIL",
                    "contentid", String.valueOf(id));
            e.printStackTrace();
        }
    }

    /**
     * Same fallback as the detail jump: with a user the list gets userId, otherwise it opens with
     * no parameters.
     */
    private void jump2HeartSoupList() {
        try {
            int userId = UserHelper.getUser(context).getUserId();
            H5Opener.open(context,
                    "HEART_SOUP_LIST",
                    "userId", String.valueOf(userId));
        } catch (Exception e) {
            H5Opener.open(context,
                    "HEART_SOUP_LIST");
            e.printStackTrace();
        }
    }

    /**
     * Passes activityjcsj_id and, when available, userId; any exception in the first attempt leads
     * to a second open with the id alone.
     */
    private void jump2EventDetail(int id) {
        try {
            int userId = UserHelper.getUser(context).getUserId();
            H5Opener.open(context,
                    "NORMAL_EVENT_DETAIL",
                    "activityjcsj_id", String.valueOf(id),
                    "userId", String.valueOf(userId));
        } catch (Exception e) {
            H5Opener.open(context,
                    "NORMAL_EVENT_DETAIL",
                    "activityjcsj_id", String.valueOf(id));
            e.printStackTrace();
        }
    }

    /**
     * The event list is a native Activity rather than an H5 page, started from the adapter's
     * context.
     */
    private void jump2EventList() {
        //EventMainActivity
        Intent itHoney = new Intent(context, EventMainActivity.class);
        context.startActivity(itHoney);
    }

    /**
     * Both member-service actions show the same short toast and navigate nowhere.
     */
    private void jumpMemberServiceList() {
        ToastUitl.showShort("敬请期待");
    }

    private void jumpMemberServiceMonthList() {
        ToastUitl.showShort("敬请期待");
    }
}
