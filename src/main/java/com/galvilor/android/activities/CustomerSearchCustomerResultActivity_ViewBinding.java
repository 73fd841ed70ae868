/*
 * Butter Knife binding for CustomerSearchCustomerResultActivity. It runs the
 * CustomerMyCustomersActivity binding, then assigns the sinner_panel LinearLayout to
 * mSpinnerPanel. unbind nulls that field before the parent's fields.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerSearchCustomerResultActivity_ViewBinding extends CustomerMyCustomersActivity_ViewBinding {
  private CustomerSearchCustomerResultActivity target;

  @UiThread
  public CustomerSearchCustomerResultActivity_ViewBinding(CustomerSearchCustomerResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSearchCustomerResultActivity_ViewBinding(CustomerSearchCustomerResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup throws when the view is missing or is not a LinearLayout.
    target.mSpinnerPanel = Utils.findRequiredViewAsType(source, R.id.sinner_panel, "field 'mSpinnerPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerSearchCustomerResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.mSpinnerPanel = null;

    super.unbind();
  }
}
