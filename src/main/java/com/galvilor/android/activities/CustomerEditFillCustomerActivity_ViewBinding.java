/*
 * Binds the two extra views of the fill-customer edit form on top of the
 * CustomerFillCustomerActivity binding. The constructor calls the parent binding first and then
 * assigns mFrameSelectHouse and mFrameSelectCustomer from the same root. unbind clears those two
 * fields and then delegates to the parent's unbind.
 */
package com.galvilor.android.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerEditFillCustomerActivity_ViewBinding extends CustomerFillCustomerActivity_ViewBinding {
    private CustomerEditFillCustomerActivity target;

    @UiThread
    public CustomerEditFillCustomerActivity_ViewBinding(CustomerEditFillCustomerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerEditFillCustomerActivity_ViewBinding(CustomerEditFillCustomerActivity target, View source) {
        // The parent must bind first; its lookups throw if its own ids are missing from the
        // layout.
        super(target, source);

        this.target = target;

        target.mFrameSelectHouse = Utils.findRequiredViewAsType(source, R.id.text_house_info, "field 'mFrameSelectHouse'", AppCompatTextView.class);
        target.mFrameSelectCustomer = Utils.findRequiredViewAsType(source, R.id.text_userinfo, "field 'mFrameSelectCustomer'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CustomerEditFillCustomerActivity target = this.target;
        // Guards against a repeated unbind before the parent's cleanup is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameSelectHouse = null;
        target.mFrameSelectCustomer = null;

        super.unbind();
    }
}
