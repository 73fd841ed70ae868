package com.galvilor.android.activities.lookhouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.adapter.LookHousePartyAdapter;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BasePullRefreshRecyclerViewActivity;
import com.galvilor.android.biz.LookHouseManager;
import com.galvilor.android.model.LookHouseParty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Paged list of the user's look-house groups. A row opens the group's details; the list reloads
 * when the details screen returns RESULT_OK.
 */
public class MyLookHousePartyActivity extends BasePullRefreshRecyclerViewActivity<LookHouseParty> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyLookHousePartyActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_look_house_party;
    }

    @Override
    protected RecyclerArrayAdapter<LookHouseParty> initListViewAdapter() {
        return new LookHousePartyAdapter(this);
    }

    @Override
    protected void requestData(int currentPage, JsonHttpResponseHandler handler) {
        LookHouseManager.getInstance().apiGetHouseTeamList(this, currentPage, null, handler);
    }

    /**
     * The reply is a JSON array of groups; an unreadable one gives the groups read before it.
     */
    @Override
    protected List<LookHouseParty> getListFromResponse(String response) {
        List<LookHouseParty> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new LookHouseParty(jsonArray.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected boolean isLastPage(String response) {
        return getListFromResponse(response).size() < getPageSize();
    }

    @Override
    protected int getPageSize() {
        return AppConstants.PAGE.LOOKHOUSEPARTY_PAGE_SIZE;
    }

    @Override
    protected void onListItemClick(int position, LookHouseParty data) {
        LookHousePartyDetailsActivity.startActivityForResult(this,
                AppConstants.ACTIVITY_REQUEST_DETAIL_LOOKHOUSEPARTY, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.ACTIVITY_REQUEST_DETAIL_LOOKHOUSEPARTY && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
