package com.galvilor.android.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Adds views straight to the window manager. Showing a shown view or closing a closed one does
 * nothing.
 */
public class WindowManagerUtil {

    public static void showWindow(Context context, View view, WindowManager.LayoutParams params) {
        if (view.getParent() != null)
            return;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.addView(view, params);
    }

    public static void closeWindow(Context context, View view) {
        if (view.getParent() == null)
            return;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(view);
    }
}
