/*
 * Presents a three-page ViewPager of full-screen images with a row of grey dots and a moving
 * indicator dot. onCreate builds one ImageView per page plus one dot per page, measures the dot
 * spacing after layout, and slides the indicator by that spacing as pages scroll. Only the last
 * page reveals the entry control, which opens MainActivity. MyAdapter reuses the prebuilt
 * ImageViews and loads each page's bitmap when the page is created, and onDestroy clears those
 * views.
 */
package com.zennolia.jutang.ui.guide.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zennolia.jutang.R;
import com.zennolia.jutang.anim.DepthPageTransformer;
import com.zennolia.jutang.ui.main.view.MainActivity;
import com.zennolia.jutang.utils.BitmapUtils;
import com.zennolia.jutang.utils.OOMUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * The array length sets the page count, the dot count and the index of the last page.
     */
    private int[] images = new int[]{R.drawable.list_one2x, R.drawable.list_two2x, R.drawable.guide_huiyuan};
    private ImageView imgPoint;
    private ViewPager mViewPager;
    /**
     * Holds one ImageView per page, built up front; the adapter reuses these rather than creating
     * new ones.
     */
    private List<ImageView> imgList;
    private LinearLayout linearLayout;
    /**
     * Pixel distance between the left edges of two neighbouring dots; it stays 0 until the first
     * layout pass has run.
     */
    private int pointWidth;
    private LinearLayout ctWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*去掉窗口标题*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        initView();
        //1.1 创建三个ImageView的对象
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(this);
            //设置图片铺满屏幕
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            //1.2 设置背景 给 viewPage-》Item的界面
            imgList.add(imageView);
            //2. 给线性布局添加小圆点
            //2.1 创建ImageView对象
            ImageView pointImg = new ImageView(this);
            pointImg.setImageResource(R.drawable.pointhui);
            //2.2 添加布局参数,从父亲那里继承过来
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // The params object is attached before its margin is set; because the same object is
            // changed, the margin still applies.
            pointImg.setLayoutParams(params);

            //设置左边距
            if (i > 0) {
                // Every dot but the first gets a 20 px gap on its left, so with 16 px dots the
                // lefts sit at 0, 36 and 72.
                params.leftMargin = 20;
            }
            linearLayout.addView(pointImg);
        }
        //监听布局的状态改变 (当布局状态发生改变时 会调用这个方法)
        imgPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //3. 设置两个小圆点的距离
            @Override
            public void onGlobalLayout() {
                //3.1 用第1个和第0个小圆点左边位置之差作为间距
                pointWidth = linearLayout.getChildAt(1).getLeft() - linearLayout.getChildAt(0).getLeft();
                System.out.println(pointWidth);
            }
        });

        mViewPager.setAdapter(new MyAdapter());
        //给ViewPage 添加滑动事件
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /*滑动时回调*/
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //设置小圆点的左边距，父布局为RelativeLayout
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgPoint.getLayoutParams();
                // The indicator moves one spacing per page plus the fraction scrolled: at page 1,
                // offset 0.5 and spacing 36, the margin is 36 * 0.5 + 36 = 54; the cast drops any
                // fraction.
                params.leftMargin = (int) (pointWidth * positionOffset + pointWidth * position);
                imgPoint.setLayoutParams(params);
            }

            /*选中时回调*/
            @Override
            public void onPageSelected(int position) {
                // With three images only position 2 shows the entry control; swiping back hides it
                // again.
                if (position == images.length - 1) {
                    ctWelcome.setVisibility(View.VISIBLE);
                } else {
                    ctWelcome.setVisibility(View.GONE);
                }
            }

            /*状态发生变化时回调*/
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //修改动画效果
        mViewPager.setPageTransformer(true, new DepthPageTransformer());

    }

    private void initView() {
        imgPoint = (ImageView) findViewById(R.id.img_point);
        linearLayout = (LinearLayout) findViewById(R.id.ll_welcome);
        ctWelcome = (LinearLayout) findViewById(R.id.ct_welcome);
        mViewPager = (ViewPager) findViewById(R.id.vp_welcome);
        imgList = new ArrayList<>();
        // The entry control opens MainActivity and finishes this screen so back does not return to
        // it.
        ctWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_from_right_common, R.anim.slide_out_to_left_common);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static bitmap reference in BitmapUtils and then passes every page view to
        // OOMUtils.clearImageView.
        BitmapUtils.btp = null;
        for (int i = 0; i < imgList.size(); i++) {
            OOMUtils.clearImageView(imgList.get(i));
        }
    }

    class MyAdapter extends PagerAdapter {
        /**
         * @return 返回条目的总个数
         */
        @Override
        public int getCount() {
            return images.length;
        }

        /**
         * 检查该View是否和instantiateItem返回的obj相同
         *
         * @return 返回值决定了instantiateItem的返回值将被使用，还是不被使用
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == object;
        }

        /**
         * 初始化条目的item
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The bitmap is loaded again each time a page is instantiated, including when it is
            // scrolled back into range.
            ImageView imageView = imgList.get(position);
            BitmapUtils.getBitmapForImageResource(WelcomeActivity.this, images[position], imageView);
            //把图片添加到容器中
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //从容器中移除条目
            ImageView iv = (ImageView) object;
            // Only the view is detached; the ImageView stays in imgList for the next
            // instantiateItem.
            container.removeView(iv);
        }
    }

}
