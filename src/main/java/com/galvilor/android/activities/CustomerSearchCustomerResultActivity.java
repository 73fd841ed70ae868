/*
 * Customer list limited to a search keyword and opened from CustomerSearchCustomerActivity. The
 * keyword travels as an intent extra, getBundleData stores it in mSearchKey, and requestData sends
 * it through apiGetClientList with each page request. initView hides the sinner_panel layout, and
 * the options menu has no items.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.biz.CustomerManager;

public class CustomerSearchCustomerResultActivity extends CustomerMyCustomersActivity {
    @BindView(R.id.sinner_panel)
    LinearLayout mSpinnerPanel;

    public static void startActivityForResult(Activity activity, int requestCode, String searchKey) {
        Intent intent = new Intent(activity.getBaseContext(), CustomerSearchCustomerResultActivity.class);
        intent.putExtra(AppConstants.BUNDLE_ARG_KEY_SEARCH_WORD, searchKey);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Becomes null if the intent lacked the keyword extra.
     */
    private String mSearchKey = "";

    @Override
    protected void getBundleData(Bundle bundle) {
        mSearchKey = bundle.getString(AppConstants.BUNDLE_ARG_KEY_SEARCH_WORD);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void requestData(int page, JsonHttpResponseHandler handler) {
        // Only the page and the keyword vary between calls; the other two arguments are fixed at
        // null and -1.
        CustomerManager.getInstance().apiGetClientList(this, page, null, -1, mSearchKey, handler);
    }

    @Override
    protected void initView() {
        super.initView();
        // Hidden after the parent's view setup has completed.
        mSpinnerPanel.setVisibility(View.GONE);
    }
}
