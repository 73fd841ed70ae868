/*
 * Binds SettingUserBirthdayActivity's year, month and day number pickers to its fields, and clears
 * them on unbind. Views are looked up by id in the given source view, or in the window's decor
 * view with the one-argument constructor. A view that is missing or has the wrong type throws, so
 * all three pickers must be in the layout.
 */
package com.galvilor.android.activities.common;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class SettingUserBirthdayActivity_ViewBinding implements Unbinder {
    private SettingUserBirthdayActivity target;

    @UiThread
    public SettingUserBirthdayActivity_ViewBinding(SettingUserBirthdayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingUserBirthdayActivity_ViewBinding(SettingUserBirthdayActivity target, View source) {
        this.target = target;


        target.mNpYear = Utils.findRequiredViewAsType(source, R.id.np_year, "field 'mNpYear'", NumberPicker.class);
        target.mNpMonth = Utils.findRequiredViewAsType(source, R.id.np_month, "field 'mNpMonth'", NumberPicker.class);
        target.mNpDay = Utils.findRequiredViewAsType(source, R.id.np_day, "field 'mNpDay'", NumberPicker.class);
        
        


    }

    @Override
    @CallSuper
    public void unbind() {
        SettingUserBirthdayActivity target = this.target;
        // A second unbind throws, because the first call already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNpYear = null;
        target.mNpMonth = null;
        target.mNpDay = null;
        


    }
}
