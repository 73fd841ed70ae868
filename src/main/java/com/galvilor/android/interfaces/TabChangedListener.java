/*
 * Notifies a listener that the selected tab has changed to tabType.
 */
package com.galvilor.android.interfaces;

import com.galvilor.android.app.TabType;

public interface TabChangedListener {
    void onTabChanged(TabType tabType);
}
