/*
 * Binds the three menu text views of CustomerFragment from the source view and sends clicks on
 * each of them to the fragment's onClick. Each clickable view is kept in a field so unbind can
 * remove its listener and release the fragment. unbind can run only once per binding.
 */
package com.galvilor.android.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind call then throws IllegalStateException.
   */
  private CustomerFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131296636;

  private View view2131296639;

  private View view2131296640;

  @UiThread
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, and the message names the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.menu_fillCustomer, "field 'mTvFillCustomer' and method 'onClick'");
    target.mTvFillCustomer = Utils.castView(view, R.id.menu_fillCustomer, "field 'mTvFillCustomer'", AppCompatTextView.class);
    view2131296636 = view;
    // A debouncing listener filters rapid repeated clicks before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_myCustomer, "field 'mTvMyCustomer' and method 'onClick'");
    target.mTvMyCustomer = Utils.castView(view, R.id.menu_myCustomer, "field 'mTvMyCustomer'", AppCompatTextView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_myFills, "field 'mTvMyFills' and method 'onClick'");
    target.mTvMyFills = Utils.castView(view, R.id.menu_myFills, "field 'mTvMyFills'", AppCompatTextView.class);
    view2131296640 = view;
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
    CustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it stops referring to the released views.
    target.mTvFillCustomer = null;
    target.mTvMyCustomer = null;
    target.mTvMyFills = null;

    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
