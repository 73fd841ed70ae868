/*
 * Converts between date strings, Calendar objects and display formats, and counts days between
 * dates. String dates are yyyy-MM-dd, optionally followed by a space and a time that is ignored.
 * Calendar months are 0-based, so one is subtracted when parsing text and added when formatting
 * it. The string form of getDays builds on StringToCalendar.
 */
package com.galvilor.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static boolean debugLog = true;

    public static String ToSplashFormat(String dateStr){
        if (dateStr == null || dateStr.length() == 0)
            return "";
        // For example, 2017-03-14 becomes 2017/03/14; null or empty input gives an empty string.
        return dateStr.replace('-','/');
    }

    /**
     * 转为日历
     *
     * @param dateStr 2017-03-14 09:23:34:55
     * @return 2017-03-14
     */
    public static Calendar StringToCalendar(String dateStr) {
        String[] dateStrArr = dateStr.split(" ");
        // An all-space string splits into an empty array and gives null.
        if (dateStrArr.length == 0)
            return null;
        String str = dateStrArr[0];
        if (str == null || str.length() == 0)
            return null;
        String[] tmpArr = str.split("-");
        // Missing or non-numeric parts throw ArrayIndexOutOfBoundsException or
        // NumberFormatException; null input throws NullPointerException at the split.
        int year = Integer.valueOf(tmpArr[0]);
        int monthOfYear = Integer.valueOf(tmpArr[1]);
        int dayOfMonth = Integer.valueOf(tmpArr[2]);
        Calendar c = Calendar.getInstance();
        // Month minus 1 because Calendar counts from 0. The time of day stays at the current clock
        // time from getInstance.
        c.set(year, monthOfYear - 1, dayOfMonth);
        return c;
    }

    /**
     * 天数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int getDays(String date1, String date2) {
        Calendar c1 = StringToCalendar(date1);
        Calendar c2 = StringToCalendar(date2);

        if (c1 == null || c2 == null) {
            return -1;
        }
        // Counts both end dates: 2017-03-14 to 2017-03-16 is 2 days of milliseconds plus 1, giving
        // 3, and the same date gives 1. A later first date gives a smaller or negative count.
        long days = (c2.getTime().getTime() - c1.getTime().getTime()) / (1000 * 3600 * 24) + 1;
        return (int) days;
    }

    public static int getDays(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            return -1;
        }
        // Same inclusive count for calendars the caller built; equal calendars give 1.
        long days = (c2.getTime().getTime() - c1.getTime().getTime()) / (1000 * 3600 * 24) + 1;
        return (int) days;
    }

    /**
     * 日历转为 年月日
     * @param c
     * @return
     */
    public static String CalendarToYearMonthDay(Calendar c) {
        if (c == null)
            return "";
        // For example, a Calendar set to March 14, 2017 prints as 2017/03/14.
        return String.format("%04d/%02d/%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 转换服务器时间为普通时间
     * @param serverTime
     * @return
     */
    public static String ConvertServerTimeToNormalTime(String serverTime) {
        if (serverTime == null)
            return null;
        // For example, 2017-03-14T09:23:34 becomes 2017-03-14 09:23:34.
        return serverTime.replace('T', ' ');
    }


    /**
     * 是否是今天之前
     * @param year
     * @param monthOfYear
     * @param dayOfMonth
     * @return
     */
    public static boolean IsEarlyToday(int year,int monthOfYear,int dayOfMonth) {
        Calendar newTime = Calendar.getInstance();//新日历

        Calendar c = (Calendar) newTime.clone();
        // monthOfYear is taken as 0-based, as Calendar.set expects. The clone keeps the current
        // time of day, so today's date compares equal and returns false; only earlier dates return
        // true.
        c.set(year, monthOfYear, dayOfMonth);
        if (c.compareTo(newTime) < 0) {
            return true;
        }
        return false;
    }

    /**
     * 年月日转为字符串
     * @param year 2017
     * @param monthOfYear 0-11
     * @param dayOfMonth
     * @return 2017-08-05
     */
    public static String YearMonthDayToString(int year, int monthOfYear, int dayOfMonth) {
        return String.format("%04d-%02d-%02d",year, monthOfYear + 1, dayOfMonth);
    }

    public static Date yyyyMMDD2Date(String str){
        try {
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
            // SimpleDateFormat is lenient by default, so 2017-13-01 rolls over to 2018-01-01. Null
            // or unparsable input is caught and gives null.
            return formatter.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}
