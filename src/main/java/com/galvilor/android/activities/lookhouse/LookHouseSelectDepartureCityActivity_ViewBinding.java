/*
 * Binds the four view fields of LookHouseSelectDepartureCityActivity by id and routes taps on its
 * OK and Cancel buttons to the activity's onClick, which tells them apart by view id. unbind
 * clears those fields and listeners, so the binding no longer references the activity or its
 * views.
 */
package com.galvilor.android.activities.lookhouse;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class LookHouseSelectDepartureCityActivity_ViewBinding implements Unbinder {
  private LookHouseSelectDepartureCityActivity target;

  private View view7f080137;

  private View view7f080130;

  @UiThread
  public LookHouseSelectDepartureCityActivity_ViewBinding(
      LookHouseSelectDepartureCityActivity target) {
    // The search starts from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookHouseSelectDepartureCityActivity_ViewBinding(
      final LookHouseSelectDepartureCityActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'mTvCity'", AppCompatTextView.class);
    // OK is looked up once and used both for the mSubmitButton field and as a click source.
    view = Utils.findRequiredView(source, R.id.btOk, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = Utils.castView(view, R.id.btOk, "field 'mSubmitButton'", AppCompatButton.class);
    view7f080137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCurrentCity = Utils.findRequiredViewAsType(source, R.id.text_currentCity, "field 'mCurrentCity'", AppCompatTextView.class);
    target.linearLayout_current_city = Utils.findRequiredViewAsType(source, R.id.lineout_current_city, "field 'linearLayout_current_city'", LinearLayout.class);
    // Cancel has no field. It is kept only in view7f080130 so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btCancel, "method 'onClick'");
    view7f080130 = view;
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
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled. Calling unbind twice throws.
    LookHouseSelectDepartureCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mSubmitButton = null;
    target.mCurrentCity = null;
    target.linearLayout_current_city = null;

    view7f080137.setOnClickListener(null);
    view7f080137 = null;
    view7f080130.setOnClickListener(null);
    view7f080130 = null;
  }
}
