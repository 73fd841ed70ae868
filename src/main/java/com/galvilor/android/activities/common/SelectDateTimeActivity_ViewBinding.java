/*
 * Binds the date picker and time picker of a SelectDateTimeActivity to its fields, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor looks up each picker by id in the given view and throws if one is
 * missing or has the wrong type.
 */
package com.galvilor.android.activities.common;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class SelectDateTimeActivity_ViewBinding implements Unbinder {
    private SelectDateTimeActivity target;

    @UiThread
    public SelectDateTimeActivity_ViewBinding(SelectDateTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDateTimeActivity_ViewBinding(SelectDateTimeActivity target, View source) {
        this.target = target;

        target.datePicker = Utils.findRequiredViewAsType(source, R.id.dpPicker, "field 'datePicker'", DatePicker.class);
        target.timePicker = Utils.findRequiredViewAsType(source, R.id.tpPicker, "field 'timePicker'", TimePicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDateTimeActivity target = this.target;
        // unbind may run only once, because the target reference is dropped on the first call and
        // a second call finds it null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datePicker = null;
        target.timePicker = null;
    }
}
