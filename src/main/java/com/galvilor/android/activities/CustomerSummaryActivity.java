/*
 * Shows one customer's details: name, formatted phone, grade icon, type name and the buy-house
 * requirement figures. initView caches the grade and type maps from CustomerManager and asks the
 * server for the customer by id. The response handler replaces the customer and fills the views.
 * The edit menu and the requirement views open child screens for a result. A returned requirement
 * is uploaded through apiClientAddEdit, and the success screen's result then redraws the
 * requirement section. The last customer a child returns is kept and handed back to the caller on
 * back press.
 */
package com.galvilor.android.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.emulator.CustomerLevel;
import com.galvilor.android.model.emulator.CustomerType;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.RunTimePermissionUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerSummaryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extras key used by the startActivity overloads and read back in getBundleData.
     */
    private static String BUNDLE_ARG_KEY_CUSTOMER = "Customer";
    @BindView(R.id.imv_customgrade)
    AppCompatImageView mCustomGrade;
    @BindView(R.id.txt_customphone)
    TextView mPhoneNumber;
    @BindView(R.id.txt_customname)
    TextView mUserName;
    @BindView(R.id.txt_customer_type)
    TextView mType;
    @BindView(R.id.buy_budget)
    AppCompatTextView mBuyBudget;
    @BindView(R.id.init_payment)
    AppCompatTextView mInitPayment;
    @BindView(R.id.isloan)
    AppCompatTextView mIsLoan;
    /**
     * Stays null until a child screen returns a customer with RESULT_OK; onBackPressed returns a
     * result only when it is set.
     */
    private Customer newCustomer;
    /**
     * An empty customer (id 0) until the extras give one, so a start without a customer asks the
     * server for id 0 and shows its answer instead of failing.
     */
    private Customer customer = new Customer();

    /**
     * Puts no customer extra in the intent, so the activity keeps its default empty customer.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CustomerSummaryActivity.class);
        context.startActivity(intent);
    }
    public static void startActivity(Context context, Customer customer) {
        Intent intent = new Intent(context, CustomerSummaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_ARG_KEY_CUSTOMER, customer);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The result comes back to the given activity's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity context, int requestCode, Customer customer) {
        Intent intent = new Intent(context.getBaseContext(), CustomerSummaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_ARG_KEY_CUSTOMER, customer);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_customer_summary;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Replaces the default empty customer with the one passed by a startActivity overload.
        customer = bundle.getParcelable(BUNDLE_ARG_KEY_CUSTOMER);
    }
    
    @Override
    protected void initData() {
    }

    /**
     * Keyed by grade id and by user type id. Filled once in initView and read by updateUi to turn
     * ids into an icon and a name.
     */
    private Map<Integer, CustomerLevel> customerLevelMap;
    private Map<Integer, CustomerType> customerTypeMap;
    @Override
    protected void initView() {
        customerLevelMap = CustomerManager.getInstance().getCustomerLevelMap();
        customerTypeMap = CustomerManager.getInstance().getCustomerTypeMap();
        // The request is asynchronous. Views are filled only after
        // GetClientByIDHttpResponseHandler succeeds, so they show layout text until then.
        CustomerManager.getInstance().apiGetClientByID(this, customer.getId(), new GetClientByIDHttpResponseHandler());
    }

    /**
     * Called only from the id lookup handler, once the server's customer has replaced the local
     * one.
     */
    private void initUi() {
        updateUi();
        updateBuyHouseRequirementUi();
    }

    private void updateUi(){
        mUserName.setText(customer.getName());

        // set phone number
        String phoneNumber = customer.getPhoneNumber();
        // Only 11-character numbers are shown, split 1-3-3-4. For example, 13812345678 becomes
        // 1-381-234-5678. Any other length leaves the phone view's previous text.
        if (phoneNumber.length() == 11) {
            phoneNumber = phoneNumber.substring(0, 1) + "-" + phoneNumber.substring(1, 4) + "-" +
                    phoneNumber.substring(4,7) + "-" + phoneNumber.substring(7, 11);
            mPhoneNumber.setText(phoneNumber);
        }

        // The short grade from the level map picks the white A to D icon. Any other value leaves
        // the current image.
        String level = customerLevelMap.get(customer.getCustomGrade()).getShortGrade();
        if (level.equals("A级")) {
            mCustomGrade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_a_white));
        }else if (level.equals("B级")) {
            mCustomGrade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_b_white));
        }else if (level.equals("C级")){
            mCustomGrade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_c_white));
        }else if (level.equals("D级")) {
            mCustomGrade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_d_white));
        }

        // An unknown type id leaves the type view unchanged instead of clearing it.
        if (customerTypeMap.containsKey(customer.getUserTypeId())) {
            CustomerType customerType = customerTypeMap.get(customer.getUserTypeId());
            String type = customerType.getName();
            mType.setText(type);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Every item, including edit, still falls through to the superclass handling.
        if (itemId == R.id.action_edit) {
            handleMenuEdit();
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleMenuEdit() {
        // The edited customer comes back under ACTIVITY_REQUEST_EDIT_CUSTOMER in onActivityResult.
        CustomerEditCustomerActivity.startActivityForResult(CustomerSummaryActivity.this,
                AppConstants.ACTIVITY_REQUEST_EDIT_CUSTOMER, customer);
    }


    /**
     * Both requirement views lead to the same screen. The call button dials only if the CALL_PHONE
     * check passes at click time; otherwise only a toast is shown.
     */
    @Override
    @OnClick({R.id.etBuyHouseRequirement, R.id.txt_call, R.id.frameworkBuyHouseRequirement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etBuyHouseRequirement:
            case R.id.frameworkBuyHouseRequirement:
                handleBuyHouseRequirement();
                break;
            case R.id.txt_call:
                if (RunTimePermissionUtil.checkRunTimePermission(this, Manifest.permission.CALL_PHONE)) {
                    handleCall();
                } else {
                    showToast(getResources().getString(R.string.permission_prompt_call));
                }
                break;
        }
    }

    private void handleCall() {
        String mobile = customer.getPhoneNumber();
        // ACTION_CALL places the call directly rather than opening a dialer, which is why onClick
        // checks CALL_PHONE first. For example, 13812345678 gives the URI tel:13812345678.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }


    private void updateBuyHouseRequirementUi() {
        // Zero or negative amounts show the placeholder text, and positive ones their number. A
        // budget of 0 shows the placeholder, and 150 shows "150". The loan flag follows the same
        // pattern.
        int buyBudget = customer.getBuyHouseRequirement().getBuyBudget();
        int initPayment = customer.getBuyHouseRequirement().getInitPayment();
        if(buyBudget <= 0){
            mBuyBudget.setText("暂无");
        }else {
            mBuyBudget.setText(String.valueOf(buyBudget));
        }
        if(initPayment <= 0){
            mInitPayment.setText("暂无");
        }else {
            mInitPayment.setText(String.valueOf(initPayment));
        }
        if(customer.getBuyHouseRequirement().isLoan()){
            mIsLoan.setText("有");
        }else {
            mIsLoan.setText("暂无");
        }
    }

    private void handleBuyHouseRequirement() {
        // The edited requirement returns under ACTIVITY_REQUEST_BUY_HOUSE_REQUIREMENT and is then
        // uploaded.
        CustomerBuyHouseRequirementActivity1.startActivityForResult(CustomerSummaryActivity.this,
                AppConstants.ACTIVITY_REQUEST_BUY_HOUSE_REQUIREMENT, customer);
    }

    private void uploadBuyHouseRequirement() {
        // The signed-in user's cached telephone must be exactly 11 characters to send the upload.
        // Otherwise only a login prompt toast appears and nothing is sent.
        String telephone = UserManager.getInstance().getCachedTelephone(this);
        if (telephone != null && telephone.length() == 11) {
            showWaitDialog();
            CustomerManager.getInstance().apiClientAddEdit(CustomerSummaryActivity.this, customer, telephone, new ClientAddEditHttpResponseHandler());
        } else {
            showToast("请首先登录.");
        }
    }


    /**
     * Handles the upload answer. The wait dialog shown in uploadBuyHouseRequirement is hidden on
     * every path. A server-side failure shows a prompt dialog, and a transport failure shows a
     * toast.
     */
    class ClientAddEditHttpResponseHandler extends HttpResponseHandler {
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            if (apiResponse.isSuccess()) {
                try {
                    ShowSuccessActivity();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(CustomerSummaryActivity.this, apiResponse);
            }
        }

        public void onFail(String errorMessage) {
            hideWaitDialog();
            showToast(errorMessage);
        }
    }

    private void ShowSuccessActivity(){
        // The success screen returns with ACTIVITY_REQUEST_SHOW_SUCCESS_MSG, and that result
        // refreshes the requirement section.
        CustomerEditBuyHouseRequirementSuccessActivity.startActivityForResult(CustomerSummaryActivity.this,
                AppConstants.ACTIVITY_REQUEST_SHOW_SUCCESS_MSG, customer);
    }



    /**
     * Each request code matches one of the three child screens started from this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AppConstants.ACTIVITY_REQUEST_EDIT_CUSTOMER:
                if (resultCode == RESULT_OK) {
                    // Both sections are redrawn from the returned customer, which also becomes the
                    // result handed back on back press.
                    customer = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
                    newCustomer = customer;
                    updateUi();
                    updateBuyHouseRequirementUi();
                }
                break;
            case AppConstants.ACTIVITY_REQUEST_BUY_HOUSE_REQUIREMENT:
                if (resultCode == RESULT_OK) {
                    // The customer is replaced before the upload so the edited requirement is what
                    // gets sent. The views are not redrawn here, only after the success screen
                    // returns. newCustomer is set even if the upload later fails.
                    customer = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
                    uploadBuyHouseRequirement();
                    newCustomer = customer;
                }
                break;
            case AppConstants.ACTIVITY_REQUEST_SHOW_SUCCESS_MSG:
                // Runs whatever the result code is, redrawing from the current customer.
                updateBuyHouseRequirementUi();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Without a returned customer no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (newCustomer != null) {
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, newCustomer);
            i.putExtras(bundle);
            setResult(RESULT_OK, i);
        }
        finish();
    }

    /**
     * Handles the lookup started in initView. A server-side failure shows a prompt dialog, and a
     * transport failure shows a toast.
     */
    class GetClientByIDHttpResponseHandler extends HttpResponseHandler {
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            if (apiResponse.isSuccess()) {
                try {
                    JSONArray response = new JSONArray(apiResponse.getData());
                    JSONObject object = response.getJSONObject(0);
                    // Only the first element of the returned array is read. It replaces the
                    // customer that came in with the intent. If parsing throws, the views keep
                    // their layout text and a no-data toast is shown.
                    customer = new Customer(object);
                    initUi();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.no_data);
                }
            } else {
                DialogUtil.showPromptDialog(CustomerSummaryActivity.this, apiResponse);
            }
        }

        public void onFail(String errorMessage) {
            hideWaitDialog();
            showToast(errorMessage);
        }
    }
}
