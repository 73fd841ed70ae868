package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.adapter.SpinnerSelectCustomerGradeAdapter;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.emulator.CustomerLevel;
import com.galvilor.android.model.emulator.CustomerType;
import com.galvilor.android.model.emulator.Gender;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for a customer: name, phone, sex, level, type and the buy-house requirement. It saves
 * through ClientAddEdit, shows the success screen and then returns the customer to the caller.
 * With a Customer in the extras it edits that customer. Levels and types come from
 * CustomerManager's caches, which the callers check are loaded.
 */
public class CustomerAddCustomerActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_BUY_HOUSE_REQUIREMENT = 4099;
    private static final int REQUEST_SUCCESS = 4100;

    @BindView(R.id.edit_customer_name)
    AppCompatEditText mName;
    @BindView(R.id.edit_customer_phone)
    AppCompatEditText mPhoneNumber;
    @BindView(R.id.radiogroup_gender)
    RadioGroup mRadioGroupGender;
    @BindView(R.id.spinner_customer_level)
    Spinner mSpinnerLevel;
    @BindView(R.id.spinner_customer_type)
    Spinner mSpinnerType;
    @BindView(R.id.text_buy_house_requirement)
    AppCompatTextView mBuyHouseRequirement;

    Customer customer = new Customer();
    private ArrayList<CustomerLevel> customerLevelArrayList;
    private ArrayList<CustomerType> customerTypeArrayList;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity.getBaseContext(), CustomerAddCustomerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_add_customer;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        if (bundle.containsKey(AppConstants.BUNDLE_ARG_KEY_CUSTOMER)) {
            customer = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
        }
    }

    @Override
    protected void initView() {
        customerLevelArrayList = CustomerManager.getInstance().getCustomerLevelArrayList();
        customerTypeArrayList = CustomerManager.getInstance().getCustomerTypeArrayList();
        // Spinner position p is list index p; the customer's level and type are preselected.
        ArrayList<String> levelTitleList = new ArrayList<>();
        ArrayList<String> typeTitleList = new ArrayList<>();
        int levelPosition = 0;
        int typePosition = 0;
        for (int i = 0; i < customerLevelArrayList.size(); i++) {
            levelTitleList.add(customerLevelArrayList.get(i).getFullGrade());
            if (customerLevelArrayList.get(i).getIntGrate() == customer.getCustomGrade()) {
                levelPosition = i;
            }
        }
        for (int i = 0; i < customerTypeArrayList.size(); i++) {
            typeTitleList.add(customerTypeArrayList.get(i).getName());
            if (customerTypeArrayList.get(i).getId() == customer.getUserTypeId()) {
                typePosition = i;
            }
        }
        mSpinnerLevel.setAdapter(new SpinnerSelectCustomerGradeAdapter(this, levelTitleList));
        mSpinnerLevel.setSelection(levelPosition);
        mSpinnerType.setAdapter(new SpinnerSelectCustomerGradeAdapter(this, typeTitleList));
        mSpinnerType.setSelection(typePosition);

        mName.setText(customer.getName());
        mPhoneNumber.setText(customer.getPhoneNumber());
        mRadioGroupGender.check(customer.getGender() == Gender.WOMAN ? R.id.radio_woman : R.id.radio_man);
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.text_buy_house_requirement, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_buy_house_requirement:
                CustomerBuyHouseRequirementActivity1.startActivityForResult(this, REQUEST_BUY_HOUSE_REQUIREMENT, customer);
                break;
            case R.id.btnSubmit:
                handleSubmit();
                break;
        }
    }

    /**
     * Name and an 11-digit phone starting with 1 are required; the form is copied into the
     * customer only when both pass.
     */
    private void handleSubmit() {
        String name = StringUtil.requireNonNull(mName.getText()).trim();
        if (TextUtils.isEmpty(name)) {
            mName.requestFocus();
            showToast("请输入客户姓名");
            return;
        }
        String phoneNumber = StringUtil.requireNonNull(mPhoneNumber.getText()).trim();
        if (phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
            mPhoneNumber.requestFocus();
            showToast("请输入正确的手机号码");
            return;
        }

        customer.setName(name);
        customer.setPhoneNumber(phoneNumber);
        customer.setGender(mRadioGroupGender.getCheckedRadioButtonId() == R.id.radio_woman ? Gender.WOMAN : Gender.MAN);
        CustomerLevel level = customerLevelArrayList.get(mSpinnerLevel.getSelectedItemPosition());
        customer.setCustomGrade(level.getIntGrate());
        customer.setClientLvAbbreviation(level.getShortGrade());
        customer.setUserTypeId(customerTypeArrayList.get(mSpinnerType.getSelectedItemPosition()).getId());

        showWaitDialog();
        CustomerManager.getInstance().apiClientAddEdit(this, customer,
                UserManager.getInstance().getCachedTelephone(this), new ClientAddEditHttpResponseHandler());
    }

    protected void ShowSuccessActivity() {
        CustomerAddCustomerSuccessActivity.startActivityForResult(this, REQUEST_SUCCESS, customer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BUY_HOUSE_REQUIREMENT:
                // The returned customer carries the requirement and region; the other fields are
                // read from the form again on submit.
                if (resultCode == RESULT_OK) {
                    customer = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
                    mBuyHouseRequirement.setText("已添加");
                }
                break;
            case REQUEST_SUCCESS: {
                // The customer is saved already, so it goes back whatever the success screen
                // returned.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    class ClientAddEditHttpResponseHandler extends HttpResponseHandler {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            if (apiResponse.isSuccess()) {
                // The reply's {id} names a new customer, so a picker can report it at once.
                try {
                    customer.setId(new JSONObject(apiResponse.getData()).optInt("id", customer.getId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ShowSuccessActivity();
            } else {
                DialogUtil.showPromptDialog(CustomerAddCustomerActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String errorMessage) {
            hideWaitDialog();
            showToast(errorMessage);
        }
    }
}
