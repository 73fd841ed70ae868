/*
 * Binds the two filter spinners of CustomerMyCustomersActivity to its fields on top of the base
 * class's bindings, and clears them again on unbind.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvilor.android.R;
import com.galvilor.android.base.BasePullRefreshRecyclerViewActivity_ViewBinding;

public class CustomerMyCustomersActivity_ViewBinding extends BasePullRefreshRecyclerViewActivity_ViewBinding
{
    private CustomerMyCustomersActivity target;

    @UiThread
    public CustomerMyCustomersActivity_ViewBinding(CustomerMyCustomersActivity target)
    {
        // Without an explicit root view, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerMyCustomersActivity_ViewBinding(CustomerMyCustomersActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // A missing view or a view of the wrong type throws here, naming the field, rather than
        // leaving the field null.
        target.mSpinnerCustomerType = Utils.findRequiredViewAsType(source, R.id.spinner_customer_ype, "field 'mSpinnerCustomerType'", Spinner.class);
        target.mSpinnerCustomerLevel = Utils.findRequiredViewAsType(source, R.id.spinner_customer_level, "field 'mSpinnerCustomerLevel'", Spinner.class);
    }

    @Override
    public void unbind()
    {
        CustomerMyCustomersActivity target = this.target;
        // A second unbind fails because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpinnerCustomerType = null;
        target.mSpinnerCustomerLevel = null;

        super.unbind();
    }
}
