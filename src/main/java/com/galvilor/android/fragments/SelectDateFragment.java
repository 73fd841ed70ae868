/*
 * Lets the user step a year, month and day up or down without going before the date on which the
 * view was created, and highlights the matching weekday label. Each button press changes one
 * field, then corrects the others so the date stays real and not in the past. It also recolors the
 * seven weekday labels and reports the date, with the fragment id from the arguments, through the
 * host's OnDataChangeListener. Months are held as 1 to 12, so each call into Calendar subtracts 1.
 */
package com.galvilor.android.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectDateFragment extends BaseFragment implements View.OnClickListener {
  /**
   * The host activity, cast in onAttach. Every button press reports through it.
   */
  OnDataChangeListener mCallBack;
  private int fragmentId;
  /**
   * Month lengths, indexed by month minus 1. The February entry is never read, because getFebDays
   * supplies February's length.
   */
  private int[] daysArray = new int[] {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
  /**
   * calendar stays at the moment initView ran and serves as the lower bound. curCalendar is a
   * reusable copy set to the chosen date to find its weekday.
   */
  private Calendar calendar, curCalendar;
  /**
   * month runs from 1 to 12, unlike Calendar.MONTH.
   */
  private int year, month, day;
  private static final int INCREASE = 1;
  private static final int DECREASE = 2;
  /**
   * The seven weekday labels in Sunday-first order, matching the indexes that updateWeekDays
   * computes.
   */
  ArrayList<AppCompatTextView> mWeekDayList;

  @BindView(R.id.text_year)
  AppCompatTextView mTvYear;
  @BindView(R.id.text_month)
  AppCompatTextView mTvMonth;
  @BindView(R.id.text_day)
  AppCompatTextView mTvDay;
  @BindView(R.id.text_0)
  AppCompatTextView mTvWeek0;
  @BindView(R.id.text_1)
  AppCompatTextView mTvWeek1;
  @BindView(R.id.text_2)
  AppCompatTextView mTvWeek2;
  @BindView(R.id.text_3)
  AppCompatTextView mTvWeek3;
  @BindView(R.id.text_4)
  AppCompatTextView mTvWeek4;
  @BindView(R.id.text_5)
  AppCompatTextView mTvWeek5;
  @BindView(R.id.text_6)
  AppCompatTextView mTvWeek6;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_select_date;
  }

  @Override
  protected void initView(View view) {
    // Both calendars start at now, so the first date shown is today.
    calendar = Calendar.getInstance();
    curCalendar = (Calendar) calendar.clone();

    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH) + 1;
    day = calendar.get(Calendar.DAY_OF_MONTH);

    mTvYear.setText(String.valueOf(year));
    mTvMonth.setText(String.valueOf(month));
    mTvDay.setText(String.valueOf(day));

    mWeekDayList = new ArrayList<>();
    mWeekDayList.add(mTvWeek0);
    mWeekDayList.add(mTvWeek1);
    mWeekDayList.add(mTvWeek2);
    mWeekDayList.add(mTvWeek3);
    mWeekDayList.add(mTvWeek4);
    mWeekDayList.add(mTvWeek5);
    mWeekDayList.add(mTvWeek6);

    updateWeekDays();
  }

  @Override
  protected boolean windowTranslucentStatus() {
    return true;
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement OnDataChangeListener; otherwise this cast throws ClassCastException.
    mCallBack = (OnDataChangeListener) context;
  }

  @Override
  protected void getBundleData(Bundle bundle) {
    // Passed back unchanged as the first argument of each onDataChange call.
    fragmentId = bundle.getInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID);
  }

  @OnClick({ R.id.decrease_year, R.id.increase_year, R.id.decrease_month, R.id.increase_month,
      R.id.decrease_day, R.id.increase_day })
  @Override
  public void onClick(View view) {
    // Every branch ends the same way: refresh the weekday highlight, then report the date. A press
    // that hits a limit still reports the unchanged date.
    switch (view.getId()) {
      case R.id.decrease_year:
        handleYear(DECREASE);
        updateWeekDays();
        mCallBack.onDataChange(fragmentId, year, month, day);
        break;
      case R.id.increase_year:
        handleYear(INCREASE);
        updateWeekDays();
        mCallBack.onDataChange(fragmentId, year, month, day);
        break;
      case R.id.decrease_month:
        handleMonth(DECREASE);
        updateWeekDays();
        mCallBack.onDataChange(fragmentId, year, month, day);
        break;
      case R.id.increase_month:
        handleMonth(INCREASE);
        updateWeekDays();
        mCallBack.onDataChange(fragmentId, year, month, day);
        break;
      case R.id.decrease_day:
        handleDay(DECREASE);
        updateWeekDays();
        mCallBack.onDataChange(fragmentId, year, month, day);
        break;
      case R.id.increase_day:
        handleDay(INCREASE);
        updateWeekDays();
        mCallBack.onDataChange(fragmentId, year, month, day);
        break;
      default:
        updateWeekDays();
        mCallBack.onDataChange(fragmentId, year, month, day);
    }
  }

  /**
   * The year can grow without bound but never drops below the current year. After any change,
   * clampDate fixes the month and day.
   */
  private void handleYear(int oper) {
    if (oper == INCREASE) {
      year++;
    } else {
      // can't earlier than current year
      if (year <= calendar.get(Calendar.YEAR)) return;
      year--;
    }
    mTvYear.setText(String.valueOf(year));
    clampDate();
  }

  /**
   * The month stays within 1 to 12 without wrapping into another year. In the current year it
   * cannot go below the current month.
   */
  private void handleMonth(int oper) {
    if (oper == INCREASE) {
      if (month >= 12) return;
      month++;
    } else {
      // can't earlier than current month
      if (month <= 1) return;
      // Example: in the current year, with 6 as the current month, a decrease from 6 is refused. A
      // decrease from 7 goes to 6, and clampDate may then raise the day to today.
      if (year == calendar.get(Calendar.YEAR) && month <= calendar.get(Calendar.MONTH) + 1) return;

      month--;
    }

    mTvMonth.setText(String.valueOf(month));
    clampDate();
  }

  /**
   * Brings the day down to the chosen month's last day, and a date before today up to today.
   */
  private void clampDate() {
    // Example: moving to month 4 turns day 31 into 30, because daysArray[3] is 30. Month 2 takes
    // 28 or 29 from getFebDays.
    day = Math.min(day, month == 2 ? getFebDays(year) : daysArray[month - 1]);
    // This reset is reached when, for example, a year decrease lands in the current year on a
    // month already past. The year itself needs no reset, because handleYear keeps it at or above
    // the current year.
    if (year == calendar.get(Calendar.YEAR) && (month < calendar.get(Calendar.MONTH) + 1
        || month == calendar.get(Calendar.MONTH) + 1 && day < calendar.get(Calendar.DAY_OF_MONTH))) {
      month = calendar.get(Calendar.MONTH) + 1;
      day = calendar.get(Calendar.DAY_OF_MONTH);
      mTvMonth.setText(String.valueOf(month));
    }
    mTvDay.setText(String.valueOf(day));
  }

  /**
   * Example: 2024 and 2400 give 29, 2023 and 2100 give 28.
   */
  private int getFebDays(int year) {
    // Leap year
    return ((((year % 4) == 0) && ((year % 100) != 0)) || ((year % 400) == 0) ? 29 : 28);
  }

  private void handleDay(int oper) {
    //1. if month = feb, need consider Leap Year
    //2. other months take their length from daysArray
    if (oper == INCREASE) {
      // An increase stops at the month's last day rather than rolling into the next month.
      // February's end follows the leap-year rule.
      if (month == 2) {
        int endDay = getFebDays(year);
        if (day >= endDay) return;
        day++;
      } else {
        if (day >= daysArray[month - 1]) return;
        day++;
      }
    } else {
      // can't earlier than current day
      if (day <= 1 || ((year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1
          && day == calendar.get(Calendar.DAY_OF_MONTH)))) return;

      day--;
    }
    mTvDay.setText(String.valueOf(day));
  }

  private void updateWeekDays() {
    curCalendar.set(year, month - 1, day);//month is from 0 - 11
    // This stays -1 only if DAY_OF_WEEK matched no case. Calendar yields 1 to 7, and all seven are
    // handled.
    int selectedDayOfWeek = -1;
    switch (curCalendar.get(Calendar.DAY_OF_WEEK)) {
      case Calendar.SUNDAY:
        selectedDayOfWeek = 0;
        break;
      case Calendar.MONDAY:
        selectedDayOfWeek = 1;
        break;
      case Calendar.TUESDAY:
        selectedDayOfWeek = 2;
        break;
      case Calendar.WEDNESDAY:
        selectedDayOfWeek = 3;
        break;
      case Calendar.THURSDAY:
        selectedDayOfWeek = 4;
        break;
      case Calendar.FRIDAY:
        selectedDayOfWeek = 5;
        break;
      case Calendar.SATURDAY:
        selectedDayOfWeek = 6;
        break;
    }

    // Example: if the chosen date is a Wednesday, index 3 turns green and the other six labels
    // turn black.
    for (int i = 0; i < mWeekDayList.size(); i++) {
      if (selectedDayOfWeek == i) {
        mWeekDayList.get(i).setTextColor(Color.rgb(0, 255, 0));
      } else {
        mWeekDayList.get(i).setTextColor(Color.rgb(0, 0, 0));
      }
    }
  }

  /**
   * Implemented by the host activity. month arrives as 1 to 12.
   */
  public interface OnDataChangeListener {
    void onDataChange(int id, int year, int month, int day);
  }
}
