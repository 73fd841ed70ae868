/*
 * Connects the activity's view fields to views in its layout and sends clicks on seven of them to
 * the activity's onClick. The constructor looks up each view by id and casts it to the field's
 * type. For each clickable view, it stores the view in a field and sets a debouncing listener.
 * unbind undoes this a single time: it sets the activity's view fields to null and removes those
 * listeners, so the activity must not use its views afterwards.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerBuyHouseRequirementActivity1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call detect this and throw.
     */
    private CustomerBuyHouseRequirementActivity1 target;

    /**
     * These fields keep the clickable views so unbind can remove their listeners; they have no
     * other use here.
     */
    private View view2131296438;
    private View view2131296437;
    private View view2131296843;
    private View view2131296845;
    private View view2131296880;
    private View view2131296341;
    private View view2131296665;

    @UiThread
    public CustomerBuyHouseRequirementActivity1_ViewBinding(CustomerBuyHouseRequirementActivity1 target) {
        // Binds against the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerBuyHouseRequirementActivity1_ViewBinding(final CustomerBuyHouseRequirementActivity1 target, View source) {
        this.target = target;

        View view;
        // Butterknife's findRequired methods throw IllegalStateException, naming the field, when
        // the id is missing or the view has another type.
        target.mSwitchIsLoan = Utils.findRequiredViewAsType(source, R.id.switch_isloan, "field 'mSwitchIsLoan'", Switch.class);
        view = Utils.findRequiredView(source, R.id.edit_loan_owner, "field 'mLoanOwner' and method 'onClick'");
        target.mLoanOwner = Utils.castView(view, R.id.edit_loan_owner, "field 'mLoanOwner'", AppCompatTextView.class);
        view2131296437 = view;
        // Butterknife's DebouncingOnClickListener ignores quick repeated clicks, so one tap does
        // not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_loan_profession, "field 'mLoanProfession' and method 'onClick'");
        target.mLoanProfession = Utils.castView(view, R.id.edit_loan_profession, "field 'mLoanProfession'", AppCompatTextView.class);
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.others, "field 'mLoanOthers' and method 'onClick'");
        target.mLoanOthers = Utils.castView(view, R.id.others, "field 'mLoanOthers'", AppCompatTextView.class);
        view2131296665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The edit texts, the switch and the radio group get no click listener here; the activity
        // sets its own listeners on the switch and the group.
        target.mBuyBudget = Utils.findRequiredViewAsType(source, R.id.txt_buybudget, "field 'mBuyBudget'", AppCompatEditText.class);
        target.mInitPayment = Utils.findRequiredViewAsType(source, R.id.txt_initpayment, "field 'mInitPayment'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.text_province, "field 'mTvProvince' and method 'onClick'");
        target.mTvProvince = Utils.castView(view, R.id.text_province, "field 'mTvProvince'", AppCompatTextView.class);
        view2131296880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_city, "field 'mTvCity' and method 'onClick'");
        target.mTvCity = Utils.castView(view, R.id.text_city, "field 'mTvCity'", AppCompatTextView.class);
        view2131296845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_area, "field 'mTvArea' and method 'onClick'");
        target.mTvArea = Utils.castView(view, R.id.text_area, "field 'mTvArea'", AppCompatTextView.class);
        view2131296843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", AppCompatButton.class);
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRadioGroupLoanTime = Utils.findRequiredViewAsType(source, R.id.radiogroup_loan_times, "field 'mRadioGroupLoanTime'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before anything else, so a repeated call throws instead of clearing
        // twice.
        CustomerBuyHouseRequirementActivity1 temp = target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.mSwitchIsLoan = null;
        temp.mLoanOwner = null;
        temp.mLoanProfession = null;
        temp.mLoanOthers = null;
        temp.mBuyBudget = null;
        temp.mInitPayment = null;
        temp.mTvProvince = null;
        temp.mTvCity = null;
        temp.mTvArea = null;
        temp.mBtnSubmit = null;
        temp.mRadioGroupLoanTime = null;

        // Each listener captures the activity, so removing them stops clicks from calling onClick
        // after the fields are null.
        view2131296437.setOnClickListener(null);
        view2131296437 = null;

        view2131296438.setOnClickListener(null);
        view2131296438 = null;

        view2131296665.setOnClickListener(null);
        view2131296665 = null;

        view2131296880.setOnClickListener(null);
        view2131296880 = null;

        view2131296845.setOnClickListener(null);
        view2131296845 = null;

        view2131296843.setOnClickListener(null);
        view2131296843 = null;

        view2131296341.setOnClickListener(null);
        view2131296341 = null;
    }
}
