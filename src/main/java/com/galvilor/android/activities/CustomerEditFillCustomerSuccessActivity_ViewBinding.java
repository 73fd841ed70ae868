/*
 * Binds txt_msg into mTextMsg of the fill-customer edit success screen. Unlike the other
 * success-screen bindings here, it implements Unbinder directly and calls no parent binding, so it
 * binds and clears only this one field.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerEditFillCustomerSuccessActivity_ViewBinding implements Unbinder {
    private CustomerEditFillCustomerSuccessActivity target;

    @UiThread
    public CustomerEditFillCustomerSuccessActivity_ViewBinding(CustomerEditFillCustomerSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerEditFillCustomerSuccessActivity_ViewBinding(CustomerEditFillCustomerSuccessActivity target, View source) {
        // No parent binding runs first; only mTextMsg is looked up, and the lookup throws if
        // txt_msg is absent or is not a TextView.
        this.target = target;

        target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'mTextMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerEditFillCustomerSuccessActivity target = this.target;
        // A repeated unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextMsg = null;
    }
}
