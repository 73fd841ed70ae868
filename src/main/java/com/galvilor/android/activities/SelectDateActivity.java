package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;

import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.utils.StringUtil;

import java.util.Calendar;

/**
 * Picks one date, starting from the one given. Done returns ints "year", "month" (0-based) and
 * "day".
 */
public class SelectDateActivity extends BaseActivity {
    /**
     * The given date is the earliest one allowed, as for a back date after the departure date.
     */
    private static final int MODE_NOT_BEFORE = 2;

    private String title;
    private int year;
    private int month;
    private int day;
    private int mode;
    private DatePicker mDatePicker;

    /**
     * @param title shown in the toolbar instead of the screen label when not empty
     * @param month 0-based
     * @param mode  2: no date before the given one
     */
    public static void startActivityForResult(Activity activity, int requestCode, String title,
                                              int year, int month, int day, int mode) {
        Intent intent = new Intent(activity, SelectDateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        title = bundle.getString("title");
        year = bundle.getInt("year");
        month = bundle.getInt("month");
        day = bundle.getInt("day");
        mode = bundle.getInt("mode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_date;
    }

    @Override
    protected void initView() {
        if (!StringUtil.isEmpty(title)) {
            setToolbarTitle(title);
        }
        mDatePicker = findViewById(R.id.date_picker);
        if (mode == MODE_NOT_BEFORE) {
            Calendar minDate = Calendar.getInstance();
            minDate.clear();
            minDate.set(year, month, day);
            mDatePicker.setMinDate(minDate.getTimeInMillis());
        }
        mDatePicker.updateDate(year, month, day);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            Intent intent = new Intent();
            intent.putExtra("year", mDatePicker.getYear());
            intent.putExtra("month", mDatePicker.getMonth());
            intent.putExtra("day", mDatePicker.getDayOfMonth());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
