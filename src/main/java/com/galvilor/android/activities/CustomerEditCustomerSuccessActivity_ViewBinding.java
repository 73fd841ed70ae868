/*
 * Adds the txt_msg binding for the customer-edit success screen to the
 * CustomerAddCustomerSuccessActivity binding. The parent binds its views first, then this class
 * binds mTextMessage. unbind clears that field and then calls the parent's unbind, so both levels
 * are released in one call.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerEditCustomerSuccessActivity_ViewBinding extends CustomerAddCustomerSuccessActivity_ViewBinding {
    private CustomerEditCustomerSuccessActivity target;

    @UiThread
    public CustomerEditCustomerSuccessActivity_ViewBinding(CustomerEditCustomerSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerEditCustomerSuccessActivity_ViewBinding(CustomerEditCustomerSuccessActivity target, View source) {
        // The parent binds from the same source root, so both levels see one view tree.
        super(target, source);

        this.target = target;

        target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'mTextMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerEditCustomerSuccessActivity target = this.target;
        // A second unbind throws here, before the parent's cleanup runs again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextMessage = null;

        super.unbind();
    }
}
