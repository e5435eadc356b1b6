/*
 * Lets the user pick a date on a month calendar, step between months, and go on to the member
 * count screen.
 */
package com.zennolia.jutang.ui.main.event.nomalEvent;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import java.util.Calendar;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.zennolia.jutang.R;
import com.zennolia.jutang.base.AbsBaseActivity;

public class EventJoinDateAct extends AbsBaseActivity {

    private DatePicker datePicker;
    /**
     * Last date reported by the picker's listener, as the string it passes; null until a date is
     * picked.
     */
    private String mDate;

    @Override
    protected int layoutId() {
        return R.layout.activity_event_join_date;
    }

    @Override
    protected void initView() {
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        // The picker opens on today's year and month (months count from 1).
        Calendar today = Calendar.getInstance();
        datePicker.setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        datePicker.setMode(DPMode.SINGLE);
        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                mDate = date;
            }
        });
        datePicker.setFestivalDisplay(false);
        commonToolBarStyle("选择日期");
    }

    @Override
    protected void afterCreated() {

    }

    @OnClick(R.id.submit)
    void clickNext(View view) {
        // Opens the member count step with no extras, so no date has to be picked first.
        startActivity(new Intent(mActivity, EventJoinMemberNumsAct.class));
    }

    @OnClick(R.id.next)
    void nextClick(View view) {
        // The next and previous buttons move the picker's shown month forward or back.
        datePicker.nextMonth();
    }

    @OnClick(R.id.previous)
    void previousClick(View view) {
        datePicker.previousMonth();
    }

}
