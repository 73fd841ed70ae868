/*
 * Callback for asking a home screen to reload its content.
 */
package com.galvilor.android.interfaces;

public interface OnHomeRefresh {
    void onHomeRefresh();
}
