/*
 * Customer list narrowed by a search keyword, from which the user picks one customer to return.
 * The keyword arrives as an intent extra, getBundleData reads it, and requestData passes it to
 * apiGetClientList for each page. Row taps in onListItemClick keep at most one item marked
 * selected and record its index in curSelect. The select menu action then reads that row from the
 * adapter and returns it as a parcelable in the result intent.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.model.Customer;

public class CustomerSearchCustomerAndGetCustomerActivity extends CustomerMyCustomersActivity {
    @BindView(R.id.sinner_panel)
    LinearLayout mSpinnerPanel;

    public static void startActivityForResult(Activity activity, int requestCode, String searchKey) {
        Intent intent = new Intent(activity.getBaseContext(), CustomerSearchCustomerAndGetCustomerActivity.class);
        intent.putExtra(AppConstants.BUNDLE_ARG_KEY_SEARCH_WORD, searchKey);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_select, menu);
        return true;
    }

    /**
     * Null if the launching intent carried no keyword extra.
     */
    private String mSearchKey = "";

    @Override
    protected void getBundleData(Bundle bundle) {
        mSearchKey = bundle.getString(AppConstants.BUNDLE_ARG_KEY_SEARCH_WORD);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The super call still runs after handleDone, even when handleDone has already finished
        // the activity.
        if (item.getItemId() == R.id.action_select) {
            handleDone();
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleDone() {
        // INVALID means no row has been tapped yet.
        if (curSelect == INVALID) {
            showToast(getResources().getString(R.string.need_select_customer));
            return;
        }
        Intent intent = new Intent();
        // curSelect indexes the adapter, so it must still point at the tapped row when this runs.
        Customer customer = getAdapter().getItem(curSelect);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onListItemClick(int index, Customer item) {
        // Tapping the row that is already selected does nothing. Example: with curSelect 2,
        // tapping row 5 marks and redraws row 5, clears and redraws row 2, and sets curSelect to
        // 5.
        if (index != curSelect) {
            item.setSelected(true);
            getAdapter().notifyItemChanged(index);
            // Only a non-negative curSelect names a previous row to clear.
            if (curSelect >= 0) {
                Customer previousCustomer = getAdapter().getItem(curSelect);
                previousCustomer.setSelected(false);
                getAdapter().notifyItemChanged(curSelect);
            }
            curSelect = index;
        }
    }

    @Override
    protected void requestData(int page, JsonHttpResponseHandler handler) {
        // Passes null and -1 before the keyword, the same arguments
        // CustomerSearchCustomerResultActivity uses.
        CustomerManager.getInstance().apiGetClientList(this, page, null, -1, mSearchKey, handler);
    }
    @Override
    protected void initView() {
        super.initView();
        // Hides the sinner_panel layout once the parent's view setup in super.initView has run.
        mSpinnerPanel.setVisibility(View.GONE);
    }
}
