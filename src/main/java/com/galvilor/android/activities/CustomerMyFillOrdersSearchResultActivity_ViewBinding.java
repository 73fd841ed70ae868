/*
 * Butter Knife binding that first lets the CustomerMyFillOrdersActivity binding fill its fields,
 * then binds radiogroup_status again into this subclass's mRadioGroup. unbind clears that field
 * before delegating upward.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerMyFillOrdersSearchResultActivity_ViewBinding extends CustomerMyFillOrdersActivity_ViewBinding {
  private CustomerMyFillOrdersSearchResultActivity target;

  @UiThread
  public CustomerMyFillOrdersSearchResultActivity_ViewBinding(CustomerMyFillOrdersSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerMyFillOrdersSearchResultActivity_ViewBinding(CustomerMyFillOrdersSearchResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Uses the same view id as the parent's mRadioGroupStatus, so both fields refer to the one
    // RadioGroup.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_status, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CustomerMyFillOrdersSearchResultActivity target = this.target;
    // Throws on a repeated unbind, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;

    super.unbind();
  }
}
