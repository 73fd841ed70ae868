/*
 * Binds RegisterActivity's four input fields, its privacy text and its register button from the
 * view tree, and routes clicks on the register and close buttons to the activity's onClick. The
 * register button is both stored in mBtnRegister and given a listener, so its view is looked up
 * once and then cast. unbind clears all six fields and both listeners, and throws if it is called
 * again.
 */
package com.galvilor.android.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerButtonView;

  private View closeButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Lookups use the window's decor view as the root, so the activity's layout must be set before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", AppCompatEditText.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'mEtCompanyName'", AppCompatEditText.class);
    target.mEtMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'mEtMobilePhone'", AppCompatEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", AppCompatEditText.class);
    target.mTvPrivacyInfo = Utils.findRequiredViewAsType(source, R.id.privacyInfo, "field 'mTvPrivacyInfo'", AppCompatTextView.class);
    // One lookup serves both the field and the click listener; castView then checks the type for
    // the field and throws if the view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btRegister, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btRegister, "field 'mBtnRegister'", AppCompatButton.class);
    registerButtonView = view;
    // Clicks that arrive in quick succession are dropped by DebouncingOnClickListener, so only the
    // first of them reaches onClick and handleRegister.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClick'");
    closeButtonView = view;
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
    RegisterActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtCompanyName = null;
    target.mEtMobilePhone = null;
    target.mEtPassword = null;
    target.mTvPrivacyInfo = null;
    target.mBtnRegister = null;

    // The listeners are removed before the views are dropped, so the buttons no longer call back
    // into the released activity.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
