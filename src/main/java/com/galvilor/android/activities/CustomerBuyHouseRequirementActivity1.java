/*
 * Edits a customer's house-purchase requirement and location, then hands the updated customer back
 * to the screen that started it. getBundleData takes the customer from the Parcelable extra and
 * uses its requirement as the working model. initView copies that model and the location into the
 * views, and it wires the loan switch and the loan-times group to write straight into the model.
 * Province, city and area come back from SelectAreaActivity, the loan owner's name and profession
 * from ModifyUserInfoActivity, and the note from a dialog. Each of these only updates a view or
 * mOtherInfo; handleSubmit is the step that copies them into the model, validates and finishes
 * with RESULT_OK.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.activities.common.SelectAreaActivity;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.model.BuyHouseRequirement;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.UserInfoType;
import com.galvilor.android.model.emulator.LoanTimes;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.CleanableEditText;

public class CustomerBuyHouseRequirementActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes tell apart the screens returning to onActivityResult, so each value must
     * differ from the others in this group.
     */
    private static final int REQUEST_SELECT_PROVINCE_CODE = 8;
    private static final int REQUEST_SELECT_CITY_CODE = 9;
    private static final int REQUEST_SELECT_AREA_CODE = 10;
    private static final int REQUEST_MODIFY_COMMON_USER_INFO = 61443;
    private static final int REQUEST_MODIFY_BUY_HOUSE_INFO_CREATE = 4100;

    // Selection level passed to SelectAreaActivity
    private static final int SELECT_PROVINCE = 1;
    private static final int SELECT_CITY = 2;
    private static final int SELECT_AREA = 3;

    @BindView(R.id.text_province)
    AppCompatTextView mTvProvince;

    @BindView(R.id.text_city)
    AppCompatTextView mTvCity;

    @BindView(R.id.text_area)
    AppCompatTextView mTvArea;

    @BindView(R.id.btnSubmit)
    AppCompatButton mBtnSubmit;

    @BindView(R.id.radiogroup_loan_times)
    RadioGroup mRadioGroupLoanTime;

    @BindView(R.id.txt_buybudget)
    AppCompatEditText mBuyBudget;

    @BindView(R.id.txt_initpayment)
    AppCompatEditText mInitPayment;

    @BindView(R.id.edit_loan_owner)
    AppCompatTextView mLoanOwner;

    @BindView(R.id.edit_loan_profession)
    AppCompatTextView mLoanProfession;

    @BindView(R.id.others)
    AppCompatTextView mLoanOthers;

    @BindView(R.id.switch_isloan)
    Switch mSwitchIsLoan;

    private Customer customer;

    /**
     * This default instance is replaced in getBundleData by the customer's own requirement, which
     * initView and handleSubmit then read and write.
     */
    private BuyHouseRequirement buyHouseRequirement = new BuyHouseRequirement();

    /**
     * Holds the note text between dialog edits; it reaches the model only when handleSubmit runs.
     */
    private String mOtherInfo = "";

    /**
     * Starts the screen without a customer extra, unlike startActivityForResult below.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CustomerBuyHouseRequirementActivity1.class));
    }

    /**
     * The customer goes in under BUNDLE_ARG_KEY_CUSTOMER, the same key that getBundleData reads
     * and that handleSubmit returns under, so the caller's onActivityResult gets the edited
     * customer.
     */
    public static void startActivityForResult(Activity activity, int requestCode, Customer customer) {
        Intent intent = new Intent(activity.getBaseContext(), CustomerBuyHouseRequirementActivity1.class);

        Bundle mBundle = new Bundle();
        mBundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
        intent.putExtras(mBundle);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_buyhouse_requirement_1;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // initView reads both customer and buyHouseRequirement, so it depends on this having run
        // first.
        customer = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
        buyHouseRequirement = customer.getBuyHouseRequirement();
    }

    @Override
    protected void initView() {
        // The listeners are set before the saved values are restored below, so the setChecked and
        // check calls also fire them and write the same values back into the model.
        mSwitchIsLoan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            buyHouseRequirement.setLoan(isChecked);
        });

        mRadioGroupLoanTime.setOnCheckedChangeListener((group, checkedId) -> {
            handleOnCheckedChanged(group, checkedId);
        });

        // A budget or down payment of zero or less leaves its field empty instead of showing 0.
        if (buyHouseRequirement.getBuyBudget() > 0)
            mBuyBudget.setText(String.valueOf(buyHouseRequirement.getBuyBudget()));

        if (buyHouseRequirement.getInitPayment() > 0)
            mInitPayment.setText(String.valueOf(buyHouseRequirement.getInitPayment()));

        mLoanOwner.setText(buyHouseRequirement.getLoanName());
        mLoanProfession.setText(buyHouseRequirement.getLoanProfession());

        // A non-empty note appears only as a fixed marker text; the note itself stays in
        // mOtherInfo.
        mOtherInfo = buyHouseRequirement.getOthers();
        if (!mOtherInfo.isEmpty())
            mLoanOthers.setText("已添加");

        mSwitchIsLoan.setChecked(buyHouseRequirement.isLoan());

        // When loan times is null, the radio group stays unchecked.
        if (buyHouseRequirement.getLoanTimes() != null)
            initRadioGroupLoanTimes();

        mTvArea.setText(customer.getArea());
        mTvCity.setText(customer.getCity());
        mTvProvince.setText(customer.getProvince());
    }

    /**
     * Maps the enum value to its radio button id; any value not listed keeps the radio_loan_one
     * default.
     */
    private void initRadioGroupLoanTimes() {
        int id = R.id.radio_loan_one;

        switch (buyHouseRequirement.getLoanTimes()) {
            case ONE: {
                id = R.id.radio_loan_one;
                break;
            }
            case TWO: {
                id = R.id.radio_loan_two;
                break;
            }
            case MORE: {
                id = R.id.radio_loan_more;
                break;
            }
            default: {
            }
        }

        mRadioGroupLoanTime.check(id);
    }

    @Override
    @OnClick({R.id.others
            , R.id.btnSubmit
            , R.id.text_area, R.id.text_city, R.id.text_province
            , R.id.edit_loan_owner, R.id.edit_loan_profession})
    public void onClick(View view) {
        // Only views bound with listeners in the binding class reach this method, and an id not
        // matched here does nothing.
        switch (view.getId()) {
            case R.id.btnSubmit: {
                handleSubmit();
                break;
            }

            case R.id.text_province: {
                handleProvince();
                break;
            }

            case R.id.text_city: {
                handleCity();
                break;
            }

            case R.id.text_area: {
                handleArea();
                break;
            }

            case R.id.edit_loan_owner: {
                handleOwnerName();
                break;
            }

            case R.id.edit_loan_profession: {
                handleOwnerProfession();
                break;
            }

            case R.id.others: {
                handleOwnerOthers();
                break;
            }
        }
    }

    /**
     * Opens the picker at province level and passes the current province, city and area texts
     * along with the title.
     */
    private void handleProvince() {
        String title = getResources().getString(R.string.select_province_title);
        SelectAreaActivity.startActivityForResult(CustomerBuyHouseRequirementActivity1.this,
                REQUEST_SELECT_PROVINCE_CODE
                , SELECT_PROVINCE
                , StringUtil.requireNonNull(mTvProvince.getText().toString())
                , StringUtil.requireNonNull(mTvCity.getText().toString())
                , StringUtil.requireNonNull(mTvArea.getText().toString())
                , title);
    }

    private void handleCity() {
        // A city can only be picked after a province is set; otherwise a toast is shown and no
        // picker opens.
        if (StringUtil.requireNonNull(mTvProvince.getText().toString()).isEmpty()) {
            showToast("请先选择省会");
            return;
        }

        String title = getResources().getString(R.string.select_city_title);
        SelectAreaActivity.startActivityForResult(CustomerBuyHouseRequirementActivity1.this,
                REQUEST_SELECT_CITY_CODE
                , SELECT_CITY
                , StringUtil.requireNonNull(mTvProvince.getText().toString())
                , StringUtil.requireNonNull(mTvCity.getText().toString())
                , StringUtil.requireNonNull(mTvArea.getText().toString())
                , title);
    }

    private void handleArea() {
        // Area needs both a province and a city, checked in that order, so the toast names the
        // first level that is missing.
        if (StringUtil.requireNonNull(mTvProvince.getText().toString()).isEmpty()) {
            showToast("请先选择省会");
            return;
        }

        if (StringUtil.requireNonNull(mTvCity.getText().toString()).isEmpty()) {
            showToast("请先选择城市");
            return;
        }

        String title = getResources().getString(R.string.select_area_title);
        SelectAreaActivity.startActivityForResult(CustomerBuyHouseRequirementActivity1.this,
                REQUEST_SELECT_AREA_CODE
                , SELECT_AREA
                , StringUtil.requireNonNull(mTvProvince.getText().toString())
                , StringUtil.requireNonNull(mTvCity.getText().toString())
                , StringUtil.requireNonNull(mTvArea.getText().toString())
                , title);
    }

    /**
     * Both owner editors use one request code; the view id passed here comes back as resId, and
     * handleUpdateTextView uses it to pick which view to fill.
     */
    private void handleOwnerName() {
        String inputValue = StringUtil.requireNonNull(mLoanOwner.getText().toString());
        ModifyUserInfoActivity.startActivityForResult(CustomerBuyHouseRequirementActivity1.this,
                REQUEST_MODIFY_COMMON_USER_INFO,
                UserInfoType.LOANOWNER,
                inputValue,
                R.id.edit_loan_owner);
    }

    private void handleOwnerProfession() {
        String inputValue = StringUtil.requireNonNull(mLoanProfession.getText().toString());

        ModifyUserInfoActivity.startActivityForResult(CustomerBuyHouseRequirementActivity1.this,
                REQUEST_MODIFY_COMMON_USER_INFO,
                UserInfoType.LOANOWNERPORFESSION,
                inputValue,
                R.id.edit_loan_profession);
    }

    private void handleOwnerOthers() {
        handleMemo();
    }

    /**
     * The dialog opens showing mOtherInfo, and mOtherInfo changes only when the positive button is
     * pressed.
     */
    private void handleMemo() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(CustomerBuyHouseRequirementActivity1.this);
        LayoutInflater factory = LayoutInflater.from(CustomerBuyHouseRequirementActivity1.this);
        final View dialogView = factory.inflate(R.layout.dialog_customer_memo, null);
        CleanableEditText dialogMemoET = (CleanableEditText) dialogView.findViewById(R.id.DialogMemo);
        if (dialogMemoET != null && mOtherInfo != null)
            dialogMemoET.setText(mOtherInfo);

        builder.setTitle(getResources().getString(R.string.dialog_custom_memo_title));
        builder.setView(dialogView);
        // With cancelable off, back presses and outside touches leave the dialog open, so only the
        // two buttons close it.
        builder.setCancelable(false);
        builder.setNeutralButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton("确定", (dialog, which) -> {
            // Saving empty text clears the marker and sets mOtherInfo to empty, which removes the
            // note on the next submit.
            String memo = StringUtil.requireNonNull(((CleanableEditText) dialogView.findViewById(R.id.DialogMemo)).getText());
            if (!memo.isEmpty())
                mLoanOthers.setText("已添加");
            else
                mLoanOthers.setText("");
            mOtherInfo = memo;
        });

        builder.show();
    }

    private void handleUpdateTextView(Intent data) {
        String outputValue = StringUtil.requireNonNull(data.getStringExtra("outputValue"));

        // A missing resId reads as -1, which matches no case, so no view changes.
        int resId = data.getIntExtra("resId", -1);
        switch (resId) {
            case R.id.edit_loan_owner: {
                mLoanOwner.setText(outputValue);
                break;
            }

            case R.id.edit_loan_profession: {
                mLoanProfession.setText(outputValue);
                break;
            }

            case R.id.others: {
                mLoanOthers.setText((outputValue));
                break;
            }

            default: {

            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A picker result other than RESULT_OK leaves every location view as it was.
        switch (requestCode) {
            case REQUEST_SELECT_PROVINCE_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("select");

                    // A new province makes the lower levels stale. For example, current "X" and
                    // result "Y" clear city and area, while result "X" or an empty current
                    // province keeps them.
                    String currentProvince = StringUtil.requireNonNull(mTvProvince.getText().toString());
                    if (!currentProvince.isEmpty()) {
                        if (!currentProvince.equals(result)) {
                            mTvCity.setText("");
                            mTvArea.setText("");
                        }
                    }

                    mTvProvince.setText(result);
                }
                break;
            }

            case REQUEST_SELECT_CITY_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("select");

                    // The same rule applies one level down: a different city clears only the area.
                    String currentCity = StringUtil.requireNonNull(mTvCity.getText().toString());
                    if (!currentCity.isEmpty()) {
                        if (!currentCity.equals(result)) {
                            mTvArea.setText("");
                        }
                    }
                    mTvCity.setText(result);
                }
                break;
            }

            case REQUEST_SELECT_AREA_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("select");
                    mTvArea.setText(result);
                }
                break;
            }

            case REQUEST_MODIFY_COMMON_USER_INFO: {
                if (resultCode == Activity.RESULT_OK) {
                    handleUpdateTextView(data);
                }
                break;
            }

            // This branch returns RESULT_OK with the customer and finishes, whatever resultCode
            // was.
            case REQUEST_MODIFY_BUY_HOUSE_INFO_CREATE: {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
                intent.putExtras(mBundle);

                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    private void handleSubmit() {

        String ownerName = StringUtil.requireNonNull(mLoanOwner.getText().toString());
        String ownerOccupation = StringUtil.requireNonNull(mLoanProfession.getText().toString());
        String others = mOtherInfo;

        buyHouseRequirement.setLoanName(ownerName);
        buyHouseRequirement.setLoanProfession(ownerOccupation);
        buyHouseRequirement.setOthers(others);

        //贷款与否
        buyHouseRequirement.setLoan(mSwitchIsLoan.isChecked());

        // An empty budget keeps the model's earlier value instead of resetting it; text outside
        // int range makes Integer.valueOf throw NumberFormatException.
        String buyBudget = StringUtil.requireNonNull(mBuyBudget.getText().toString());
        if (buyBudget.length() > 0)
            buyHouseRequirement.setBuyBudget(Integer.valueOf(buyBudget));

        // The down payment is read and checked only while the loan switch is on. An empty field
        // keeps the earlier value, so an earlier 0 still gives the missing-payment toast. With
        // budget 100, a payment of 120 is rejected and 80 passes.
        if (mSwitchIsLoan.isChecked()) {
            String initPayment = StringUtil.requireNonNull(mInitPayment.getText().toString());
            if (initPayment.length() > 0)
                buyHouseRequirement.setInitPayment(Integer.valueOf(initPayment));

            // These early returns keep the screen open, but the name, profession, note, loan flag
            // and budget set above are already on the model.
            if (buyHouseRequirement.getInitPayment() == 0) {
                showToast("请输入首付金额.");
                return;
            }

            if (buyHouseRequirement.getInitPayment() > buyHouseRequirement.getBuyBudget()) {
                showToast("首付金额不应大于购房预算.");
                return;
            }
        }

        // The customer gets the requirement and location only after validation passes, just before
        // the result is returned.
        customer.setBuyHouseRequirement(buyHouseRequirement);

        customer.setProvince(StringUtil.requireNonNull(mTvProvince.getText().toString()));
        customer.setCity(StringUtil.requireNonNull(mTvCity.getText().toString()));
        customer.setArea(StringUtil.requireNonNull(mTvArea.getText().toString()));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Ids outside the three buttons, such as -1 when the group is cleared, leave loan times
     * unchanged.
     */
    private void handleOnCheckedChanged(RadioGroup group, int checked) {
        if (group.getId() == R.id.radiogroup_loan_times) {
            switch (checked) {
                case R.id.radio_loan_one: {
                    buyHouseRequirement.setLoanTimes(LoanTimes.ONE);
                    break;
                }

                case R.id.radio_loan_two: {
                    buyHouseRequirement.setLoanTimes(LoanTimes.TWO);
                    break;
                }

                case R.id.radio_loan_more: {
                    buyHouseRequirement.setLoanTimes(LoanTimes.MORE);
                    break;
                }
            }
        }
    }
}
