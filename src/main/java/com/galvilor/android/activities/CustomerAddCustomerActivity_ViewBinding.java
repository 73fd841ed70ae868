package com.galvilor.android.activities;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

/**
 * Binds the customer form's fields and routes the requirement row and the submit button to
 * onClick. The edit screen, which has no binding of its own, uses this one.
 */
public class CustomerAddCustomerActivity_ViewBinding implements Unbinder {
  private CustomerAddCustomerActivity target;

  private View textBuyHouseRequirementView;

  private View btnSubmitView;

  @UiThread
  public CustomerAddCustomerActivity_ViewBinding(CustomerAddCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddCustomerActivity_ViewBinding(final CustomerAddCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.edit_customer_name, "field 'mName'", AppCompatEditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_customer_phone, "field 'mPhoneNumber'", AppCompatEditText.class);
    target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.radiogroup_gender, "field 'mRadioGroupGender'", RadioGroup.class);
    target.mSpinnerLevel = Utils.findRequiredViewAsType(source, R.id.spinner_customer_level, "field 'mSpinnerLevel'", Spinner.class);
    target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_customer_type, "field 'mSpinnerType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.text_buy_house_requirement, "field 'mBuyHouseRequirement' and method 'onClick'");
    target.mBuyHouseRequirement = Utils.castView(view, R.id.text_buy_house_requirement, "field 'mBuyHouseRequirement'", AppCompatTextView.class);
    textBuyHouseRequirementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhoneNumber = null;
    target.mRadioGroupGender = null;
    target.mSpinnerLevel = null;
    target.mSpinnerType = null;
    target.mBuyHouseRequirement = null;

    textBuyHouseRequirementView.setOnClickListener(null);
    textBuyHouseRequirementView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
