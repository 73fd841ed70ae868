/*
 * Binds the step-two activity's views by resource id into its fields and routes clicks on four
 * views to its onClick method. unbind undoes both for a bound instance and may run only once.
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

public class FillLookHousePartyStepTwoActivity_ViewBinding implements Unbinder {

    private FillLookHousePartyStepTwoActivity target;
    private View viewReportClientId;
    private View viewSubmit;
    private View viewMemo;
    private View viewUploadPaymentImg;

    @UiThread
    public FillLookHousePartyStepTwoActivity_ViewBinding(FillLookHousePartyStepTwoActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillLookHousePartyStepTwoActivity_ViewBinding(final FillLookHousePartyStepTwoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.text_filllookhouse_reportclientid, "field 'mTvReportClientId' and method 'onClick'");
        target.mTvReportClientId = Utils.castView(view, R.id.text_filllookhouse_reportclientid, "field 'mTvReportClientId'", AppCompatTextView.class);
        viewReportClientId = view;
        // The debouncing listener drops rapid repeat taps. Each of the four click views forwards
        // to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two groups and the memo text get no click listener here. The activity sets the
        // radio listeners in initView.
        target.mRadioGroupPayment = Utils.findRequiredViewAsType(source, R.id.radiogroup_payment, "field 'mRadioGroupPayment'", RadioGroup.class);
        target.mRadioGroupRoomType = Utils.findRequiredViewAsType(source, R.id.radiogroup_roomtype, "field 'mRadioGroupRoomType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.text_upload_paymentimg, "field 'mTvUploadPaymentImg' and method 'onClick'");
        target.mTvUploadPaymentImg = Utils.castView(view, R.id.text_upload_paymentimg, "field 'mTvUploadPaymentImg'", AppCompatTextView.class);
        viewUploadPaymentImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTextMemMessage = Utils.findRequiredViewAsType(source, R.id.text_memo_msg, "field 'mTextMemMessage'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btSubmit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_fillCustomer_memo, "method 'onClick'");
        viewMemo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FillLookHousePartyStepTwoActivity target = this.target;
        // Clearing target first makes a second unbind fail instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvReportClientId = null;
        target.mRadioGroupPayment = null;
        target.mRadioGroupRoomType = null;
        target.mTvUploadPaymentImg = null;
        target.mTextMemMessage = null;

        // Detaches each listener so the views no longer hold a reference to the activity through
        // target.
        viewReportClientId.setOnClickListener(null);
        viewReportClientId = null;
        viewUploadPaymentImg.setOnClickListener(null);
        viewUploadPaymentImg = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewMemo.setOnClickListener(null);
        viewMemo = null;
    }
}
