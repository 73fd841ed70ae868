/*
 * Success screen after a customer edit. It reuses the add-customer success screen and only sets
 * its own message. The static helper starts it for a result, with the customer parcelled into the
 * extras under BUNDLE_ARG_KEY_CUSTOMER.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.Customer;

public class CustomerEditCustomerSuccessActivity extends CustomerAddCustomerSuccessActivity {

    @BindView(R.id.txt_msg)
    TextView mTextMessage;

    public static void startActivityForResult(Activity context, int requestCode, Customer customer){
        Intent intent = new Intent(context.getBaseContext(), CustomerEditCustomerSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER,customer);
        intent.putExtras(bundle);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void initView() {
        super.initView();
        // Set after super.initView, so this message replaces whatever the parent puts in txt_msg.
        mTextMessage.setText("修改客户成功");
    }
}
