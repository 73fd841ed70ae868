/*
 * Lets the user pick a birthday with year, month and day number pickers, and saves it to the
 * server when Done is tapped. An optional default date string arrives under "default".
 * getBundleData parses it with DateUtils into defaultCalendar, which then presets all three
 * pickers. initView connects year and month changes to a rebuild of the day range, fills the year
 * and month pickers, and then builds the days. handleDone formats the picked date, skips the
 * request when it equals the default text, and on success returns the date under "date" with
 * RESULT_OK.
 */
package com.galvilor.android.activities.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;

import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.model.UserInfoType;
import com.galvilor.android.utils.DateUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class SettingUserBirthdayActivity extends BaseActivity {

    public static final String BUNDLE_ARG_KEY_DEFAULT_DATE = "default";
    private static final int MAX_YEAR = 100;// 年分过滤（当前年份-MAX_YEAR --- 当前年份）
    @BindView(R.id.np_year)
    NumberPicker mNpYear;
    @BindView(R.id.np_month)
    NumberPicker mNpMonth;
    @BindView(R.id.np_day)
    NumberPicker mNpDay;
    private Calendar defaultCalendar;
    private ArrayList<String> mYearDisplayValues = new ArrayList<>();
    private ArrayList<String> mMonthDisplayValues = new ArrayList<>();
    /**
     * Days per month, indexed 0 to 11 like the month picker's values. February's 28 is replaced by
     * getFebDays.
     */
    private int[] daysArray = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingUserBirthdayActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stays empty when no default is passed, so any formatted date counts as a change in
     * handleDone.
     */
    private String mDefaultValue = "";

    public static void startActivityForResult(Activity activity, int requestCode, String defDate) {

        Intent intent = new Intent(activity.getBaseContext(), SettingUserBirthdayActivity.class);

        // A null or empty default is not sent, and the pickers then start at the current year,
        // January, day 1.
        if (defDate != null && defDate.length() > 0) {
            intent.putExtra(BUNDLE_ARG_KEY_DEFAULT_DATE, defDate);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void getBundleData(Bundle b) {
        if (b != null && b.containsKey(BUNDLE_ARG_KEY_DEFAULT_DATE)) {
            mDefaultValue = b.getString(BUNDLE_ARG_KEY_DEFAULT_DATE, null);
            defaultCalendar = DateUtils.StringToCalendar(mDefaultValue);
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTitle(R.string.cancel);

        try {
            Field field = getToolbar().getClass().getDeclaredField("mTitleTextView");
            field.setAccessible(true);
            TextView textView = (TextView) field.get(getToolbar());
            if (textView != null) {
                textView.setOnClickListener(v -> onBackPressed());// 监听Title被点击
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Changing the year or month rebuilds the day range, for example from 31 days to 30. The
        // explicit call after setup builds the first range.
        mNpYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateNumberPickerDay());
        mNpMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateNumberPickerDay());

        initNumberPickerYear();
        initNumberPickerMonth();
        updateNumberPickerDay();
    }

    /**
     * 初始化年控件
     */
    private void initNumberPickerYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // The range covers the current year and the 100 years before it, so 101 values.
        mNpYear.setMinValue(year - MAX_YEAR);
        mNpYear.setMaxValue(year);

        if (defaultCalendar != null) {
            mNpYear.setValue(defaultCalendar.get(Calendar.YEAR));
        } else {
            mNpYear.setValue(year);
        }
        // Old labels are cleared first so the picker never holds a label list that does not match
        // its range.
        mNpYear.setDisplayedValues(null);

        // One label per year from min to max in order, so label index i belongs to value min + i.
        for (int i = year - MAX_YEAR; i <= year; i++) {
            mYearDisplayValues.add(String.format(Locale.getDefault(), "%d年", i));
        }
        int size = mYearDisplayValues.size();
        mNpYear.setDisplayedValues((mYearDisplayValues.toArray(new String[size])));
    }

    private void initNumberPickerMonth() {

        for (int i = 0; i < 12; i++) {
            mMonthDisplayValues.add(String.format(Locale.getDefault(), "%02d月", i + 1));
        }

        // Values 0 to 11 match Calendar.MONTH numbering, while the labels show 01月 to 12月.
        mNpMonth.setMinValue(0);
        mNpMonth.setMaxValue(11);
        if (defaultCalendar != null) {
            mNpMonth.setValue(defaultCalendar.get(Calendar.MONTH));
        } else {
            mNpMonth.setValue(0);
        }

        int size = mMonthDisplayValues.size();
        mNpMonth.setDisplayedValues(mMonthDisplayValues.toArray(new String[size]));


    }


    private int getFebDays(int year) {

        // 利用一年的二月份是不是29天作为判断
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        return isLeapYear ? 29 : 28;
    }

    /**
     * 按所选年月同步day控件的天数
     */
    private void updateNumberPickerDay() {
        ArrayList<String> list = new ArrayList<>();
        int year = mNpYear.getValue();
        int month = mNpMonth.getValue();

        int daysInMonth = 0;
        // Month value 1 is February, the only month whose length depends on the year.
        if (month == 1) {
            daysInMonth = getFebDays(year);
        } else {
            daysInMonth = daysArray[month];
        }
        list.clear();

        for (int i = 0; i < daysInMonth; i++) {
            list.add(String.format(Locale.getDefault(), "%02d日", i + 1));
        }
        int size = list.size();

        mNpDay.setMinValue(1);
        // Labels are cleared before the maximum changes, for example from 28 to 31, so the old
        // list never has to cover the new range. The new list is set only after the range is
        // final.
        mNpDay.setDisplayedValues(null);
        mNpDay.setMaxValue(daysInMonth);
        mNpDay.setDisplayedValues(list.toArray(new String[size]));

        // Every year or month change sets the day back to the default day, or to 1 when there is
        // no default.
        if (defaultCalendar != null) {
            mNpDay.setValue(defaultCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            mNpDay.setValue(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_done) {
            handleDone();
        }

        return super.onOptionsItemSelected(item);
    }

    private void handleDone() {
        // The month value is shifted to 1 to 12 and zero-padded. For example, year 1990, month
        // value 4 and day 7 give "1990-05-07".
        String value = String.format(Locale.getDefault(), "%d-%02d-%02d", mNpYear.getValue(), mNpMonth.getValue() + 1, mNpDay.getValue());
        // Matches only when the default text has the same zero-padded form. Otherwise an unchanged
        // date is still sent.
        if (value.equals(mDefaultValue)) {
            showToast(getResources().getString(R.string.content_is_same));
            return;
        }

        UserManager.getInstance().apiUpdateUserInfo(this, UserInfoType.BIRTHDAY, value, new UpdateUserInfoHttpHandler(value));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datepicker_numberpicker;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    public void onClick(View v) {

    }

    class UpdateUserInfoHttpHandler extends HttpResponseHandler {
        private String value;

        private UpdateUserInfoHttpHandler(String value) {
            this.value = value;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            // When the response is not successful, the dialog closes and the screen stays open
            // without a message.
            if (response.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("date", value);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onFail(String error) {
            hideWaitDialog();
            showToast(error);
        }
    }
}
