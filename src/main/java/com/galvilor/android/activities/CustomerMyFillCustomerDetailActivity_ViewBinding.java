/*
 * Connects the activity's annotated view fields and click handler to views under a root view, and
 * detaches them again. The one-argument constructor uses the activity window's decor view as that
 * root. The two-argument constructor looks up each required view by id, stores it in the matching
 * target field, and gives the upload and call views debouncing listeners that forward to
 * target.onClick. unbind clears those fields and both listeners, and may run only once.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;
import com.galvilor.android.views.NodeProgressView;

public class CustomerMyFillCustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been released.
   */
  private CustomerMyFillCustomerDetailActivity target;

  /**
   * Kept so that unbind can remove the upload view's listener.
   */
  private View view2131296973;

  /**
   * Kept so that unbind can remove the call view's listener.
   */
  private View view2131296961;

  @UiThread
  public CustomerMyFillCustomerDetailActivity_ViewBinding(
      CustomerMyFillCustomerDetailActivity target) {
    // The decor view holds the whole window content, so the ids are searched throughout the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerMyFillCustomerDetailActivity_ViewBinding(
      final CustomerMyFillCustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or has the wrong type, and the quoted
    // description names the field in the message.
    target.mCustomGrade = Utils.findRequiredViewAsType(source, R.id.imv_customgrade, "field 'mCustomGrade'", AppCompatImageView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_customphone, "field 'mPhoneNumber'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.txt_customname, "field 'mUserName'", TextView.class);
    target.mFillCustomerId = Utils.findRequiredViewAsType(source, R.id.txt_fillcustomer_id, "field 'mFillCustomerId'", AppCompatTextView.class);
    target.mHouseName = Utils.findRequiredViewAsType(source, R.id.txt_housename, "field 'mHouseName'", AppCompatTextView.class);
    target.mLooker = Utils.findRequiredViewAsType(source, R.id.txt_looker, "field 'mLooker'", AppCompatTextView.class);
    target.mArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'mArriveTime'", AppCompatTextView.class);
    target.mArrivePeople = Utils.findRequiredViewAsType(source, R.id.txt_arrive_people, "field 'mArrivePeople'", AppCompatTextView.class);
    target.mFillCustomerTime = Utils.findRequiredViewAsType(source, R.id.txt_fillcustomer_time, "field 'mFillCustomerTime'", AppCompatTextView.class);
    target.mFillCustomerUserType = Utils.findRequiredViewAsType(source, R.id.txt_fillcustomer_usertype, "field 'mFillCustomerUserType'", AppCompatTextView.class);
    target.mFillCustomerGrade = Utils.findRequiredViewAsType(source, R.id.txt_fillcustomer_customergrade, "field 'mFillCustomerGrade'", AppCompatTextView.class);
    target.mFillCustomerMem = Utils.findRequiredViewAsType(source, R.id.txt_fillcustomer_mem, "field 'mFillCustomerMem'", AppCompatTextView.class);
    target.mProcessResult = Utils.findRequiredViewAsType(source, R.id.txt_fillcustomer_result, "field 'mProcessResult'", AppCompatTextView.class);
    target.mNodeProgressView = Utils.findRequiredViewAsType(source, R.id.node_progress, "field 'mNodeProgressView'", NodeProgressView.class);
    target.mLinearLayoutProcess_root = Utils.findRequiredViewAsType(source, R.id.linearLayout_process_root, "field 'mLinearLayoutProcess_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_fillcustomer_upload, "method 'onClick'");
    view2131296973 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // does not start two upload pages or two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same method, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_call, "method 'onClick'");
    view2131296961 = view;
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
    CustomerMyFillCustomerDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomGrade = null;
    target.mPhoneNumber = null;
    target.mUserName = null;
    target.mFillCustomerId = null;
    target.mHouseName = null;
    target.mLooker = null;
    target.mArriveTime = null;
    target.mArrivePeople = null;
    target.mFillCustomerTime = null;
    target.mFillCustomerUserType = null;
    target.mFillCustomerGrade = null;
    target.mFillCustomerMem = null;
    target.mProcessResult = null;
    target.mNodeProgressView = null;
    target.mLinearLayoutProcess_root = null;

    // Removing the listeners releases their references to target, which each anonymous listener
    // holds.
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
