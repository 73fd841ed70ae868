package com.galvilor.android.activities.common.calendarlist;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * One item of the range picker: a day, a month title or a whole month (month-day). A month-day item
 * carries the range marks that fall in its month: startDay, endDay and the selected days between.
 */
public class DateBean {
    // The item types double as the adapter's view types.
    public static final int item_type_day = 1;
    public static final int item_type_month = 2;
    public static final int item_type_month_day = 3;

    public static final int ITEM_STATE_BEGIN_DATE = 1;
    public static final int ITEM_STATE_END_DATE = 2;
    public static final int ITEM_STATE_SELECTED = 3;

    /**
     * Range start and end when they fall in this item's month, else null.
     */
    public Date startDay;
    public Date endDay;
    /**
     * "yyyy-MM"; CalendarList finds the month items by it.
     */
    public String monthStr;

    /**
     * Days of the month (1..31) marked as inside the range.
     */
    private final Set<Integer> selectedDays = new HashSet<>();

    private int itemType;
    private Date date;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    /**
     * Day of the month of the item's date, "" without a date.
     */
    public String getDay() {
        if (date == null) {
            return "";
        }
        return String.valueOf(dayOfMonth(date));
    }

    /**
     * State of the item's date: begin and end win over selected; 0 when the date is unmarked.
     */
    public int getItemState() {
        return date == null ? 0 : getDayState(dayOfMonth(date));
    }

    /**
     * State of a day (1..31) of this item's month, as getItemState gives it.
     */
    int getDayState(int day) {
        if (startDay != null && dayOfMonth(startDay) == day) {
            return ITEM_STATE_BEGIN_DATE;
        }
        if (endDay != null && dayOfMonth(endDay) == day) {
            return ITEM_STATE_END_DATE;
        }
        return selectedDays.contains(day) ? ITEM_STATE_SELECTED : 0;
    }

    public void selectDays(int day) {
        selectedDays.add(day);
    }

    public void clearSelectDays() {
        selectedDays.clear();
    }

    private static int dayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
