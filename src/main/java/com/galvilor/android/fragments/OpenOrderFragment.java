/*
 * Shows a paged, pull-to-refresh list of open orders. Each page is fetched through DealManager,
 * the JSON array response is turned into OpenOrder objects, and a page with other than five items
 * marks the end of the list. Tapping an item marks it selected, unmarks the previous one and opens
 * a detail screen for a result. When that screen returns RESULT_OK, the returned order replaces
 * the one at the remembered position. A flag blocks further taps until the fragment resumes.
 */
package com.galvilor.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.activities.deal.DealOpenOrderDetailActivity;
import com.galvilor.android.adapter.OpenOrderAdapter;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BasePullRefreshRecyclerViewFragment;
import com.galvilor.android.biz.DealManager;
import com.galvilor.android.model.OpenOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenOrderFragment extends BasePullRefreshRecyclerViewFragment<OpenOrder> {

  /**
   * Marks that no row is selected yet; the range check in onListItemClick rejects it.
   */
  private static final int INVALID = -1;
  /**
   * Set on a tap and cleared in onResume, so extra taps before the detail screen returns are
   * ignored.
   */
  private boolean mOnItemClickInProcess;
  /**
   * Position of the selected row. onActivityResult writes the returned order back at this index.
   */
  private int curSelect = INVALID;

  @Override
  protected RecyclerArrayAdapter<OpenOrder> initListViewAdapter() {
    return new OpenOrderAdapter(getContext());
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  protected void getBundleData(Bundle bundle) {}

  @Override
  protected void requestData(int curPageIndex, JsonHttpResponseHandler handler) {
    // The third argument is null here; OpenOrderSearchFragment passes its keyword in that slot.
    DealManager.getInstance().apiGetUnfilledList(getContext(), curPageIndex, null, handler);
  }

  @Override
  protected List<OpenOrder> getListFromResponse(String responseStr) {
    List<OpenOrder> list = new ArrayList<>();

    // A response that is not a JSON array, or an element that fails to parse, is caught here.
    // Orders parsed before the failure are still returned, so the result can be short or empty.
    try {
      JSONArray ja = new JSONArray(responseStr);
      for (int i = 0; i < ja.length(); i++) {
        JSONObject jo = ja.getJSONObject(i);
        list.add(new OpenOrder(jo));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }

  @Override
  protected boolean isLastPage(String responseStr) {
    // The response is parsed only to count its items. With a page size of 5, a page of 3 or 0
    // orders is the last page, while exactly 5 means more may follow.
    List<OpenOrder> list = getListFromResponse(responseStr);
    if (list.size() != getPageSize()){
      list.clear();
      return true;
    }
    list.clear();
    return false;
  }

  @Override
  public void onResume() {
    super.onResume();
    mOnItemClickInProcess=false;
  }

  @Override
  protected void onListItemClick(int position, OpenOrder openOrder) {
    if(mOnItemClickInProcess){
      return;
    }
    mOnItemClickInProcess=true;
    if(openOrder==null){
      return;
    }

    // Only a tap on a different row moves the selection. The new row is marked, and the previous
    // one is unmarked if its index is valid.
    if(position!=curSelect){
      openOrder.setSelected(true);
      getAdapter().notifyItemChanged(position);
      // The range check skips INVALID and any index no longer inside the adapter before getItem is
      // called.
      if(curSelect>=0 && curSelect<getAdapter().getCount()){
        getAdapter().getItem(curSelect).setSelected(false);
        getAdapter().notifyItemChanged(curSelect);
      }
      curSelect=position;
    }

    getAdapter().notifyItemChanged(position);
    // The request code must match the one checked in onActivityResult.
    DealOpenOrderDetailActivity.startActivityForResult(getActivity(),
            AppConstants.ACTIVITY_REQUEST_OPENORDER_DETAIL, openOrder);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful return from the detail screen is handled. The order in the intent extras
    // overwrites the item at curSelect.
    if (requestCode == AppConstants.ACTIVITY_REQUEST_OPENORDER_DETAIL && resultCode == Activity.RESULT_OK) {
      OpenOrder openOrder = data.getParcelableExtra(AppConstants.BUNDLE_ARG_KEY_OPENORDER);
      getAdapter().update(openOrder, curSelect);
      getAdapter().notifyItemChanged(curSelect);
    }
  }

  @Override
  protected int getPageSize() {
    // Also the count that isLastPage compares each response against.
    return 5;
  }

  @Override
  protected boolean windowTranslucentStatus() {
    return true;
  }
}
