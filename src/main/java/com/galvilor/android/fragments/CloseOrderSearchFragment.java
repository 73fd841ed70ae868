/*
 * Loads the same closed-order list, but filters it by the "keywords" string taken from the bundle.
 */
package com.galvilor.android.fragments;

import android.os.Bundle;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.biz.DealManager;

public class CloseOrderSearchFragment extends CloseOrderFragment {
    /**
     * Stays empty until getBundleData runs, which replaces it with null when the bundle has no
     * "keywords" entry.
     */
    private String strSearchKey = "";

    @Override
    protected void getBundleData(Bundle extraData) {
        strSearchKey = extraData.getString("keywords");
    }

    @Override
    protected void requestData(int page, JsonHttpResponseHandler handler) {
        DealManager.getInstance().apiGetDealDoneList(getContext(), page, strSearchKey, handler);
    }


}
