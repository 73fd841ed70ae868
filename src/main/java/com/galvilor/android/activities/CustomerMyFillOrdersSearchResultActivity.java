/*
 * Shows fill-order list results for a search keyword. startActivityForResult puts the keyword in
 * the intent, and getBundleData reads it back into mSearchKey. requestData then sends the keyword
 * with each page request. The status radio group is hidden and ALL is passed in place of a tab
 * choice. The options menu has no items.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.biz.CustomerManager;

public class CustomerMyFillOrdersSearchResultActivity extends CustomerMyFillOrdersActivity {
    @BindView(R.id.radiogroup_status)
    RadioGroup mRadioGroup;

    /**
     * The caller gets requestCode back in its own onActivityResult when this screen returns.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String searchKey) {
        Intent intent = new Intent(activity.getBaseContext(), CustomerMyFillOrdersSearchResultActivity.class);
        intent.putExtra(AppConstants.BUNDLE_ARG_KEY_SEARCH_WORD, searchKey);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Holds an empty string until getBundleData runs. It becomes null if the extra is absent,
     * because Bundle.getString returns null for a missing key.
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
    protected void initView() {
        super.initView();
        // Hidden because the request below always passes ALL instead of a tab choice.
        mRadioGroup.setVisibility(View.GONE);
    }

    @Override
    protected void requestData(int page, JsonHttpResponseHandler handler) {
        // page comes from the paging base class, and ALL is the status value inherited from
        // CustomerMyFillOrdersActivity.
        CustomerManager.getInstance().apiGetReportClientList(this, page, ALL, mSearchKey, handler);
    }
}
