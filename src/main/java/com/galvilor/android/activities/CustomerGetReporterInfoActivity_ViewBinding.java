/*
 * Looks up the two CleanableEditText fields of CustomerGetReporterInfoActivity and assigns them to
 * the activity. The one-argument constructor searches the window's decor view; the two-argument
 * one searches the given view. unbind nulls both fields and the target, so a second call throws
 * because the target is already cleared.
 */
package com.galvilor.android.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.android.R;
import com.galvilor.android.views.CleanableEditText;

public class CustomerGetReporterInfoActivity_ViewBinding implements Unbinder {
  private CustomerGetReporterInfoActivity target;

  @UiThread
  public CustomerGetReporterInfoActivity_ViewBinding(CustomerGetReporterInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerGetReporterInfoActivity_ViewBinding(CustomerGetReporterInfoActivity target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, fails here, and the quoted text names the field in
    // the error.
    target.mTvReporterName = Utils.findRequiredViewAsType(source, R.id.reporter_name, "field 'mTvReporterName'", CleanableEditText.class);
    target.mTvReporterPhone = Utils.findRequiredViewAsType(source, R.id.reporter_phone, "field 'mTvReporterPhone'", CleanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerGetReporterInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReporterName = null;
    target.mTvReporterPhone = null;
  }
}
