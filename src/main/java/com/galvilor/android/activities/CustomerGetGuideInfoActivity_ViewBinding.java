/*
 * Wires the views of CustomerGetGuideInfoActivity. The one-argument constructor searches the
 * window's decor view. The two-argument one assigns both edit fields and the list, and sends
 * clean-button clicks to target.onClick. unbind undoes this once by nulling those fields and
 * detaching the listener, and a second call throws.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerGetGuideInfoActivity_ViewBinding implements Unbinder {
  private CustomerGetGuideInfoActivity target;

  /**
   * Kept so that unbind can remove the listener attached to the clean button.
   */
  private View btCleanView;

  @UiThread
  public CustomerGetGuideInfoActivity_ViewBinding(CustomerGetGuideInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerGetGuideInfoActivity_ViewBinding(final CustomerGetGuideInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails here if the view is missing or has another type, and the quoted text names
    // the field in the error.
    target.mTvReporterName = Utils.findRequiredViewAsType(source, R.id.reporter_name, "field 'mTvReporterName'", AppCompatEditText.class);
    target.mTvReporterPhone = Utils.findRequiredViewAsType(source, R.id.reporter_phone, "field 'mTvReporterPhone'", AppCompatEditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list_keys, "field 'mList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btclean, "method 'onClick'");
    btCleanView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled.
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
    CustomerGetGuideInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call reach the throw above.
    this.target = null;

    target.mTvReporterName = null;
    target.mTvReporterPhone = null;
    target.mList = null;

    btCleanView.setOnClickListener(null);
    btCleanView = null;
  }
}
