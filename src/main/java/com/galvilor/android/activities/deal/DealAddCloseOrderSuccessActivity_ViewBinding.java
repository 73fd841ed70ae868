/*
 * Connects DealAddCloseOrderSuccessActivity to its message view. Construction looks the view up
 * and stores it in the activity's field, and unbind clears both that field and the stored
 * activity, throwing if it is called twice.
 */
package com.galvilor.android.activities.deal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class DealAddCloseOrderSuccessActivity_ViewBinding implements Unbinder {
  private DealAddCloseOrderSuccessActivity target;

  @UiThread
  public DealAddCloseOrderSuccessActivity_ViewBinding(
      DealAddCloseOrderSuccessActivity activity) {
    // Searching from the window's decor view lets the lookup reach any view in the activity's
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DealAddCloseOrderSuccessActivity_ViewBinding(DealAddCloseOrderSuccessActivity target,
      View source) {
    this.target = target;

    target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'mTextMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealAddCloseOrderSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextMessage = null;
  }
}
