package com.galvilor.android.activities;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvilor.android.R;
import com.galvilor.android.base.BasePullRefreshRecyclerViewActivity_ViewBinding;

/**
 * Binds the area spinner on top of the base list bindings. The search screen's binding extends
 * this one.
 */
public class CustomerSelectHouseActivity_ViewBinding extends BasePullRefreshRecyclerViewActivity_ViewBinding {
  private CustomerSelectHouseActivity target;

  @UiThread
  public CustomerSelectHouseActivity_ViewBinding(CustomerSelectHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSelectHouseActivity_ViewBinding(CustomerSelectHouseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSpinnerArea = Utils.findRequiredViewAsType(source, R.id.spinner_area, "field 'mSpinnerArea'", Spinner.class);
  }

  @Override
  public void unbind() {
    CustomerSelectHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerArea = null;

    super.unbind();
  }
}
