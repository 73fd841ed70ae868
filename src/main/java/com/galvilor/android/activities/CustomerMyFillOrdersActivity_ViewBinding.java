/*
 * Butter Knife binding for CustomerMyFillOrdersActivity. The superclass binding runs first, then
 * the status RadioGroup and its three DrawableCenterRadioButtonView buttons are looked up in the
 * source view and assigned to the activity's fields. unbind reverses this: it nulls those fields,
 * then lets the superclass clear its own, and it can succeed only once per binding object.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvilor.android.R;
import com.galvilor.android.base.BasePullRefreshRecyclerViewActivity_ViewBinding;
import com.galvilor.android.views.DrawableCenterRadioButtonView;

public class CustomerMyFillOrdersActivity_ViewBinding extends BasePullRefreshRecyclerViewActivity_ViewBinding {
  private CustomerMyFillOrdersActivity target;

  /**
   * Binds against the window's decor view, so the lookups below find nothing unless the activity's
   * layout is already in the window.
   */
  @UiThread
  public CustomerMyFillOrdersActivity_ViewBinding(CustomerMyFillOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerMyFillOrdersActivity_ViewBinding(CustomerMyFillOrdersActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is what that error message shows.
    target.mRadioGroupStatus = Utils.findRequiredViewAsType(source, R.id.radiogroup_status, "field 'mRadioGroupStatus'", RadioGroup.class);
    target.mRadioButtonValid = Utils.findRequiredViewAsType(source, R.id.btValid, "field 'mRadioButtonValid'", DrawableCenterRadioButtonView.class);
    target.mRadioButtonInvalid = Utils.findRequiredViewAsType(source, R.id.btInValid, "field 'mRadioButtonInvalid'", DrawableCenterRadioButtonView.class);
    target.mRadioButtonAll = Utils.findRequiredViewAsType(source, R.id.btAll, "field 'mRadioButtonAll'", DrawableCenterRadioButtonView.class);
  }

  @Override
  public void unbind() {
    CustomerMyFillOrdersActivity target = this.target;
    // A second unbind call ends here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroupStatus = null;
    target.mRadioButtonValid = null;
    target.mRadioButtonInvalid = null;
    target.mRadioButtonAll = null;

    // The superclass clears its bindings last, the reverse of the constructor, where it binds
    // first.
    super.unbind();
  }
}
