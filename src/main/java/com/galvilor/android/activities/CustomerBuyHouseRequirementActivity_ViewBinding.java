/*
 * Binds the views of the buy-house requirement screen into fields of
 * CustomerBuyHouseRequirementActivity, and sends clicks on four of them to that activity's
 * onClick. The constructor looks up each view by id under a root view and assigns the activity's
 * fields. It also keeps its own references to the four clickable views. unbind later clears the
 * activity's fields and detaches those listeners. Each required lookup throws if the layout lacks
 * the id or the view has another type, so binding fails at once instead of leaving a null field. A
 * second unbind on the same instance throws.
 */
package com.galvilor.android.activities;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class CustomerBuyHouseRequirementActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private CustomerBuyHouseRequirementActivity target;

    /**
     * Kept only so unbind can remove the click listener from the edit_loan_owner view. The next
     * three view fields do the same for edit_loan_profession, others and btnSubmit.
     */
    private View view7f0900b5;

    private View view7f0900b6;

    private View view7f090199;

    private View view7f090055;

    @UiThread
    public CustomerBuyHouseRequirementActivity_ViewBinding(CustomerBuyHouseRequirementActivity target) {
        // Uses the window's decor view as the root, so an id anywhere in the activity's content is
        // found. The layout must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerBuyHouseRequirementActivity_ViewBinding(final CustomerBuyHouseRequirementActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. The view is found as a plain View for the listener and
        // then cast to the field's type, so the field and the listener share one instance.
        View view;
        target.mSwitchIsLoan = Utils.findRequiredViewAsType(source, R.id.switch_isloan, "field 'mSwitchIsLoan'", Switch.class);
        view = Utils.findRequiredView(source, R.id.edit_loan_owner, "field 'mLoanOwner' and method 'onClick'");
        target.mLoanOwner = Utils.castView(view, R.id.edit_loan_owner, "field 'mLoanOwner'", AppCompatTextView.class);
        view7f0900b5 = view;
        // The debouncing listener ignores a further click that arrives before the previous one has
        // been handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onClick, so that method must tell the views
                // apart by the view it is given, for example by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_loan_profession, "field 'mLoanProfession' and method 'onClick'");
        target.mLoanProfession = Utils.castView(view, R.id.edit_loan_profession, "field 'mLoanProfession'", AppCompatTextView.class);
        view7f0900b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.others, "field 'mLoanOthers' and method 'onClick'");
        target.mLoanOthers = Utils.castView(view, R.id.others, "field 'mLoanOthers'", AppCompatTextView.class);
        view7f090199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The budget and initial-payment text views and seek bars are bound as fields only; this
        // class attaches no listener to them.
        target.mBuyBudget = Utils.findRequiredViewAsType(source, R.id.txt_buybudget, "field 'mBuyBudget'", AppCompatTextView.class);
        target.mInitPayment = Utils.findRequiredViewAsType(source, R.id.txt_initpayment, "field 'mInitPayment'", AppCompatTextView.class);
        target.mSeekBarBuyBudget = Utils.findRequiredViewAsType(source, R.id.seekbar_buybudget_value, "field 'mSeekBarBuyBudget'", SeekBar.class);
        target.mSeekBarInitPayment = Utils.findRequiredViewAsType(source, R.id.seekbar_initpayment_value, "field 'mSeekBarInitPayment'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", AppCompatButton.class);
        view7f090055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two radio groups are also bound as fields only, with no listener from this class.
        target.mRadioGroupLoanTime = Utils.findRequiredViewAsType(source, R.id.radiogroup_loan_times, "field 'mRadioGroupLoanTime'", RadioGroup.class);
        target.mRadioGroupDifficult = Utils.findRequiredViewAsType(source, R.id.radiogroup_difficult, "field 'mRadioGroupDifficult'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerBuyHouseRequirementActivity target = this.target;
        // Fails fast on a repeated call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views that may outlive it.
        target.mSwitchIsLoan = null;
        target.mLoanOwner = null;
        target.mLoanProfession = null;
        target.mLoanOthers = null;
        target.mBuyBudget = null;
        target.mInitPayment = null;
        target.mSeekBarBuyBudget = null;
        target.mSeekBarInitPayment = null;
        target.mBtnSubmit = null;
        target.mRadioGroupLoanTime = null;
        target.mRadioGroupDifficult = null;

        // Removing the listeners cuts the path from each view back to the activity through the
        // anonymous listeners, which captured target.
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0900b6.setOnClickListener(null);
        view7f0900b6 = null;
        view7f090199.setOnClickListener(null);
        view7f090199 = null;
        view7f090055.setOnClickListener(null);
        view7f090055 = null;
    }
}
