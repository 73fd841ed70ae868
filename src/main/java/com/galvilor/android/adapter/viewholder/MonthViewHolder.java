/*
 * Shows a month header in a calendar list by turning the bean's month string into a year-and-month
 * label.
 */
package com.galvilor.android.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.activities.common.calendarlist.DateBean;

public class MonthViewHolder extends BaseViewHolder<DateBean> {
    private TextView tv_month;

    public MonthViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_calendar_month);
        tv_month = $(R.id.tv_month);
    }

    @Override
    public void setData(final DateBean dateBean) {
        String monthStr = dateBean.getMonthStr();
        // The month string must hold at least one "-", because index 1 of the split is read. The
        // first part becomes the year and the second becomes the month, in the form "Y年M月".
        String[] array = monthStr.split("-");
        String month = String.format("%s年%s月",array[0],array[1]);
        tv_month.setText(month);
    }
}
