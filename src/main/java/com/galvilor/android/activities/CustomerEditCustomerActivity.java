/*
 * Edit-customer screen that reuses the add-customer form and flow and changes only where a
 * successful save leads. It is started with the customer to edit in the intent extras under
 * BUNDLE_ARG_KEY_CUSTOMER. It overrides ShowSuccessActivity so that success opens the
 * edit-customer success screen.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.Customer;

public class CustomerEditCustomerActivity extends CustomerAddCustomerActivity {
    public static void startActivityForResult(Activity context, int requestCode, Customer customer){
        // The intent is built from the base context, but the passed activity starts it, so the
        // result returns to that activity.
        Intent intent =  new Intent(context.getBaseContext(), CustomerEditCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER,customer);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void ShowSuccessActivity(){
        // The success screen's request code, as the parent's onActivityResult expects, and the
        // current customer is forwarded to that screen.
        CustomerEditCustomerSuccessActivity.startActivityForResult(this,AppConstants.ACTIVITY_REQUEST_SHOW_SUCCESS_MSG, customer);
    }
}
