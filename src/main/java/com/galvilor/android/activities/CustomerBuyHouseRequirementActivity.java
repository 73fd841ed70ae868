/*
 * Edits a customer's house-buying requirement: two seek bars for budget and initial payment in
 * steps of 10, a loan switch, two radio groups for loan difficulty and loan count, and three text
 * fields edited in ModifyUserInfoActivity. The Customer arrives parcelled under
 * BUNDLE_ARG_KEY_CUSTOMER, and its requirement becomes buyHouseRequirement, which the switch and
 * radio listeners write into directly. initView registers the listeners before loading stored
 * values into the widgets, so restoring values passes through the same listeners. handleSubmit
 * copies the text and seek bar values into the requirement, sets it on the customer and returns
 * RESULT_OK with that customer; leaving any other way sets no result here.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.model.BuyHouseRequirement;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.UserInfoType;
import com.galvilor.android.model.emulator.LoanDifficult;
import com.galvilor.android.model.emulator.LoanTimes;
import com.galvilor.android.utils.StringUtil;

public class CustomerBuyHouseRequirementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.seekbar_buybudget_value)
    SeekBar mSeekBarBuyBudget;
    @BindView(R.id.txt_buybudget)
    AppCompatTextView mBuyBudget;
    @BindView(R.id.seekbar_initpayment_value)
    SeekBar mSeekBarInitPayment;
    @BindView(R.id.txt_initpayment)
    AppCompatTextView mInitPayment;
    @BindView(R.id.switch_isloan)
    Switch mSwitchIsLoan;
    @BindView(R.id.radiogroup_difficult)
    RadioGroup mRadioGroupDifficult;
    @BindView(R.id.radiogroup_loan_times)
    RadioGroup mRadioGroupLoanTime;
    @BindView(R.id.btnSubmit)
    AppCompatButton mBtnSubmit;

    @BindView(R.id.edit_loan_owner)
    AppCompatTextView mLoanOwner;
    @BindView(R.id.edit_loan_profession)
    AppCompatTextView mLoanProfession;
    @BindView(R.id.others)
    AppCompatTextView mLoanOthers;
    /**
     * Set only by getBundleData; handleSubmit writes into it and parcels it back, so the screen
     * has to be started with a customer.
     */
    private Customer customer;
    /**
     * Replaced in getBundleData by the customer's own requirement; the default instance only
     * matters if no bundle is read.
     */
    private BuyHouseRequirement buyHouseRequirement = new BuyHouseRequirement();


    /**
     * One listener serves both seek bars and picks the label by view id; the label shows progress
     * times 10, e.g. progress 25 shows "250". fromUser is ignored, so setProgress calls in
     * initView update the labels too.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekbar_buybudget_value:
                    mBuyBudget.setText(String.valueOf(progress * 10));
                    break;
                case R.id.seekbar_initpayment_value:
                    mInitPayment.setText(String.valueOf(progress * 10));
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CustomerBuyHouseRequirementActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, int requestCode, Customer customer) {
        Intent intent = new Intent(activity.getBaseContext(), CustomerBuyHouseRequirementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Maps a checked radio id to its enum value; an id matching no case, such as -1 when a group
     * is cleared, leaves the stored value unchanged.
     */
    private void handleOnCheckedChanged(RadioGroup group, int checkId) {
        switch (group.getId()) {
            case R.id.radiogroup_difficult:
                switch (checkId) {
                    case R.id.radio_loan_low:
                        buyHouseRequirement.setLoanDifficult(LoanDifficult.LOW);
                        break;
                    case R.id.radio_loan_middle:
                        buyHouseRequirement.setLoanDifficult(LoanDifficult.MIDDLE);
                        break;
                    case R.id.radio_loan_high:
                        buyHouseRequirement.setLoanDifficult(LoanDifficult.HIGHT);
                        break;
                }
                break;
            case R.id.radiogroup_loan_times:
                switch (checkId) {
                    case R.id.radio_loan_one:
                        buyHouseRequirement.setLoanTimes(LoanTimes.ONE);
                        break;
                    case R.id.radio_loan_two:
                        buyHouseRequirement.setLoanTimes(LoanTimes.TWO);
                        break;
                    case R.id.radio_loan_more:
                        buyHouseRequirement.setLoanTimes(LoanTimes.MORE);
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_buyhouse_requirement;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        customer = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
        // From here on, switch and radio changes go into the requirement the customer returned,
        // and handleSubmit sets it back on the customer.
        buyHouseRequirement = customer.getBuyHouseRequirement();
    }

    @Override
    protected void initView() {
        // Listeners come before the restore steps below, so setChecked, check and setProgress
        // there write the same values back into buyHouseRequirement.
        mSwitchIsLoan.setOnCheckedChangeListener((button, isChecked) -> buyHouseRequirement.setLoan(isChecked));
        mRadioGroupLoanTime.setOnCheckedChangeListener((group, checkId) -> handleOnCheckedChanged(group, checkId));
        mRadioGroupDifficult.setOnCheckedChangeListener((group, checkId) -> handleOnCheckedChanged(group, checkId));
        mSeekBarBuyBudget.setOnSeekBarChangeListener(mSeekBarListener);
        mSeekBarInitPayment.setOnSeekBarChangeListener(mSeekBarListener);
        // Only positive stored amounts are restored; progress is the amount divided by 10 with
        // integer division, e.g. 155 gives progress 15, and the seek bar listener then relabels it
        // "150".
        if (buyHouseRequirement.getBuyBudget() > 0) {
            mBuyBudget.setText(String.valueOf(buyHouseRequirement.getBuyBudget()));
            mSeekBarBuyBudget.setProgress(buyHouseRequirement.getBuyBudget() / 10);
        }

        if (buyHouseRequirement.getInitPayment() > 0) {
            mInitPayment.setText(String.valueOf(buyHouseRequirement.getInitPayment()));
            mSeekBarInitPayment.setProgress(buyHouseRequirement.getInitPayment() / 10);
        }
        mLoanOwner.setText(buyHouseRequirement.getLoanName());
        mLoanProfession.setText(buyHouseRequirement.getLoanProfession());
        mLoanOthers.setText(buyHouseRequirement.getOthers());
        mSwitchIsLoan.setChecked(buyHouseRequirement.isLoan());
        // A null enum leaves its radio group with whatever check the layout defines.
        if (buyHouseRequirement.getLoanTimes() != null) {
            initRadioGroupLoanTimes();
        }
        if (buyHouseRequirement.getLoanDifficult() != null) {
            initRadioGroupLoanDifficult();
        }

    }

    private void initRadioGroupLoanTimes() {
        // ONE keeps this default id, so only TWO and MORE change it.
        int checkedId = R.id.radio_loan_one;
        switch (buyHouseRequirement.getLoanTimes()) {
            case ONE:
                break;
            case TWO:
                checkedId = R.id.radio_loan_two;
                break;
            case MORE:
                checkedId = R.id.radio_loan_more;
                break;
        }
        mRadioGroupLoanTime.check(checkedId);
    }

    private void initRadioGroupLoanDifficult() {
        int checkedId = R.id.radio_loan_low;
        switch (buyHouseRequirement.getLoanDifficult()) {
            case LOW:
                break;
            case MIDDLE:
                checkedId = R.id.radio_loan_middle;
                break;
            case HIGHT:
                checkedId = R.id.radio_loan_high;
                break;
        }
        mRadioGroupDifficult.check(checkedId);
    }

    @Override
    protected void initData() {

    }

    /**
     * The four ids are routed here by the OnClick binding; any other view falls to the default
     * branch and does nothing.
     */
    @OnClick({R.id.edit_loan_owner, R.id.edit_loan_profession, R.id.others, R.id.btnSubmit})
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.edit_loan_owner:
                handleOwnerName();
                break;
            case R.id.edit_loan_profession:
                handleOwnerProfession();
                break;
            case R.id.others:
                handleOwnerOthers();
                break;
            case R.id.btnSubmit:
                handleSubmit();
                break;
            default:
                break;
        }
    }

    private void handleOwnerName() {
        // All three editors share request code ACTIVITY_REQUEST_USER_INFO, so the view id passed
        // last comes back as "resId" and picks which field to update.
        String loanOwner = StringUtil.requireNonNull(mLoanOwner.getText().toString());
        // All three editors share request code ACTIVITY_REQUEST_USER_INFO. onActivityResult tells
        // them apart only by the result's "resId" extra, matched against the ids passed here.
        ModifyUserInfoActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_USER_INFO,
                UserInfoType.LOANOWNER, loanOwner, R.id.edit_loan_owner);
    }

    private void handleOwnerProfession() {
        String loanProfession = StringUtil.requireNonNull(mLoanProfession.getText().toString());
        ModifyUserInfoActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_USER_INFO,
                UserInfoType.LOANOWNERPORFESSION, loanProfession, R.id.edit_loan_profession);
    }

    private void handleOwnerOthers() {
        String loanOthers = StringUtil.requireNonNull(mLoanOthers.getText().toString());
        ModifyUserInfoActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_USER_INFO,
                UserInfoType.LOANOWNEROTHER, loanOthers, R.id.others);
    }

    private void handleUpdateTextView(Intent data) {
        // Reads the edited "outputValue" and routes it by "resId"; a missing resId defaults to -1,
        // which matches no case, so no field changes.
        String text = StringUtil.requireNonNull(data.getStringExtra("outputValue"));
        int resId = data.getIntExtra("resId", -1);
        switch (resId) {
            case R.id.edit_loan_owner:
                mLoanOwner.setText(text);
                break;
            case R.id.edit_loan_profession:
                mLoanProfession.setText(text);
                break;
            case R.id.others:
                mLoanOthers.setText(text);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled edits leave the fields untouched.
        if (requestCode == AppConstants.ACTIVITY_REQUEST_USER_INFO && resultCode == RESULT_OK) {
            handleUpdateTextView(data);
        }
    }

    private void handleSubmit() {
        // Text fields are read only at submit, so edits returned from ModifyUserInfoActivity reach
        // the requirement only through these views.
        String loanOwner = StringUtil.requireNonNull(mLoanOwner.getText().toString());
        String loanProfession = StringUtil.requireNonNull(mLoanProfession.getText().toString());
        String loanOthers = StringUtil.requireNonNull(mLoanOthers.getText().toString());

        buyHouseRequirement.setLoanName(loanOwner);
        buyHouseRequirement.setLoanProfession(loanProfession);
        buyHouseRequirement.setOthers(loanOthers);
        // Amounts come from seek bar progress, not label text, so the saved value is always a
        // multiple of 10, e.g. a restored 155 is saved as 150.
        buyHouseRequirement.setBuyBudget(mSeekBarBuyBudget.getProgress() * 10);
        buyHouseRequirement.setInitPayment(mSeekBarInitPayment.getProgress() * 10);
        buyHouseRequirement.setLoan(mSwitchIsLoan.isChecked());
        customer.setBuyHouseRequirement(buyHouseRequirement);

        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // Returns the whole customer under the same key the starter used, so the caller can read
        // it back the same way it sent it.
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
