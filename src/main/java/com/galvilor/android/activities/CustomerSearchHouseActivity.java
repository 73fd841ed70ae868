/*
 * Property list narrowed by a search keyword, built on CustomerSelectHouseActivity.
 * startActivityForResult puts the keyword and an optional list of house ids into the intent.
 * getBundleData copies the ids into the inherited defaultSelectedHouseIdList and keeps the
 * keyword. requestData then sends that keyword with each apiGetPropertyList page request. initView
 * hides the sinner_pannel layout.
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
import com.galvilor.android.biz.CustomerManager;

import java.util.ArrayList;

public class CustomerSearchHouseActivity extends CustomerSelectHouseActivity {
    @BindView(R.id.sinner_pannel)
    LinearLayout mSpinnerPanel;
    private String strSearchKey = "";

    /**
     * Null arguments are left out of the intent, so getBundleData finds no key for them.
     */
    public static void startActivityForResult(Activity activity, int requestCode, ArrayList<Integer> houseIds, String strSearchKey) {
        Intent intent = new Intent(activity.getBaseContext(), CustomerSearchHouseActivity.class);
        if (houseIds != null) {
            intent.putIntegerArrayListExtra("houseList", houseIds);
        }
        if (strSearchKey != null) {
            intent.putExtra("keywords", strSearchKey);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Becomes null when no keyword extra was sent.
        strSearchKey = bundle.getString("keywords");
        // Without this key, the inherited defaultSelectedHouseIdList keeps whatever value the
        // parent gave it.
        if (bundle.containsKey("houseList")) {
            defaultSelectedHouseIdList = bundle.getIntegerArrayList("houseList");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Hidden only after super.initView has set up the parent's views.
        mSpinnerPanel.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void requestData(int page, JsonHttpResponseHandler handler) {
        CustomerManager.getInstance().apiGetPropertyList(this, page, null, null, strSearchKey, handler);
    }


}
