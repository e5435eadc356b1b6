// Stand-in for cn.aigestudio.datepicker.views.DatePicker (aigestudio DatePicker library): a tappable month grid.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;

import java.util.Calendar;

/**
 * Shows one month: a "year-month" title, the week days and the days in rows. Tapping a day marks
 * it and reports it as "yyyy-M-d".
 */
public class DatePicker extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int PICKED_COLOR = 0xFF87BEF5;

    private final TextView title;
    private final LinearLayout grid;
    private int year;
    private int month;
    private DPMode mode = DPMode.SINGLE;
    private String pickedDate;
    private OnDatePickedListener onDatePickedListener;

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout week = newRow();
        for (String day : WEEK) {
            week.addView(newCell(day), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /**
     * @param month 1 to 12
     */
    public void setDate(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
        buildMonth(c);
    }

    /**
     * The mode is kept but only checked in pick, and this stub's DPMode has just SINGLE. The
     * library's DPMode also offers MULTIPLE, for picking several dates, and NONE, for a calendar
     * with no picking.
     */
    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    /**
     * This stand-in carries no festival calendar, so festivals never show whatever the setting.
     */
    public void setFestivalDisplay(boolean display) {
    }

    public void nextMonth() {
        setDate(year, month + 1);
    }

    public void previousMonth() {
        setDate(year, month - 1);
    }

    private void buildMonth(Calendar first) {
        title.setText(year + "年" + month + "月");
        grid.removeAllViews();
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                row = newRow();
                grid.addView(row);
            }
            final int day = cell - offset + 1;
            TextView tv = newCell(day > 0 ? String.valueOf(day) : "");
            if (day > 0) {
                final String date = year + "-" + month + "-" + day;
                if (date.equals(pickedDate)) {
                    tv.setBackgroundColor(PICKED_COLOR);
                    tv.setTextColor(Color.WHITE);
                }
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(date);
                    }
                });
            }
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Pads the last row so its days keep the same width as the others.
        while (row != null && row.getChildCount() < 7) {
            row.addView(newCell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void pick(String date) {
        if (mode == DPMode.SINGLE) {
            pickedDate = date;
            setDate(year, month);
        }
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(date);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newCell(String text) {
        TextView tv = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }
}
