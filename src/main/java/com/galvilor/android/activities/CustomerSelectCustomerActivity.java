/*
 * Customer list for picking one customer to return to the caller. Rows use CustomerAdapter with
 * mSelectClickListener: a row's subAdd view returns that customer at once, and its txt_call view
 * calls handleCall. Plain row taps only move the single selection. The menu opens either a keyword
 * prompt, whose result starts CustomerSearchCustomerAndGetCustomerActivity, or the add-customer
 * screen. When either of those ends with OK, its intent is passed straight through as this
 * screen's result.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvilor.android.R;
import com.galvilor.android.adapter.CustomerAdapter;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.Customer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerSelectCustomerActivity extends CustomerMyCustomersActivity {

	/**
	 * Value of mSelected while no customer has been chosen.
	 */
	private static final int INVALID_SELECTED = -1;

	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity.getBaseContext(), CustomerSelectCustomerActivity.class);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_search_select, menu);
		return true;
	}

	/**
	 * Gates handleDone. It is set by a subAdd click or a row tap that changes the selection.
	 */
	private int mSelected;

	View.OnClickListener mSelectClickListener;
	/**
	 * The customer from the last row tap or subAdd/txt_call click. This, not the item at
	 * mSelected, is what handleDone returns.
	 */
	private Customer customer;
	private String SearchKey;

	@Override
	protected void initView() {
		mSelected = INVALID_SELECTED;
		// Built before super.initView runs, so it is already set if the parent's setup creates the
		// adapter through initListViewAdapter.
		mSelectClickListener = view -> {
			// Row views carry their adapter position as the tag; a tag that is not an Integer
			// would fail this cast.
			final int position = (int)view.getTag();
             customer = getAdapter().getItem(position);
			switch (view.getId()) {
				case R.id.subAdd:
					// Sets mSelected so handleDone passes its check, then returns this row without
					// needing a separate tap.
					mSelected = position;
					handleDone();

					break;
				case R.id.txt_call:
					handleCall(customer);
					break;
				default:
					break;
			}
		};

		super.initView();
	}

	@Override
	protected void initData() {

		super.initData();
	}

	@Override
	protected RecyclerArrayAdapter<Customer> initListViewAdapter() {
		// mOnCheckedChangeListener is inherited from CustomerMyCustomersActivity.
		return new CustomerAdapter(this, mOnCheckedChangeListener, mSelectClickListener);
	}

	@Override
	protected List<Customer> getListFromResponse(String response) {
		List<Customer> result = new ArrayList<>();

		try {
			JSONArray array = new JSONArray(response);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				Customer item = new Customer(jsonObject);
				// Every parsed item is marked ITEM_TYPE_SELECT. A parse error stops the loop and keeps
				// the items read so far; unparseable JSON gives an empty list.
				item.setItemType(Customer.ITEM_TYPE_SELECT);
				result.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onListItemClick(int index, Customer item) {
		// Example: with curSelect 0, tapping row 4 marks row 4, clears row 0, and sets both
		// curSelect and mSelected to 4.
		if (index != curSelect) {
			item.setSelected(true);
			getAdapter().notifyItemChanged(index);
			if (curSelect >= 0) {
				Customer previousCustomer = getAdapter().getItem(curSelect);
				previousCustomer.setSelected(false);
				getAdapter().notifyItemChanged(curSelect);
			}
			curSelect = index;
			mSelected = curSelect;
		}
		// customer is updated even when the tapped row was already selected.
		customer=item;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_search:
				handleSearch();
				break;
			case R.id.action_add_customer1:
				// Started with ACTIVITY_REQUEST_ADD_CUSTOMER, so its OK result is forwarded in
				// onActivityResult.
				CustomerAddCustomerActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_ADD_CUSTOMER);
				break;
			default:
				break;
		}
		// super still runs for every item, including the two handled above.
		return super.onOptionsItemSelected(item);
	}

	private void handleSearch() {
		ObtainSearchKeyActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_SEARCH_KEY);
	}

	private void handleDone() {
		// Only mSelected is checked; handleDone returns whatever customer last holds.
		if (mSelected == INVALID_SELECTED) {
			showToast("请选择客户");
			return;
		}

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
		// A result flag stored alongside the parcelable customer.
		bundle.putString("result","success");
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SEARCH_CUSTOMER: customer picked from the search result list; ADD_CUSTOMER: customer just
		// added, which is the pick; SEARCH_KEY: search keyword entered
		if (requestCode == AppConstants.ACTIVITY_REQUEST_SEARCH_CUSTOMER
				|| requestCode == AppConstants.ACTIVITY_REQUEST_ADD_CUSTOMER) {
			if (resultCode == Activity.RESULT_OK) {
				setResult(RESULT_OK,data);
				finish();
			}
		}
		else if (requestCode==AppConstants.ACTIVITY_REQUEST_SEARCH_KEY)
		{
			if (resultCode == Activity.RESULT_OK) {
				 // Reads the keyword from the prompt's result, then opens the search-and-pick
				 // list. That list's OK result comes back here under SEARCH_CUSTOMER and is
				 // forwarded.
				 SearchKey = data.getStringExtra("keyword");
				CustomerSearchCustomerAndGetCustomerActivity.startActivityForResult(this,
						AppConstants.ACTIVITY_REQUEST_SEARCH_CUSTOMER, SearchKey);
			}
		}
	}
}
