// Stand-in for shanyao.tabpagerindictor.TabPageIndicator (TabPagerIndicator library): equal-width tabs over a ViewPager.
package shanyao.tabpagerindictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One TextView tab per page, titled by the adapter's page titles. Tapping a tab selects its page;
 * the selected tab is coloured and underlined, thin dividers separate the tabs.
 */
public class TabPageIndicator extends LinearLayout {

    public enum IndicatorMode {
        /** Tabs share the width equally and do not scroll. */
        MODE_WEIGHT_NOEXPAND_SAME
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener userListener;
    private int selected;
    private int dividerColor = 0x1A000000;
    private int dividerPadding;
    private int indicatorColor = 0xFF87BEF5;
    private int textColor = 0xFF777777;
    private int textColorSelected = 0xFF87BEF5;
    private int textSizePx;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (userListener != null) {
                userListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selected = position;
            updateTabs();
            if (userListener != null) {
                userListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (userListener != null) {
                userListener.onPageScrollStateChanged(state);
            }
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    }

    /**
     * The mode argument is ignored here, while the library lays tabs out differently for each of
     * its several IndicatorMode values, including scrolling and unequal-width tabs.
     */
    public void setIndicatorMode(IndicatorMode mode) {
        // MODE_WEIGHT_NOEXPAND_SAME is the only layout this indicator has.
        requestLayout();
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        selected = pager.getCurrentItem();
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userListener = listener;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerPadding(int px) {
        dividerPadding = px;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        updateTabs();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    /**
     * @param px text size in pixels
     */
    public void setTextSize(int px) {
        textSizePx = px;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            tab.setTextColor(i == selected ? textColorSelected : textColor);
            tab.setSelected(i == selected);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(dividerColor);
        for (int i = 0; i < getChildCount() - 1; i++) {
            View tab = getChildAt(i);
            canvas.drawRect(tab.getRight() - density / 2, dividerPadding, tab.getRight() + density / 2,
                    getHeight() - dividerPadding, paint);
        }
        if (selected < getChildCount()) {
            View tab = getChildAt(selected);
            paint.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), paint);
        }
    }
}
