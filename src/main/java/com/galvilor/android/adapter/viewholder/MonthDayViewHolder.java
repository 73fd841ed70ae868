/*
 * Puts one month of a calendar into a MonthDayCalendar view. The view gets the bean's month
 * string, a list of day-finish records, the bean itself and the holder's data position. The click
 * listener from the adapter is passed on to the calendar view.
 */
package com.galvilor.android.adapter.viewholder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.activities.common.calendarlist.DateBean;
import com.galvilor.android.activities.common.calendarlist.MonthDayCalendar;
import com.galvilor.android.model.DayFinish;

import java.util.ArrayList;
import java.util.List;

public class MonthDayViewHolder extends BaseViewHolder<DateBean> {
    private MonthDayCalendar cal;
    /**
     * One list belongs to each holder and is passed to both setRenwu and setData. As created here,
     * it is empty.
     */
    private final List<DayFinish> list = new ArrayList<>();
    private MonthDayCalendar.onClickListener monthDayCalendarOnClickListener;

    public MonthDayViewHolder(ViewGroup parent, MonthDayCalendar.onClickListener clickListener) {
        super(parent, R.layout.item_calendar_month_day);
        monthDayCalendarOnClickListener = clickListener;
        cal = $(R.id.cal);
    }

    @Override
    public void setData(DateBean data) {
        String yearmonth = data.getMonthStr();
        cal.setRenwu(yearmonth, list);
        // The data position is passed along with the bean. It is read at bind time, not when the
        // view is clicked.
        cal.setData(yearmonth, list, data, getDataPosition());
        // The listener is set only when one was given, so a null listener leaves the calendar's
        // current listener as it is.
        if(monthDayCalendarOnClickListener != null) {
            cal.setOnClickListener(monthDayCalendarOnClickListener);
        }
    }
}
