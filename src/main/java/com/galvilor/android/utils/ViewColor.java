package com.galvilor.android.utils;

import android.app.Activity;

/**
 * 状态栏工具
 */
public class ViewColor {

    /**
     * The system status bar height in px, or 0 when the system names none.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
