/*
 * Binds the five text views of CustomerAddCustomerSuccessActivity by looking up each id in a view
 * tree and assigning the result straight into the activity's package-visible fields. The
 * one-argument constructor uses the window's decor view as that tree. unbind clears the same
 * fields and drops the target, so any call after the first throws.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerAddCustomerSuccessActivity_ViewBinding implements Unbinder {
  private CustomerAddCustomerSuccessActivity target;

  @UiThread
  public CustomerAddCustomerSuccessActivity_ViewBinding(
      CustomerAddCustomerSuccessActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddCustomerSuccessActivity_ViewBinding(
      CustomerAddCustomerSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing or the view
    // has another type, so layout and fields must stay in step.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'mUserName'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtCustomPhone, "field 'mPhoneNumber'", TextView.class);
    target.mBuyBudget = Utils.findRequiredViewAsType(source, R.id.buy_budget, "field 'mBuyBudget'", AppCompatTextView.class);
    target.mInitPayment = Utils.findRequiredViewAsType(source, R.id.init_payment, "field 'mInitPayment'", AppCompatTextView.class);
    target.mIsLoan = Utils.findRequiredViewAsType(source, R.id.isloan, "field 'mIsLoan'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind hit the guard instead of nulling fields twice.
    CustomerAddCustomerSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mPhoneNumber = null;
    target.mBuyBudget = null;
    target.mInitPayment = null;
    target.mIsLoan = null;
  }
}
