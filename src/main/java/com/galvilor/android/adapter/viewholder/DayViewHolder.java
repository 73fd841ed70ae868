/*
 * Draws one day cell of a range-picking calendar from a DateBean's item state. The begin and end
 * dates are highlighted and labelled, selected days in between get a lighter fill, and all other
 * days are plain. A tap is passed to the adapter's item-click callback with the bean and the
 * holder's adapter position.
 */
package com.galvilor.android.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.activities.common.calendarlist.DateBean;
import com.galvilor.android.adapter.CalendarViewAdapter;

public class DayViewHolder extends BaseViewHolder<DateBean> {

    private TextView tv_day;
    private TextView tv_check_in_check_out;
    private LinearLayout tv_panel_day;

    private CalendarViewAdapter.OnRecyclerViewItemClick onRecyclerViewItemClick;

    public DayViewHolder(ViewGroup parent, CalendarViewAdapter.OnRecyclerViewItemClick onRecyclerViewItemClick) {
        super(parent, R.layout.item_calendar_day);
        tv_day = $(R.id.tv_day);
        tv_check_in_check_out = $(R.id.tv_check_in_check_out);
        tv_panel_day = $(R.id.tv_panel_day);
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    @Override
    public void setData(final DateBean dateBean) {
        // The position is read when the tap happens, not when the cell is bound, so it stays right
        // if rows have moved. A null callback makes taps do nothing.
        tv_panel_day.setOnClickListener(view -> {
            if(onRecyclerViewItemClick != null) {
                onRecyclerViewItemClick.onItemClick(dateBean, getAdapterPosition());
            }
        });
        tv_day.setText(dateBean.getDay());
        // The label is hidden first, so only begin and end cells show it. Otherwise a recycled
        // cell could keep a label it showed before.
        tv_check_in_check_out.setVisibility(View.GONE);
        // The begin and end states share the same fill and white text and differ only in the
        // label. For example, ITEM_STATE_END_DATE shows "返回", and ITEM_STATE_BEGIN_DATE shows
        // "出发".
        if(dateBean.getItemState() == DateBean.ITEM_STATE_BEGIN_DATE ||
                dateBean.getItemState() == DateBean.ITEM_STATE_END_DATE) {
            tv_panel_day.setBackgroundColor(Color.parseColor("#ff6600"));
            tv_day.setTextColor(Color.WHITE);
            tv_check_in_check_out.setVisibility(View.VISIBLE);
            if(dateBean.getItemState() == DateBean.ITEM_STATE_END_DATE) {
                tv_check_in_check_out.setText("返回");
            } else {
                tv_check_in_check_out.setText("出发");
            }
        } else {
            // Every branch sets both the background and the text colour, so any cell that is
            // neither selected nor an endpoint is reset to white with black text.
            if(dateBean.getItemState() == DateBean.ITEM_STATE_SELECTED) {
                tv_panel_day.setBackgroundColor(Color.parseColor("#ffa500"));
                tv_day.setTextColor(Color.WHITE);
            } else {
                tv_panel_day.setBackgroundColor(Color.WHITE);
                tv_day.setTextColor(Color.BLACK);
            }
        }
    }
}
