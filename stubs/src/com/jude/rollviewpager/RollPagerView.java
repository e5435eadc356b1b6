// Stand-in for com.jude.rollviewpager.RollPagerView (RollViewPager library): an autoplaying image pager with dots.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {
    private final ViewPager viewPager;
    private ColorPointHintView hintView;
    private OnItemClickListener onItemClickListener;
    private int playDelay;
    private int animationDuration = -1;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            schedulePlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context) {
            @Override
            public void addView(View child, int index, ViewGroup.LayoutParams params) {
                super.addView(child, index, params);
                // Every child is a page; a tap on it reports the page being shown.
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getCurrentItem());
                        }
                    }
                });
            }
        };
        viewPager.setId(View.generateViewId());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
                // A manual swipe restarts the wait before the next automatic page.
                schedulePlay();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Duration in ms of the scroll from one page to the next.
     */
    public void setAnimationDurtion(final int duration) {
        animationDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, animationDuration);
                }
            });
        } catch (Exception e) {
            // Keeps ViewPager's own duration when its internals differ.
        }
    }

    /**
     * Turns pages automatically every delay ms while shown; 0 or less stops it.
     */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        schedulePlay();
    }

    /**
     * This stub takes only a ColorPointHintView, while the RollViewPager library's setHintView
     * accepts any HintView implementation.
     */
    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(hintView, lp);
        initHint();
    }

    /**
     * This stub accepts only a StaticPagerAdapter, while the library's RollPagerView takes any
     * PagerAdapter here.
     */
    public void setAdapter(StaticPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        initHint();
        schedulePlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void initHint() {
        if (hintView != null && viewPager.getAdapter() != null) {
            hintView.initView(viewPager.getAdapter().getCount());
            hintView.setCurrent(viewPager.getCurrentItem());
        }
    }

    private void schedulePlay() {
        removeCallbacks(playNext);
        if (playDelay > 0 && isAttachedToWindow()) {
            postDelayed(playNext, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }
}
