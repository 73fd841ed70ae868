/*
 * Connects the submit button of LookHouseSelectDateActivity to its onClick through a debouncing
 * listener that filters rapid repeat taps, and undoes that link in unbind.
 */
package com.galvilor.android.activities.lookhouse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class LookHouseSelectDateActivity_ViewBinding implements Unbinder {
  private LookHouseSelectDateActivity target;

  private View view7f080137;

  @UiThread
  public LookHouseSelectDateActivity_ViewBinding(LookHouseSelectDateActivity target) {
    // Views are looked up under the window's decor view, so the activity's layout must already be
    // set or findRequiredView fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookHouseSelectDateActivity_ViewBinding(final LookHouseSelectDateActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btSubmit, "method 'onClick'");
    view7f080137 = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080137.setOnClickListener(null);
    view7f080137 = null;
  }
}
