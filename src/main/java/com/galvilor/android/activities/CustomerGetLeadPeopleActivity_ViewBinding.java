/*
 * Binds the two edit fields and the clean button of CustomerGetLeadPeopleActivity on top of the
 * base pull-refresh binding, which the constructor runs first. Clean-button clicks reach
 * target.onClick through a debouncing listener. unbind releases this class's fields and listener
 * before handing over to the base unbind, and it throws if called twice.
 */
package com.galvilor.android.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;
import com.galvilor.android.base.BasePullRefreshRecyclerViewActivity_ViewBinding;

public class CustomerGetLeadPeopleActivity_ViewBinding extends BasePullRefreshRecyclerViewActivity_ViewBinding {
  private CustomerGetLeadPeopleActivity target;

  /**
   * Held so that unbind can detach the click listener it attached.
   */
  private View btCleanView;

  @UiThread
  public CustomerGetLeadPeopleActivity_ViewBinding(CustomerGetLeadPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerGetLeadPeopleActivity_ViewBinding(final CustomerGetLeadPeopleActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails here if the view is missing or has another type, and the quoted text names
    // the field or method in the error.
    target.mTvReporterName = Utils.findRequiredViewAsType(source, R.id.reporter_name, "field 'mTvReporterName'", AppCompatEditText.class);
    target.mTvReporterPhone = Utils.findRequiredViewAsType(source, R.id.reporter_phone, "field 'mTvReporterPhone'", AppCompatEditText.class);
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
  public void unbind() {
    CustomerGetLeadPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw above.
    this.target = null;

    target.mTvReporterName = null;
    target.mTvReporterPhone = null;

    btCleanView.setOnClickListener(null);
    btCleanView = null;

    // The base unbind runs last, after this class has dropped its own references.
    super.unbind();
  }
}
