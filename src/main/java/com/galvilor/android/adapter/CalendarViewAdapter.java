/*
 * Calendar list adapter for DateBean rows. Each bean's item type picks one of three holders. Day
 * rows get the item-click callback, year-month-day picker rows get the MonthDayCalendar listener,
 * and month rows get neither. Any other type yields null.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvilor.android.activities.common.calendarlist.DateBean;
import com.galvilor.android.activities.common.calendarlist.MonthDayCalendar;
import com.galvilor.android.adapter.viewholder.DayViewHolder;
import com.galvilor.android.adapter.viewholder.MonthDayViewHolder;
import com.galvilor.android.adapter.viewholder.MonthViewHolder;

public class CalendarViewAdapter extends RecyclerArrayAdapter<DateBean> {

    private OnRecyclerViewItemClick onRecyclerViewItemClick;
    private MonthDayCalendar.onClickListener monthDayCalendarOnClickListener;

    public CalendarViewAdapter(Context context, OnRecyclerViewItemClick onRecyclerViewItemClick, MonthDayCalendar.onClickListener listener) {
        super(context);
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
        this.monthDayCalendarOnClickListener = listener;
    }

    @Override
    public int getViewType(int position) {

        // The view type comes straight from the bean, so DateBean's type values must match the
        // constants compared in OnCreateViewHolder.
        return getItem(position).getItemType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DateBean.item_type_day) {
            return new DayViewHolder(parent, onRecyclerViewItemClick);
        } else if (viewType == DateBean.item_type_month) {
            return new MonthViewHolder(parent);
        } else if(viewType== DateBean.item_type_month_day){//年月日选择日历弹窗
            // Logs the type each time a year-month-day holder is created.
            Log.e("ttttttt","type="+viewType);
            return new MonthDayViewHolder(parent, monthDayCalendarOnClickListener);
        }
        return null;
    }

    /**
     * Gets the tapped DateBean together with its adapter position.
     */
    public interface OnRecyclerViewItemClick {
        void onItemClick(DateBean dateBean, int postion);
    }
}
