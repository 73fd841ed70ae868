/*
 * Keyword search for fill orders. A keyword submitted through the SearchActivity base opens
 * CustomerMyFillOrdersSearchResultActivity with ACTIVITY_REQUEST_SEARCH_FILLCUSTOMER. An OK result
 * from that screen is copied as this screen's own result.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;

import com.galvilor.android.app.AppConstants;

public class CustomerSearchFillCustomerActivity extends SearchActivity {

	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity.getBaseContext(), CustomerSearchFillCustomerActivity.class);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void handleMenuSearch(String searchKey) {
		// The request code must match the one checked in onActivityResult below.
		CustomerMyFillOrdersSearchResultActivity.startActivityForResult(this,
				AppConstants.ACTIVITY_REQUEST_SEARCH_FILLCUSTOMER, searchKey);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results and other request codes leave this screen's result untouched.
		if (requestCode == AppConstants.ACTIVITY_REQUEST_SEARCH_FILLCUSTOMER) {
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK, data);
			}
		}
	}
}
