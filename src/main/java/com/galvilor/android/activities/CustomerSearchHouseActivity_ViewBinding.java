/*
 * Butter Knife binding that extends the CustomerSelectHouseActivity binding with the sinner_pannel
 * LinearLayout. The parent binds first in the constructor and unbinds last, after mSpinnerPanel is
 * cleared.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerSearchHouseActivity_ViewBinding extends CustomerSelectHouseActivity_ViewBinding {
  private CustomerSearchHouseActivity target;

  @UiThread
  public CustomerSearchHouseActivity_ViewBinding(CustomerSearchHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSearchHouseActivity_ViewBinding(CustomerSearchHouseActivity target, View source) {
    super(target, source);

    this.target = target;

    // The id here is sinner_pannel, unlike the sinner_panel used by the customer search screens.
    target.mSpinnerPanel = Utils.findRequiredViewAsType(source, R.id.sinner_pannel, "field 'mSpinnerPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerSearchHouseActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerPanel = null;

    super.unbind();
  }
}
