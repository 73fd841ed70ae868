/*
 * Reuses the open-order list but sends the keyword from the "keywords" argument with every page
 * request.
 */
package com.galvilor.android.fragments;

import android.os.Bundle;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.biz.DealManager;

public class OpenOrderSearchFragment extends OpenOrderFragment {

  private String strSearchKey = "";

  @Override protected void getBundleData(Bundle bundle) {
    // getString gives null if the key is absent, which replaces the empty default.
    strSearchKey = bundle.getString("keywords");
  }

  @Override protected void requestData(int curPageIndex, JsonHttpResponseHandler handler) {
    DealManager.getInstance().apiGetUnfilledList(getContext(), curPageIndex, strSearchKey, handler);
  }
}
