/*
 * Butter Knife binding that adds the sinner_panel LinearLayout to the CustomerMyCustomersActivity
 * binding for this search-and-pick screen. The constructor binds the parent's fields first, and
 * unbind clears mSpinnerPanel before the parent's fields.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerSearchCustomerAndGetCustomerActivity_ViewBinding extends CustomerMyCustomersActivity_ViewBinding {
  private CustomerSearchCustomerAndGetCustomerActivity target;

  @UiThread
  public CustomerSearchCustomerAndGetCustomerActivity_ViewBinding(CustomerSearchCustomerAndGetCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSearchCustomerAndGetCustomerActivity_ViewBinding(
      CustomerSearchCustomerAndGetCustomerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no sinner_panel view or that view is not a LinearLayout.
    target.mSpinnerPanel = Utils.findRequiredViewAsType(source, R.id.sinner_panel, "field 'mSpinnerPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerSearchCustomerAndGetCustomerActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerPanel = null;

    super.unbind();
  }
}
