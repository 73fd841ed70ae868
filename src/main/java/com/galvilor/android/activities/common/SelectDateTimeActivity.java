package com.galvilor.android.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.BindView;

import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.utils.DateUtils;
import com.galvilor.android.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date and a time of day. Done returns them as "yyyy-MM-dd HH:mm" under
 * BUNDLE_ARG_KEY_OUTPUT_VALUE.
 */
public class SelectDateTimeActivity extends BaseActivity {

    private static final String BUNDLE_ARG_KEY_DEFAULT_VALUE = "defaultValue";

    public static final String BUNDLE_ARG_KEY_OUTPUT_VALUE = "outputValue";

    @BindView(R.id.dpPicker)
    DatePicker datePicker;
    @BindView(R.id.tpPicker)
    TimePicker timePicker;

    private final Calendar defaultCalendar = Calendar.getInstance();

    /**
     * @param defaultValue the time to start from, "yyyy-MM-dd HH:mm" (a server time with T or
     *                     seconds will do); null or unreadable starts from now
     */
    public static void startActivityForResult(Activity activity, int requestCode, String defaultValue) {
        Intent intent = new Intent(activity, SelectDateTimeActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_DEFAULT_VALUE, defaultValue);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        String value = bundle.getString(BUNDLE_ARG_KEY_DEFAULT_VALUE);
        if (!StringUtil.isEmpty(value)) {
            try {
                defaultCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .parse(DateUtils.ConvertServerTimeToNormalTime(value)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_date_time;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        datePicker.updateDate(defaultCalendar.get(Calendar.YEAR), defaultCalendar.get(Calendar.MONTH),
                defaultCalendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(defaultCalendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(defaultCalendar.get(Calendar.MINUTE));
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            String value = String.format(Locale.getDefault(), "%s %02d:%02d",
                    DateUtils.YearMonthDayToString(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_ARG_KEY_OUTPUT_VALUE, value);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
