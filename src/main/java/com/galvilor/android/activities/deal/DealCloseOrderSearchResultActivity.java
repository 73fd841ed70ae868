/*
 * Shows close-order search results for a keyword. The launcher puts the keyword in the "keywords"
 * extra, and getBundleData copies it to strSearchKey. initView hands it to a
 * CloseOrderSearchFragment as a "keywords" argument before placing the fragment in the list
 * container.
 */
package com.galvilor.android.activities.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.base.BaseFragment;
import com.galvilor.android.fragments.CloseOrderSearchFragment;

public class DealCloseOrderSearchResultActivity extends BaseActivity {
    CloseOrderSearchFragment closeOrderSearchFragment = new CloseOrderSearchFragment();

    private String strSearchKey = "";

    public static void startActivity(Context context, String strSearchkey) {
        Intent intent = new Intent(context, DealCloseOrderSearchResultActivity.class);
        intent.putExtra("keywords", strSearchkey);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // getString gives null when the extra is absent, and that null replaces the empty default.
        strSearchKey = bundle.getString("keywords");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_searchresult;
    }

    @Override
    protected void initView() {
        showFragment(closeOrderSearchFragment);
    }

    protected void showFragment(BaseFragment fragment) {
        Bundle arguments = new Bundle();
        arguments.putString("keywords", strSearchKey);
        // Arguments are set before the fragment is added; the transaction then replaces whatever
        // fragment the container held.
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_listview, fragment).commit();
    }

    @Override
    protected void initData() {

    }


}
