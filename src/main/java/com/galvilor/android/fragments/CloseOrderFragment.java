/*
 * Shows a pull-to-refresh list of closed orders that is loaded page by page through DealManager
 * with no search keyword. Each response is parsed as a JSON array of ClosedOrder rows, and
 * isLastPage parses it again to compare the count with the page size. A tap highlights a single
 * order and opens its detail screen for a result. On RESULT_OK the returned order replaces the
 * item at curSelect. mOnItemClickInProcess ignores further taps until onResume runs again.
 */
package com.galvilor.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.activities.deal.DealCloseOrderDetailActivity;
import com.galvilor.android.adapter.CloseOrderAdapter;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BasePullRefreshRecyclerViewFragment;
import com.galvilor.android.biz.DealManager;
import com.galvilor.android.model.ClosedOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloseOrderFragment extends BasePullRefreshRecyclerViewFragment<ClosedOrder> {
    private static final int INVALID = -1;
    /**
     * Set on the first tap and cleared only in onResume, so a second tap made before the detail
     * screen appears is ignored.
     */
    private boolean mOnItemClickInProcess;

    /**
     * Position of the highlighted order; onActivityResult also writes the edited order back into
     * this slot.
     */
    private int curSelect = INVALID;

    @Override
    protected RecyclerArrayAdapter<ClosedOrder> initListViewAdapter() {
        return new CloseOrderAdapter(getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void getBundleData(Bundle bundle) {

    }

    @Override
    protected int getPageSize() {
        return AppConstants.PAGE.DEALDONE_PAGE_SIZE;
    }

    @Override
    protected boolean windowTranslucentStatus() {
        return true;
    }

    @Override
    protected void requestData(int page, JsonHttpResponseHandler handler) {
        // A null keyword asks for the unfiltered list; the search subclass passes its own keyword
        // here.
        DealManager.getInstance().apiGetDealDoneList(getContext(), page, null, handler);
    }


    @Override
    protected List<ClosedOrder> getListFromResponse(String res) {
        // A parse error is only printed, and the rows parsed before it are still returned, so a
        // malformed response gives a short or empty list.
        List<ClosedOrder> closedOrders = new ArrayList<ClosedOrder>();
        try {
            JSONArray jsonArrayClosedOrder = new JSONArray(res);

            // 遍历所有的查询结果
            for (int i = 0; i < jsonArrayClosedOrder.length(); i++) {
                JSONObject jsonObject = jsonArrayClosedOrder.getJSONObject(i);
                ClosedOrder closedOrder = new ClosedOrder(jsonObject);
                closedOrders.add(closedOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return closedOrders;
    }

    @Override
    protected boolean isLastPage(String resJSONString) {
        // With a page size of 20, a response of 20 rows means more pages follow, while 19 or 0
        // rows, or a body that fails to parse, mean this is the last page.
        List<ClosedOrder> closedOrders = getListFromResponse(resJSONString);

        if (closedOrders.size() != AppConstants.PAGE.DEALDONE_PAGE_SIZE) {
            closedOrders.clear();
            return true;
        } else {
            closedOrders.clear();
            return false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        mOnItemClickInProcess = false;
    }

    @Override
    protected void onListItemClick(int i, ClosedOrder closedOrder) {
        if (mOnItemClickInProcess)
            return;

        mOnItemClickInProcess = true;

        if (closedOrder == null) return;

        // Tapping the order that is already highlighted skips the highlight swap but still opens
        // the detail screen.
        if (i != curSelect) {
            closedOrder.setSelected(true);
            getAdapter().notifyItemChanged(i);
            // The range check skips unhighlighting when the stored position no longer lies inside
            // the adapter's items.
            if (curSelect >= 0 && curSelect < getAdapter().getCount()) {
                getAdapter().getItem(curSelect).setSelected(false);
                getAdapter().notifyItemChanged(curSelect);
            }

            curSelect = i;
        }

        getAdapter().notifyItemChanged(i);
        DealCloseOrderDetailActivity.startActivityForResult(getActivity(), AppConstants.ACTIVITY_REQUEST_CLOSEORDER_DETAIL, closedOrder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AppConstants.ACTIVITY_REQUEST_CLOSEORDER_DETAIL && resultCode == Activity.RESULT_OK) {
            ClosedOrder closedOrder = data.getParcelableExtra(AppConstants.BUNDLE_ARG_KEY_CLOSEDORDER);
            // Relies on curSelect still pointing at the order that was opened when the detail
            // screen returns.
            getAdapter().update(closedOrder, curSelect);
            getAdapter().notifyItemChanged(curSelect);
        }
    }
}
