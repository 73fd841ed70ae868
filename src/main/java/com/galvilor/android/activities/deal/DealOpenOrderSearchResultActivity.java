/*
 * Reuses the close-order search result screen for open orders, showing an OpenOrderSearchFragment
 * and starting with the search text as an extra under "keywords".
 */
package com.galvilor.android.activities.deal;

import android.content.Context;
import android.content.Intent;

import com.galvilor.android.fragments.OpenOrderSearchFragment;

public class DealOpenOrderSearchResultActivity extends DealCloseOrderSearchResultActivity {

    public static void startActivity(Context context, String searchText) {
        Intent intent = new Intent(context, DealOpenOrderSearchResultActivity.class);
        intent.putExtra("keywords", searchText);
        context.startActivity(intent);
    }

    /**
     * The fragment is created together with the activity, and initView puts it on screen.
     */
    OpenOrderSearchFragment openOrderSearchFragment = new OpenOrderSearchFragment();

    @Override
    protected void initView() {
        showFragment(openOrderSearchFragment);
    }
}
