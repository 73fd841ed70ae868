package com.galvilor.android.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvilor.android.R;
import com.galvilor.android.activities.common.calendarlist.CalendarList;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.utils.DateUtils;
import com.galvilor.android.utils.StringUtil;

import java.util.Calendar;

/**
 * Picks a departure and a back date on a scrollable list of months. Once both are tapped, they go
 * back as "startDate" and "endDate" (yyyy-MM-dd).
 */
public class SelectDateActivity extends BaseActivity {

    private String startDate;
    private String endDate;

    /**
     * startDate and endDate ("yyyy-MM-dd", or empty) are marked when both fall in the listed months.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String startDate, String endDate) {
        Intent intent = new Intent(activity, SelectDateActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        startDate = bundle.getString("startDate");
        endDate = bundle.getString("endDate");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_date_range;
    }

    @Override
    protected void initView() {
        CalendarList calendarList = findViewById(R.id.calendar_list);
        // CalendarList lists this month and the twelve after it, and needs the start first.
        if (isListed(startDate) && isListed(endDate)) {
            // Both calendars carry the current time of day; the end is made last, so the same day
            // is not before the start.
            Calendar start = DateUtils.StringToCalendar(startDate);
            if (!DateUtils.StringToCalendar(endDate).before(start)) {
                calendarList.setDefaultMonthDay(startDate, endDate);
            }
        }
        calendarList.setOnDateSelected((start, end) -> {
            Intent intent = new Intent();
            intent.putExtra("startDate", start);
            intent.putExtra("endDate", end);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private boolean isListed(String date) {
        if (StringUtil.isEmpty(date)) {
            return false;
        }
        Calendar calendar = DateUtils.StringToCalendar(date);
        Calendar now = Calendar.getInstance();
        int months = (calendar.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12
                + calendar.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        return months >= 0 && months <= 12;
    }

    @Override
    protected void initData() {

    }
}
