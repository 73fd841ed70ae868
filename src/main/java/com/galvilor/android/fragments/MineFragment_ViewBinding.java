/*
 * Connects a MineFragment to its inflated view tree. The constructor looks up each required view
 * by id, stores typed references in the fragment's fields, and gives the clickable views
 * debouncing listeners that all forward to the fragment's single onClick. Views that get a
 * listener are also kept in this object's own fields, so that unbind can detach those listeners
 * later. unbind may run once, after binding: it clears the fragment fields and every listener, and
 * a second call throws.
 */
package com.galvilor.android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Each view field below holds one view that received a click listener. Each is assigned once in
   * the constructor and cleared in unbind.
   */
  private View view2131297029;

  private View view2131296930;

  private View view2131296630;

  private View view2131296643;

  private View view2131296635;

  private View view2131296644;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'mIvUserPhoto' and method 'onClick'");
    target.mIvUserPhoto = Utils.castView(view, R.id.user_photo, "field 'mIvUserPhoto'", AppCompatImageView.class);
    view2131297029 = view;
    // Every listener hands the clicked view to the same target.onClick, so one handler serves all
    // six clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserByName, "field 'mTvUserByName' and method 'onClick'");
    target.mTvUserByName = Utils.castView(view, R.id.tvUserByName, "field 'mTvUserByName'", AppCompatTextView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only read into fields and get no listener, so this object keeps no
    // reference to them.
    target.mLinearLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.linearlayout_userinfo, "field 'mLinearLayoutUserInfo'", LinearLayout.class);
    target.mTextUserInfoNamePhone = Utils.findRequiredViewAsType(source, R.id.login_userinfo_name_phone, "field 'mTextUserInfoNamePhone'", AppCompatTextView.class);
    target.mTextUserInfoCompany = Utils.findRequiredViewAsType(source, R.id.login_userinfo_company, "field 'mTextUserInfoCompany'", AppCompatTextView.class);
    // The menu rows get only a click listener; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.menu_about_us, "method 'onClick'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_settings, "method 'onClick'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_feedback, "method 'onClick'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_share, "method 'onClick'");
    view2131296644 = view;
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
    MineFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserPhoto = null;
    target.mTvUserByName = null;
    target.mLinearLayoutUserInfo = null;
    target.mTextUserInfoNamePhone = null;
    target.mTextUserInfoCompany = null;

    // Each listener is removed while the view is still reachable, and only then is the reference
    // dropped.
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
