/*
 * Wires FillLookHousePartyActivity to its layout: five views go into the activity's annotated
 * fields, and taps on six views are routed to its single onClick, which switches on the view id.
 * Each clicked view is kept in a field so unbind can remove its listener and drop the references.
 * Taps go through Butter Knife's DebouncingOnClickListener, which ignores further taps until the
 * main thread has handled the first.
 */
package com.galvilor.android.activities.lookhouse;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class FillLookHousePartyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private FillLookHousePartyActivity target;

  /**
   * Each of these holds one clicked view, kept so unbind can remove its listener.
   */
  private View view7f09015f;

  private View view7f090160;

  private View view7f090161;

  private View view7f090165;

  private View view7f090163;

  private View view7f09004b;

  @UiThread
  public FillLookHousePartyActivity_ViewBinding(FillLookHousePartyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillLookHousePartyActivity_ViewBinding(final FillLookHousePartyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvtDepartureCity = Utils.findRequiredViewAsType(source, R.id.text_filllookhouse_departure, "field 'mTvtDepartureCity'", AppCompatTextView.class);
    target.mTvDestinationCity = Utils.findRequiredViewAsType(source, R.id.text_filllookhouse_destination, "field 'mTvDestinationCity'", AppCompatTextView.class);
    target.mTvScheduleDate = Utils.findRequiredViewAsType(source, R.id.text_filllookhouse_scheduledate, "field 'mTvScheduleDate'", AppCompatTextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.text_filllookhouse_people, "field 'mTvPeople'", AppCompatTextView.class);
    target.mRadioGroupLookType = Utils.findRequiredViewAsType(source, R.id.radiogroup_lookhouse_type, "field 'mRadioGroupLookType'", RadioGroup.class);
    // All six listeners call the same target.onClick, so a new clickable row also needs a case
    // there.
    view = Utils.findRequiredView(source, R.id.linelayout_filllookhouse_departure, "method 'onClick'");
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linelayout_filllookhouse_destination, "method 'onClick'");
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linelayout_filllookhouse_scheduledate, "method 'onClick'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linelayout_filllookhouse_people, "method 'onClick'");
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound like the others, although onClick has no action for this id.
    view = Utils.findRequiredView(source, R.id.linelayout_filllookhouse_looktype, "method 'onClick'");
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "method 'onClick'");
    view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillLookHousePartyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled, so any later use of them in the activity would fail.
    target.mTvtDepartureCity = null;
    target.mTvDestinationCity = null;
    target.mTvScheduleDate = null;
    target.mTvPeople = null;
    target.mRadioGroupLookType = null;

    // Removing the listeners stops the views keeping the activity reachable through them.
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
  }
}
