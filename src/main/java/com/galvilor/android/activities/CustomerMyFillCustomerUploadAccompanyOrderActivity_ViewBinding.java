/*
 * Wires CustomerMyFillCustomerUploadAccompanyOrderActivity's annotated fields to views found under
 * a root view, and routes clicks on the four image slots and the submit button to the activity's
 * onClick. Each clickable view is also kept in a field of this class, so unbind can detach its
 * listener. unbind nulls the activity's view fields, removes those listeners and clears target, so
 * a second unbind fails fast. The binding has to be made after the layout is inflated, because
 * every lookup is marked required.
 */
package com.galvilor.android.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerMyFillCustomerUploadAccompanyOrderActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind. A null value means the bindings are already released.
     */
    private CustomerMyFillCustomerUploadAccompanyOrderActivity target;
    /**
     * The clickable views are held here so unbind can remove their listeners even after the
     * activity's fields are nulled.
     */
    private View mIvAvatarView;
    private View mIvAvatar2View;
    private View mIvAvatar3View;
    private View mIvAvatar4View;
    private View mBtnSubmitView;

    @UiThread
    public CustomerMyFillCustomerUploadAccompanyOrderActivity_ViewBinding(CustomerMyFillCustomerUploadAccompanyOrderActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerMyFillCustomerUploadAccompanyOrderActivity_ViewBinding(
            final CustomerMyFillCustomerUploadAccompanyOrderActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with this description if the layout has no view with this id,
        // so layout and field must stay in step.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'mIvAvatar' and method 'onClick'");
        target.mIvAvatar = Utils.castView(view, R.id.avatar, "field 'mIvAvatar'", AppCompatImageView.class);
        mIvAvatarView = view;
        // The debouncing listener drops clicks that arrive in quick succession, then forwards the
        // view to the activity's onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar2, "field 'mIvAvatar2' and method 'onClick'");
        target.mIvAvatar2 = Utils.castView(view, R.id.avatar2, "field 'mIvAvatar2'", AppCompatImageView.class);
        mIvAvatar2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar3, "field 'mIvAvatar3' and method 'onClick'");
        target.mIvAvatar3 = Utils.castView(view, R.id.avatar3, "field 'mIvAvatar3'", AppCompatImageView.class);
        mIvAvatar3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar4, "field 'mIvAvatar4' and method 'onClick'");
        target.mIvAvatar4 = Utils.castView(view, R.id.avatar4, "field 'mIvAvatar4'", AppCompatImageView.class);
        mIvAvatar4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These text views are only assigned. They get no listener, so unbind just nulls their
        // fields.
        target.mFillCustomerId = Utils.findRequiredViewAsType(source, R.id.txt_fillcustomer_id, "field 'mFillCustomerId'", AppCompatTextView.class);
        target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.txt_userinfo, "field 'mUserInfo'", AppCompatTextView.class);
        target.mHouseName = Utils.findRequiredViewAsType(source, R.id.txt_housename, "field 'mHouseName'", AppCompatTextView.class);
        target.mLooker = Utils.findRequiredViewAsType(source, R.id.txt_looker, "field 'mLooker'", AppCompatTextView.class);
        target.mArriveTime = Utils.findRequiredViewAsType(source, R.id.txt_arrive_time, "field 'mArriveTime'", AppCompatTextView.class);
        // Submit is bound the same way as the image slots, and its clicks reach onClick, which
        // calls handleSave.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", AppCompatButton.class);
        mBtnSubmitView = view;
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
        CustomerMyFillCustomerUploadAccompanyOrderActivity target = this.target;
        // Reading target into a local and checking it first makes a repeated unbind throw instead
        // of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the released state is recorded even if a later
        // step throws.
        this.target = null;

        target.mIvAvatar = null;
        target.mIvAvatar2 = null;
        target.mIvAvatar3 = null;
        target.mIvAvatar4 = null;
        target.mFillCustomerId = null;
        target.mUserInfo = null;
        target.mHouseName = null;
        target.mLooker = null;
        target.mArriveTime = null;
        target.mBtnSubmit = null;

        // Each listener is removed before the reference is dropped, so the views no longer call
        // back into the activity.
        mIvAvatarView.setOnClickListener(null);
        mIvAvatarView = null;
        mIvAvatar2View.setOnClickListener(null);
        mIvAvatar2View = null;
        mIvAvatar3View.setOnClickListener(null);
        mIvAvatar3View = null;
        mIvAvatar4View.setOnClickListener(null);
        mIvAvatar4View = null;
        mBtnSubmitView.setOnClickListener(null);
        mBtnSubmitView = null;
    }
}
