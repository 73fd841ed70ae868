/*
 * Binds LookHouseFragment's two menu text views and sends taps on both to its onClick, which
 * switches on the view id; unbind clears the fields and detaches both listeners.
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

public class LookHouseFragment_ViewBinding implements Unbinder {
  private LookHouseFragment target;

  private View menuFillView;

  private View menuMyView;

  /**
   * Fails during construction if either id is missing from the source view, because
   * findRequiredView throws instead of returning null.
   */
  @UiThread
  public LookHouseFragment_ViewBinding(final LookHouseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_fillLookHouseParty, "field 'mTvFillLookHouseParty' and method 'onClick'");
    target.mTvFillLookHouseParty = Utils.castView(view, R.id.menu_fillLookHouseParty, "field 'mTvFillLookHouseParty'", AppCompatTextView.class);
    menuFillView = view;
    // Rapid repeat taps are debounced here before reaching onClick; the fragment's own flag covers
    // taps spread across a slower city-list request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_myLookHouseParty, "field 'mTvMyLookHouseParty' and method 'onClick'");
    target.mTvMyLookHouseParty = Utils.castView(view, R.id.menu_myLookHouseParty, "field 'mTvMyLookHouseParty'", AppCompatTextView.class);
    menuMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the stored target first, so a second call throws instead of touching the views again;
   * the fragment's fields are nulled before the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    LookHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFillLookHouseParty = null;
    target.mTvMyLookHouseParty = null;

    menuFillView.setOnClickListener(null);
    menuFillView = null;
    menuMyView.setOnClickListener(null);
    menuMyView = null;
  }
}
