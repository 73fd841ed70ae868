/*
 * Binds the city text and OK button fields of LookHouseSelectDestinationCityActivity by id, and
 * sends taps on OK and Cancel to the activity's shared onClick through debouncing listeners.
 * unbind reverses this, clearing both fields and detaching both listeners.
 */
package com.galvilor.android.activities.lookhouse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class LookHouseSelectDestinationCityActivity_ViewBinding implements Unbinder {
  private LookHouseSelectDestinationCityActivity target;

  private View view7f080137;

  private View view7f080130;

  @UiThread
  public LookHouseSelectDestinationCityActivity_ViewBinding(
      LookHouseSelectDestinationCityActivity target) {
    // Uses the window's decor view as the search root, so the activity layout must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookHouseSelectDestinationCityActivity_ViewBinding(
      final LookHouseSelectDestinationCityActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'mTvCity'", AppCompatTextView.class);
    // The same view object serves as the mSubmitButton field and as the OK click source.
    view = Utils.findRequiredView(source, R.id.btOk, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = Utils.castView(view, R.id.btOk, "field 'mSubmitButton'", AppCompatButton.class);
    view7f080137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The local copy keeps the activity reachable after the field is cleared, so its fields can
    // still be nulled. A repeated unbind throws IllegalStateException.
    LookHouseSelectDestinationCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mSubmitButton = null;

    view7f080137.setOnClickListener(null);
    view7f080137 = null;
    view7f080130.setOnClickListener(null);
    view7f080130 = null;
  }
}
