/*
 * Fill-order list for picking one entry to return. Row taps in onListItemClick move a single
 * selected flag and track its index in the inherited curSelect. The select menu action reads the
 * FillCustomer at that index and returns it as a parcelable under BUNDLE_ARG_KEY_FILL_CUSTOMER
 * before finishing.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.FillCustomer;

public class CustomerSelectFillOrdersActivity extends CustomerMyFillOrdersActivity {

	private static final int INVALID_SELECTED = -1;

	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity.getBaseContext(), CustomerSelectFillOrdersActivity.class);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_select, menu);
		return true;
	}

	@Override
	protected void initData() {

		super.initData();
	}

	@Override
	protected void onListItemClick(int index, FillCustomer item) {
		// Example: with curSelect 1, tapping row 3 marks row 3, clears row 1, and sets curSelect
		// to 3. Tapping row 3 again skips this block.
		if (index != curSelect) {
			item.setSelected(true);
			getAdapter().notifyItemChanged(index);
			if (curSelect >= 0) {
				FillCustomer previousFillCustomer = getAdapter().getItem(curSelect);
				previousFillCustomer.setSelected(false);
				getAdapter().notifyItemChanged(curSelect);
			}
			curSelect = index;
		}
		// The tapped row is redrawn on every tap, including a repeat tap on the row already
		// selected.
		getAdapter().notifyItemChanged(index);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_select:
				handleSelect();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void handleSelect() {
		// Only a curSelect of exactly -1 counts as no selection here; any other value is used as
		// an adapter index.
		if (curSelect == INVALID_SELECTED) {
            showToast("请选择报备单");
			return;
		}

		Intent intent = new Intent();
		// Reads the row from the adapter at handle time, so the returned item reflects the list's
		// current contents.
		FillCustomer customer = getAdapter().getItem(curSelect);
		Bundle bundle = new Bundle();
		bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_FILL_CUSTOMER, customer);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
}
