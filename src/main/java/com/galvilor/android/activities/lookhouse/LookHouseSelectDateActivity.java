/*
 * Lets the user pick a departure date and a return date with two SelectDateFragment pickers, and
 * hands both back to the caller as a result. onCreate puts one fragment in each container and tags
 * it with that container's id through its arguments. onDataChange uses that id to decide which of
 * the two date triples to overwrite. initData seeds both triples with today, so a submit without
 * any picker change returns the same day twice.
 */
package com.galvilor.android.activities.lookhouse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.fragments.SelectDateFragment;
import com.galvilor.android.utils.DateUtils;

import java.util.Calendar;

public class LookHouseSelectDateActivity extends BaseActivity implements View.OnClickListener, SelectDateFragment.OnDataChangeListener {

    private SelectDateFragment selectDateFragmentDeparture;  //启程日期
    private SelectDateFragment  selectDateFragmentBack;      //返程日期

    /**
     * Months are held 1-based: initData adds 1 to Calendar.MONTH, and handleSubmit subtracts it
     * again before formatting.
     */
    private int departureYear ;
    private int departureMonth;
    private int departureDay  ;

    private int backYear;
    private int backMonth;
    private int backDay;

    /**
     * The caller gets RESULT_OK in onActivityResult under requestCode only after a submit.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity.getBaseContext(), LookHouseSelectDateActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleData(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lookhouse_select_date;
    }

    @Override
    protected void initData() {
        // Both pickers start at today and report only when a button is pressed.
        Calendar today = Calendar.getInstance();
        departureYear = backYear = today.get(Calendar.YEAR);
        departureMonth = backMonth = today.get(Calendar.MONTH) + 1;
        departureDay = backDay = today.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle departureArgs = new Bundle();
        selectDateFragmentDeparture = new SelectDateFragment();
        // onDataChange compares its id against this container id, so the value stored here and the
        // check there must stay the same.
        departureArgs.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, R.id.fragment_select_departure);
        selectDateFragmentDeparture.setArguments(departureArgs);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_select_departure, selectDateFragmentDeparture)
                .commit();

        Bundle backArgs = new Bundle();
        selectDateFragmentBack = new SelectDateFragment();
        backArgs.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, R.id.fragment_select_back);
        selectDateFragmentBack.setArguments(backArgs);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_select_back, selectDateFragmentBack)
                .commit();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btSubmit})
    public void onClick(View view) {
        if (view.getId()  == R.id.btSubmit) {
            handleSubmit();
        }
    }
    private void handleSubmit() {
        Intent intent = new Intent();
        // Returned as "startDate" and "endDate" (yyyy-MM-dd), as the group form reads a date range.
        intent.putExtra("startDate", DateUtils.YearMonthDayToString(departureYear, departureMonth - 1, departureDay));
        // As for startDate, the stored 1-based month is lowered by one: a return month of 3
        // reaches DateUtils as 2, which matches Calendar's 0-based months.
        intent.putExtra("endDate", DateUtils.YearMonthDayToString(backYear, backMonth - 1, backDay));
        // The result is set before finish so that the caller receives both extras.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDataChange(int id, int year, int month, int day) {
        // Any id other than the departure container overwrites the return date, not only the
        // return container's id.
        if (id == R.id.fragment_select_departure){
            departureYear = year;
            departureMonth = month;
            departureDay = day;
        }else{
            backYear = year;
            backMonth = month;
            backDay = day;
        }
    }

    @Override
    protected void initView() {

    }
}
