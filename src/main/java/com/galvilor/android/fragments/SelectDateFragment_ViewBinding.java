/*
 * Binds a SelectDateFragment to its inflated layout. The constructor stores the year, month and
 * day text views and the seven weekday labels in the fragment's fields. It then gives each of the
 * six step buttons a debouncing click listener that forwards to the fragment's onClick. The
 * buttons are kept only in this object, so that unbind can later detach their listeners. unbind
 * clears the fragment fields and the listeners and may run only once; a second call throws
 * IllegalStateException.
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

public class SelectDateFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which unbind checks to refuse a second call.
   */
  private SelectDateFragment target;

  /**
   * Each of the six view fields holds one step button that received a listener. They are assigned
   * in the constructor and nulled in unbind.
   */
  private View view2131296381;

  private View view2131296568;

  private View view2131296380;

  private View view2131296567;

  private View view2131296379;

  private View view2131296566;

  @UiThread
  public SelectDateFragment_ViewBinding(final SelectDateFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an AppCompatTextView, and the
    // string names the field in that error. All text views are bound before any listener is
    // attached, so a click cannot reach onClick while they are still null.
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.text_year, "field 'mTvYear'", AppCompatTextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.text_month, "field 'mTvMonth'", AppCompatTextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'mTvDay'", AppCompatTextView.class);
    // Labels text_0 to text_6 become, through initView, indexes 0 to 6 of the fragment's weekday
    // list, Sunday first.
    target.mTvWeek0 = Utils.findRequiredViewAsType(source, R.id.text_0, "field 'mTvWeek0'", AppCompatTextView.class);
    target.mTvWeek1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mTvWeek1'", AppCompatTextView.class);
    target.mTvWeek2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'mTvWeek2'", AppCompatTextView.class);
    target.mTvWeek3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'mTvWeek3'", AppCompatTextView.class);
    target.mTvWeek4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'mTvWeek4'", AppCompatTextView.class);
    target.mTvWeek5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'mTvWeek5'", AppCompatTextView.class);
    target.mTvWeek6 = Utils.findRequiredViewAsType(source, R.id.text_6, "field 'mTvWeek6'", AppCompatTextView.class);
    // The buttons have no field in the fragment; it reacts to them only through onClick.
    view = Utils.findRequiredView(source, R.id.decrease_year, "method 'onClick'");
    view2131296381 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap takes a single
    // step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's switch on the view id decides which date field changes.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_year, "method 'onClick'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.decrease_month, "method 'onClick'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_month, "method 'onClick'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.decrease_day, "method 'onClick'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_day, "method 'onClick'");
    view2131296566 = view;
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
    SelectDateFragment target = this.target;
    // A second unbind call is reported here as an error instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references into the view tree. The fragment must
    // not touch these views afterwards.
    target.mTvYear = null;
    target.mTvMonth = null;
    target.mTvDay = null;
    target.mTvWeek0 = null;
    target.mTvWeek1 = null;
    target.mTvWeek2 = null;
    target.mTvWeek3 = null;
    target.mTvWeek4 = null;
    target.mTvWeek5 = null;
    target.mTvWeek6 = null;

    // Each listener is removed while the button is still reachable, and then the reference is
    // dropped.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
  }
}
