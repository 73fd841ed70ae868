/*
 * Shows a scrollable list of month calendars and lets the user pick a start and end day, reporting
 * the range as yyyy-MM-dd strings. Setup inflates the layout, builds one full-width row per month
 * from the current month through twelve months ahead, and routes day taps from the adapter's month
 * views into onMonthDayClick. That method runs a three-step selection: no start, start only, then
 * start and end. The start and end fields are shared with setMonthDayState and clearMonthDayState,
 * which mark or reset every row between them. setDefaultMonthDay preselects a range the same way,
 * and relies on init having filled the adapter first.
 */
package com.galvilor.android.activities.common.calendarlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvilor.android.R;
import com.galvilor.android.adapter.CalendarViewAdapter;
import com.galvilor.android.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarList extends FrameLayout  {
    private static final String TAG = CalendarList.class.getSimpleName() + "_LOG";

    EasyRecyclerView recyclerView;
    private CalendarViewAdapter adapter;

    /**
     * Used to compare two dates by calendar day only, ignoring the time of day, and to format the
     * dates handed to OnDateSelected.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Selected start: its month row, the exact day, and that row's adapter index. Null until the
     * first valid tap.
     */
    private DateBean startDateBean;
    private Date     startMonthDay;
    private int startPosition;

    /**
     * Selected end, set only after a start exists. endPosition is -1 while no end is chosen.
     */
    private DateBean endDateBean;
    private Date     endMonthDay;
    private int endPosition;
    OnDateSelected onDateSelected;

    public CalendarList(Context context) {
        super(context);
        init(context);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private CalendarViewAdapter.OnRecyclerViewItemClick onRecyclerViewItemClick;


    private MonthDayCalendar.onClickListener monthDayCalendarOnClickListener = new MonthDayCalendar.onClickListener() {
        @Override
        public void onTitleClick(String text, Date date) {

        }

        @Override
        public void onLeftRowClick() {

        }

        @Override
        public void onRightRowClick() {

        }

        @Override
        public void onWeekClick(int row, String week) {

        }

        // Only day taps do anything here; the title, arrow and week callbacks are left empty.
        @Override
        public void onDayClick(int row, String day, DateBean bean, int position) {
            onMonthDayClick(row, day, bean, position);

        }
    };

    private String strDefaultStartMonthDay;
    private String strDefaultEndMonthDay;

    /**
     * Both strings must be non-null for anything to happen. Each must fall in a month that is in
     * the list, because the month row is looked up by its yyyy-MM key.
     */
    public void setDefaultMonthDay( String strDefaultStartMonthDay,  String strDefaultEndMonthDay) {
        this.strDefaultStartMonthDay = strDefaultStartMonthDay;
        this.strDefaultEndMonthDay = strDefaultEndMonthDay;

        if (this.strDefaultStartMonthDay != null && this.strDefaultEndMonthDay != null) {
            createStartMonthDay(this.strDefaultStartMonthDay);
            createEndMonthDay(this.strDefaultEndMonthDay);

            setMonthDayState();

            adapter.notifyDataSetChanged();
        }
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_calendar_main, this, false);
        addView(view);

        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        onRecyclerViewItemClick = new CalendarViewAdapter.OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(DateBean dateBean, int postion) {
            }
        };
        adapter = new CalendarViewAdapter(getContext(), onRecyclerViewItemClick, monthDayCalendarOnClickListener);

        // Seven columns, so a span of 7 makes a row fill the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Month and month-day items take the whole row, and any other item type takes one
                // column.
                if (DateBean.item_type_month == adapter.getItem(position).getItemType()) {
                    return 7;
                }

                if (adapter.getItem(position).getItemType() == DateBean.item_type_month_day) {
                    return 7;
                }

                return 1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The rows must exist before setDefaultMonthDay or a tap can look them up.
        adapter.addAll(getMonthDayBeansList());
    }

    private ArrayList<DateBean> getMonthDayBeansList() {
        ArrayList<DateBean> dateBeanArrayList = new ArrayList<>();

        try {
            Calendar startCalendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date startDate = new Date();
            startCalendar.setTime(startDate);

            startCalendar.add(Calendar.MONTH, 12);
            // Formatting and then parsing with a day-only pattern drops the time, so endDate is
            // midnight twelve months from today.
            Date endDate = simpleDateFormat.parse(simpleDateFormat.format(new Date(startCalendar.getTimeInMillis())));

            startCalendar.setTime(simpleDateFormat.parse(simpleDateFormat.format(startDate)));
            // Start from the first of the current month so each iteration lands on a month
            // boundary. If today is the 15th, the first of the month twelve months on is still
            // before endDate, so 13 rows are built.
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);
            while (startCalendar.getTimeInMillis() <= endDate.getTime()) {
                DateBean dateBean = new DateBean();
                dateBean.setDate(startCalendar.getTime());
                dateBean.setMonthStr(sdf.format(dateBean.getDate()));
                dateBean.setItemType(DateBean.item_type_month_day);
                dateBeanArrayList.add(dateBean);
                startCalendar.add(Calendar.MONTH, 1);
            }
        } catch (Exception e) {
        }

        return dateBeanArrayList;
    }

    private void createStartMonthDay(String dateStartMonthStr) {
        Calendar calendar = DateUtils.StringToCalendar(dateStartMonthStr);
        Date date = calendar.getTime();
        // Builds the same yyyy-MM key that getMonthDayBeansList stores as monthStr, with the
        // 0-based Calendar month shifted by one.
        String strMonthTime = String.format("%04d-%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1));
        int position = getDataBeanByStringMonth(strMonthTime);

        startDateBean = adapter.getItem(position);
        startMonthDay = date;
        startDateBean.startDay = startMonthDay;
        startPosition = position;

        adapter.update(startDateBean, position);
    }

    private void createEndMonthDay(String dateEndMonthStr) {
        Calendar calendar = DateUtils.StringToCalendar(dateEndMonthStr);
        Date date = calendar.getTime();
        String strMonthTime = String.format("%04d-%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1));
        int position = getDataBeanByStringMonth(strMonthTime);

        endDateBean = adapter.getItem(position);
        endMonthDay = date;
        endDateBean.endDay = endMonthDay;
        endPosition = position;

        adapter.update(endDateBean, position);
    }

    /**
     * Days before today are refused with a toast. Otherwise the tap either sets the start, moves
     * it, completes the range, or starts over when a range already exists.
     */
    private void onMonthDayClick(int row, String day, DateBean dateBean, int positionFromClick) {

        Calendar calendar = DateUtils.StringToCalendar(day);
        if (DateUtils.IsEarlyToday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))) {
            Toast.makeText(getContext(), getResources().getString(R.string.can_not_early_today), Toast.LENGTH_SHORT).show();
        } else {
            Date date = calendar.getTime();

            if (dateBean.getItemType() != DateBean.item_type_month_day) {
                return;
            }

            if (startDateBean == null) {
                startDateBean = dateBean;
                startMonthDay = date;
                startDateBean.startDay = startMonthDay;
                startPosition = positionFromClick;
                adapter.update(startDateBean, positionFromClick);
            } else if (endDateBean == null) {
                // Compared via the day pattern so that only the calendar day matters; tapping the
                // start day again changes nothing.
                if (simpleDateFormat.format(startMonthDay).equals(simpleDateFormat.format(date))) {
                    // same day as the start: nothing to select
                } else if (date.getTime() < startMonthDay.getTime()) {
                    // An earlier day replaces the start. The old row's marker is cleared and
                    // redrawn before the fields move to the new row.
                    startDateBean.startDay = null;
                    adapter.update(startDateBean, startPosition);
                    startDateBean = dateBean;
                    startMonthDay = date;
                    startPosition = positionFromClick;
                    startDateBean.startDay = startMonthDay;
                    adapter.update(startDateBean, positionFromClick);
                } else {
                    endDateBean = dateBean;
                    endMonthDay = date;
                    dateBean.endDay = endMonthDay;
                    endPosition = positionFromClick;

                    adapter.update(dateBean, positionFromClick);
                    // Marks every day from the start up to the end before the listener hears about
                    // the range.
                    setMonthDayState();

                    if (onDateSelected != null) {
                        onDateSelected.selected(simpleDateFormat.format(startMonthDay), simpleDateFormat.format(endMonthDay));
                    }
                }
            } else if (startDateBean != null && endDateBean != null) {
                // A third tap resets every row of the old range and starts a new one with the
                // tapped day as the start.
                clearMonthDayState();

                startDateBean = dateBean;
                startMonthDay = date;
                startDateBean.startDay = startMonthDay;
                startPosition = positionFromClick;

                dateBean.endDay = null;
                adapter.update(dateBean, positionFromClick);

                endMonthDay = null;
                endDateBean = null;
                endPosition = -1;
            }

            // Forces a full redraw after the per-row updates above.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that returns the first row whose monthStr matches, or -1 when no row holds that
     * month.
     */
    private synchronized int getDataBeanByStringMonth(String month) {
        for (int i = 0; i < adapter.getCount(); i++) {
            DateBean dateBean = adapter.getItem(i);
            if (dateBean.monthStr.equals(month)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Walks one day at a time from start while before end, marking each day on its month row. The
     * end day itself is not passed to selectDays, so a start on the 10th and end on the 12th marks
     * the 10th and 11th.
     */
    private void setMonthDayState() {
        Date startTmpDate = startMonthDay;
        Calendar calendarTmp = Calendar.getInstance();
        while (startTmpDate.getTime() < endMonthDay.getTime()) {
            calendarTmp.setTime(startTmpDate);

            String strMonthTime = String.format("%04d-%02d", calendarTmp.get(Calendar.YEAR), (calendarTmp.get(Calendar.MONTH) + 1));
            int monthDayPosition = getDataBeanByStringMonth(strMonthTime);
            DateBean dateBean = adapter.getItem(monthDayPosition);
            dateBean.selectDays(calendarTmp.get(Calendar.DAY_OF_MONTH));
            adapter.update(dateBean, monthDayPosition);

            // Steps ahead by a fixed 24 hours in milliseconds.
            startTmpDate = new Date(startTmpDate.getTime() + 24 * 3600 * 1000);
        }
    }

    /**
     * Resets every row from startPosition to endPosition inclusive. Rows are in month order and
     * the end is never before the start, so this covers the whole old range.
     */
    private void clearMonthDayState() {
        int selectPostion = startPosition;
        while (selectPostion <= endPosition) {
            DateBean dateBean = adapter.getItem(selectPostion);
            dateBean.clearSelectDays();
            dateBean.startDay = null;
            dateBean.endDay = null;
            adapter.update(dateBean, selectPostion);
            selectPostion++;
        }
    }


    /**
     * Called once per completed range with the start and end formatted as yyyy-MM-dd.
     */
    public interface OnDateSelected {
        void selected(String start, String end);
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }
}
