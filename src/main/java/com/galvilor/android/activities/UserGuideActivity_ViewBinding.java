/*
 * Assigns the window's contentFrameLayout view to UserGuideActivity's field, failing if the id is
 * absent, and clears that field on unbind; no click listeners are bound.
 */
package com.galvilor.android.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.android.R;
import com.galvilor.android.views.PageFrameLayout;

public class UserGuideActivity_ViewBinding implements Unbinder {
    private UserGuideActivity target;

    @UiThread
    public UserGuideActivity_ViewBinding(UserGuideActivity target) {
        // Searches the whole window by starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserGuideActivity_ViewBinding(UserGuideActivity target, View source) {
        this.target = target;

        target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.contentFrameLayout, "field 'contentFrameLayout'", PageFrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target first makes a second unbind hit the "Bindings already cleared." check.
        UserGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentFrameLayout = null;
    }
}
