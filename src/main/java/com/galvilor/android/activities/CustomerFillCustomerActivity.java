package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.activities.common.SelectDateTimeActivity;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.FillCustomer;
import com.galvilor.android.model.LeadPeople;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.StringUtil;

import org.parceler.Parcels;

/**
 * The customer report form (报备): customer, house, lead person, arrive time, head count and memo,
 * saved through AddReportclient. With a FillCustomer in the extras it edits that report.
 */
public class CustomerFillCustomerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.text_userinfo)
    AppCompatTextView mTextUserInfo;
    @BindView(R.id.text_house_info)
    AppCompatTextView mTextHouseInfo;
    @BindView(R.id.text_lead_people)
    AppCompatTextView mTextLeadPeople;
    @BindView(R.id.text_arrive_time)
    AppCompatTextView mTextArriveTime;
    @BindView(R.id.edit_arrive_people)
    AppCompatEditText mEditArrivePeople;
    @BindView(R.id.edit_memo)
    AppCompatEditText mEditMemo;

    private FillCustomer fillCustomer = new FillCustomer();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CustomerFillCustomerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_fill_customer;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        if (bundle.containsKey(AppConstants.BUNDLE_ARG_KEY_FILL_CUSTOMER)) {
            fillCustomer = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_FILL_CUSTOMER);
        }
    }

    /**
     * Shows the report being edited; a new report leaves the hints in place.
     */
    @Override
    protected void initView() {
        if (fillCustomer.getCustomer().getId() > 0) {
            updateCustomerInfo(fillCustomer.getCustomer());
        }
        if (!StringUtil.isEmpty(fillCustomer.getHouse().getName())) {
            mTextHouseInfo.setText(fillCustomer.getHouse().getName());
        }
        updateLeadPeopleInfo(fillCustomer.getLeaderPeople());
        mTextArriveTime.setText(fillCustomer.getArriveTime());
        if (fillCustomer.getArrivePeople() > 0) {
            mEditArrivePeople.setText(String.valueOf(fillCustomer.getArrivePeople()));
        }
        mEditMemo.setText(fillCustomer.getMem());
    }

    @Override
    protected void initData() {

    }

    private void updateCustomerInfo(Customer customer) {
        mTextUserInfo.setText(getResources().getString(R.string.fillcustom_userinfo,
                customer.getName(), customer.getPhoneNumber()));
    }

    private void updateLeadPeopleInfo(LeadPeople leadPeople) {
        if (!StringUtil.isEmpty(leadPeople.getName())) {
            mTextLeadPeople.setText(String.format(getResources().getString(R.string.dialog_custom_reporter_msg),
                    leadPeople.getName(), leadPeople.getPhoneNumber()));
        }
    }

    @Override
    @OnClick({R.id.text_userinfo, R.id.text_house_info, R.id.text_lead_people, R.id.text_arrive_time, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_userinfo:
                CustomerSelectCustomerActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_SELECT_CUSTOMER);
                break;
            case R.id.text_house_info:
                CustomerSelectHouseActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_HOUSE_LIST,
                        fillCustomer.getHousesIdList());
                break;
            case R.id.text_lead_people:
                CustomerGetLeadPeopleActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_REPORTER_INFO,
                        fillCustomer.getLeaderPeople());
                break;
            case R.id.text_arrive_time:
                SelectDateTimeActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_DATETIME,
                        fillCustomer.getArriveTime());
                break;
            case R.id.btnSubmit:
                handleSubmit();
                break;
        }
    }

    /**
     * Customer, house and arrive time are required; head count and memo are taken as entered.
     */
    private void handleSubmit() {
        if (fillCustomer.getCustomer().getId() <= 0) {
            showToast(R.string.need_select_customer);
            return;
        }
        if (fillCustomer.getHousesIdList() == null || fillCustomer.getHousesIdList().isEmpty()) {
            showToast("请选择楼盘");
            return;
        }
        if (StringUtil.isEmpty(fillCustomer.getArriveTime())) {
            showToast("请选择到访时间");
            return;
        }
        String arrivePeople = StringUtil.requireNonNull(mEditArrivePeople.getText());
        fillCustomer.setArrivePeople(arrivePeople.isEmpty() ? 0 : Integer.parseInt(arrivePeople));
        fillCustomer.setMem(StringUtil.requireNonNull(mEditMemo.getText()));

        showWaitDialog();
        CustomerManager.getInstance().apiAddReportClient(this, fillCustomer, new AddReportClientHttpResponseHandler());
    }

    protected void ShowSuccessActivity() {
        CustomerFillCustomerSuccessActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_SUCCESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success screen closes the form whatever it returns; the pickers count only on OK.
        if (requestCode == AppConstants.ACTIVITY_REQUEST_SUCCESS) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case AppConstants.ACTIVITY_REQUEST_SELECT_CUSTOMER:
                fillCustomer.setCustomer(data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER));
                updateCustomerInfo(fillCustomer.getCustomer());
                break;
            case AppConstants.ACTIVITY_REQUEST_HOUSE_LIST:
                fillCustomer.setHousesIdList(data.getIntegerArrayListExtra(AppConstants.BUNDLE_ARG_KEY_HOUSE_LIST));
                mTextHouseInfo.setText(getResources().getString(R.string.house_info, data.getIntExtra("result", 0)));
                break;
            case AppConstants.ACTIVITY_REQUEST_REPORTER_INFO:
                fillCustomer.setLeadPeople(Parcels.unwrap(
                        data.getParcelableExtra(CustomerGetLeadPeopleActivity.BUNDLE_ARG_KEY_OUTPUT_VALUE)));
                updateLeadPeopleInfo(fillCustomer.getLeaderPeople());
                break;
            case AppConstants.ACTIVITY_REQUEST_DATETIME:
                fillCustomer.setArriveTime(data.getStringExtra(SelectDateTimeActivity.BUNDLE_ARG_KEY_OUTPUT_VALUE));
                mTextArriveTime.setText(fillCustomer.getArriveTime());
                break;
        }
    }

    class AddReportClientHttpResponseHandler extends HttpResponseHandler {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            if (apiResponse.isSuccess()) {
                ShowSuccessActivity();
            } else {
                DialogUtil.showPromptDialog(CustomerFillCustomerActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String errorMessage) {
            hideWaitDialog();
            showToast(errorMessage);
        }
    }
}
