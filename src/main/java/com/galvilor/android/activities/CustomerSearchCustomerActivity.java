/*
 * Customer search screen. A keyword submitted through the SearchActivity base opens
 * CustomerSearchCustomerResultActivity with ACTIVITY_REQUEST_SEARCH_CUSTOMER. When that screen
 * returns OK, this one copies the returned intent as its own result for whoever launched it.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.galvilor.android.app.AppConstants;

public class CustomerSearchCustomerActivity extends SearchActivity {

	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity.getBaseContext(), CustomerSearchCustomerActivity.class);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void handleMenuSearch(String searchKey) {
		// The request code must match the one checked in onActivityResult.
		CustomerSearchCustomerResultActivity.startActivityForResult(this,
				AppConstants.ACTIVITY_REQUEST_SEARCH_CUSTOMER, searchKey);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and non-OK results are ignored, leaving any earlier result as it
		// was.
		if (requestCode == AppConstants.ACTIVITY_REQUEST_SEARCH_CUSTOMER) {
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK, data);
			}
		}
	}
}
