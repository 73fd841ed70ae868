/*
 * Routes taps on the btDone view to FillLookHousePartyStepSubmitActivity's onClick through Butter
 * Knife's debouncing listener, keeping the view so unbind can detach it.
 */
package com.galvilor.android.activities.lookhouse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class FillLookHousePartyStepSubmitActivity_ViewBinding implements Unbinder {
  private FillLookHousePartyStepSubmitActivity target;

  private View view7f090047;

  @UiThread
  public FillLookHousePartyStepSubmitActivity_ViewBinding(
      FillLookHousePartyStepSubmitActivity target) {
    // Uses the decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillLookHousePartyStepSubmitActivity_ViewBinding(
      final FillLookHousePartyStepSubmitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btDone, "method 'onClick'");
    view7f090047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillLookHousePartyStepSubmitActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090047.setOnClickListener(null);
    view7f090047 = null;
  }
}
