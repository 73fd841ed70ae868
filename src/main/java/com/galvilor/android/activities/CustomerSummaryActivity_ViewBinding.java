/*
 * Links CustomerSummaryActivity's annotated view fields to views in its layout and sends clicks on
 * three views to the activity's onClick. The one-argument constructor uses the window's decor view
 * as the root. The two-argument constructor looks up each required view, assigns the fields and
 * installs debouncing listeners. unbind clears the fields and listeners, and may run only once per
 * binding.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerSummaryActivity_ViewBinding implements Unbinder {
    private CustomerSummaryActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View etBuyHouseRequirementView;
    private View txtCallView;
    private View frameworkBuyHouseRequirementView;

    @UiThread
    public CustomerSummaryActivity_ViewBinding(CustomerSummaryActivity target) {
        // The decor view is the search root, so the content view must already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerSummaryActivity_ViewBinding(final CustomerSummaryActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so a layout change breaks binding at once.
        target.mCustomGrade = Utils.findRequiredViewAsType(source, R.id.imv_customgrade, "field 'mCustomGrade'", AppCompatImageView.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_customphone, "field 'mPhoneNumber'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.txt_customname, "field 'mUserName'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.txt_customer_type, "field 'mType'", TextView.class);
        target.mBuyBudget = Utils.findRequiredViewAsType(source, R.id.buy_budget, "field 'mBuyBudget'", AppCompatTextView.class);
        target.mInitPayment = Utils.findRequiredViewAsType(source, R.id.init_payment, "field 'mInitPayment'", AppCompatTextView.class);
        target.mIsLoan = Utils.findRequiredViewAsType(source, R.id.isloan, "field 'mIsLoan'", AppCompatTextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.etBuyHouseRequirement, "method 'onClick'");
        etBuyHouseRequirementView = view;
        // After one click is handled, the debouncing listener ignores further clicks until it
        // re-enables itself on the main thread, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_call, "method 'onClick'");
        txtCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frameworkBuyHouseRequirement, "method 'onClick'");
        frameworkBuyHouseRequirementView = view;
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
        CustomerSummaryActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomGrade = null;
        target.mPhoneNumber = null;
        target.mUserName = null;
        target.mType = null;
        target.mBuyBudget = null;
        target.mInitPayment = null;
        target.mIsLoan = null;

        // Listeners are removed so the views no longer hold callbacks that point at the activity.
        etBuyHouseRequirementView.setOnClickListener(null);
        etBuyHouseRequirementView = null;
        txtCallView.setOnClickListener(null);
        txtCallView = null;
        frameworkBuyHouseRequirementView.setOnClickListener(null);
        frameworkBuyHouseRequirementView = null;
    }
}
