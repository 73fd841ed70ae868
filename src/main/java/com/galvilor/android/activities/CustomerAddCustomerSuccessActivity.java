/*
 * Shows a summary of a newly added customer: name, phone number, buy budget, initial payment and
 * loan flag, all read from a Customer parcelled into the launching intent under
 * BUNDLE_ARG_KEY_CUSTOMER. Callers open it through one of the static starters, and initView writes
 * the customer's values into the bound text views. Leaving by the done menu item or by back both
 * set RESULT_OK with a "result" extra of "success", so a caller that used startActivityForResult
 * sees the same outcome either way.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.model.Customer;

public class CustomerAddCustomerSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txtUserName)
    TextView mUserName;
    @BindView(R.id.txtCustomPhone)
    TextView mPhoneNumber;
    @BindView(R.id.buy_budget)
    AppCompatTextView mBuyBudget;
    @BindView(R.id.init_payment)
    AppCompatTextView mInitPayment;
    @BindView(R.id.isloan)
    AppCompatTextView mIsLoan;
    /**
     * An empty customer until the extras give one, so a start without a customer shows the
     * placeholders.
     */
    private Customer customer = new Customer();

    /**
     * Starts the screen with no extras, so customer keeps its empty field default.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CustomerAddCustomerSuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * Wraps the customer as a Parcelable under BUNDLE_ARG_KEY_CUSTOMER, the key getBundleData
     * reads back.
     */
    public static void startActivity(Context context, Customer customer) {
        Intent intent = new Intent(context, CustomerAddCustomerSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Puts the same extras as the two-argument starter, but the launching activity later gets
     * onActivityResult with requestCode, carrying the success result set on done or back.
     */
    public static void startActivityForResult(Activity activity, int requestCode, Customer customer) {
        Intent intent = new Intent(activity.getBaseContext(), CustomerAddCustomerSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_add_customer_success;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Replaces the empty default customer with the one the starters parcelled.
        customer = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
    }

    @Override
    protected void initView() {
        mUserName.setText(customer.getName());
        String phonenumber = customer.getPhoneNumber();
        // Only an 11-character number is grouped 1-3-3-4 and shown, e.g. "13812345678" becomes
        // "1-381-234-5678"; other lengths leave the phone view's text as the layout set it.
        if(phonenumber.length() == 11) {
            String firstDigit = phonenumber.substring(0, 1);
            String secondGroup = phonenumber.substring(1, 4);
            String thirdGroup = phonenumber.substring(4, 7);
            String lastFour = phonenumber.substring(7, 11);
            phonenumber = firstDigit + "-"+secondGroup+"-"+thirdGroup+"-"+lastFour;
            mPhoneNumber.setText(phonenumber);
        }
        // Zero or negative amounts show the fixed placeholder text instead of a number; the
        // initial payment below follows the same rule.
        if (customer.getBuyHouseRequirement().getBuyBudget() <= 0) {
            mBuyBudget.setText("暂无");
        } else {
            mBuyBudget.setText(String.valueOf(customer.getBuyHouseRequirement().getBuyBudget()));
        }

        if (customer.getBuyHouseRequirement().getInitPayment() <= 0) {
            mInitPayment.setText("暂无");
        } else {
            mInitPayment.setText(String.valueOf(customer.getBuyHouseRequirement().getInitPayment()));
        }

        // The loan flag is shown as one of two fixed labels, not as true or false.
        if (customer.getBuyHouseRequirement().isLoan()) {
            mIsLoan.setText("有");
        } else {
            mIsLoan.setText("无");
        }


    }

    @Override
    protected void initData() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated done item visible in the action bar.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done item sets the result and finishes, and the item is still passed on to super.
        if (item.getItemId() == R.id.action_done) {
            handleMenuDone();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Mirrors handleMenuDone so back also reports success; setResult has to run before
        // super.onBackPressed finishes the activity, or the caller would not receive it.
        Intent data = new Intent();
        data.putExtra("result", "success");
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }

    private void handleMenuDone() {
        Intent data = new Intent();
        data.putExtra("result", "success");
        setResult(RESULT_OK, data);
        finish();
    }
}
