package com.galvilor.android.model;

/**
 * A day's task mark in the month calendar.
 */
public class DayFinish {
}
