/*
 * Edit form for an existing FillCustomer record, built on the fill-customer form. The static
 * helper passes the record in the extras under BUNDLE_ARG_KEY_FILL_CUSTOMER. After the parent sets
 * up the form, initView disables the house-info and user-info views. On success,
 * ShowSuccessActivity opens the fill-customer edit success screen for a result, with no extras.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.FillCustomer;

public class CustomerEditFillCustomerActivity extends CustomerFillCustomerActivity {

    /**
     * A text view bound from text_house_info; in this class it is only disabled.
     */
    @BindView(R.id.text_house_info)
    AppCompatTextView mFrameSelectHouse;
    @BindView(R.id.text_userinfo)
    AppCompatTextView mFrameSelectCustomer;

    /**
     * The record goes in as a Parcelable, so the edit form receives its own unparcelled instance
     * rather than the caller's object.
     */
    public static void startActivityForResult(Activity activity, int requestCode, FillCustomer customer){

        Intent intent =  new Intent(activity.getBaseContext(), CustomerEditFillCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_FILL_CUSTOMER,customer);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void ShowSuccessActivity(){
        // The parent's success request code; unlike the customer edit flow, no record is passed to
        // the success screen.
        CustomerEditFillCustomerSuccessActivity
                .startActivityForResult(this,AppConstants.ACTIVITY_REQUEST_SUCCESS);
    }

    @Override
    protected void initView(){
        super.initView();
        // Disabled after super.initView, so any enabled state the parent sets is overridden; a
        // disabled view also receives no clicks.
        mFrameSelectHouse.setEnabled(false);
        mFrameSelectCustomer.setEnabled(false);
    }
}
