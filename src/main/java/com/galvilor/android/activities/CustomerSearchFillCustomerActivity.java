package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;

public class CustomerSearchFillCustomerActivity extends SearchActivity {

	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity.getBaseContext(), CustomerSearchFillCustomerActivity.class);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void handleMenuSearch(String searchKey) {
		// 0x1011 must match the code checked in onActivityResult below.
		CustomerMyFillOrdersSearchResultActivity.startActivityForResult(this, 0x1011, searchKey);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0x1011) {
			if (resultCode == Activity.RESULT_OK) {
				// Only an OK result is forwarded. The screen is not finished here.
				setResult(Activity.RESULT_OK, data);
			}
		}
	}
}
