/*
 * Lets the user pick a lead person from a paged history list, or type one, and returns it to the
 * caller. The base pull-refresh class drives paging: requestData asks CustomerManager for a page,
 * getListFromResponse turns the JSON array reply into LeadPeople, and isLastPage ends paging when
 * a page is not exactly 20 items. Clicking a row copies its name and phone into the fields and
 * moves the highlight. The done item requires both fields, writes them into mLeadPeople and
 * finishes with it. The clean button asks the server to delete the history and empties the list on
 * success.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.adapter.LeadPeopleAdapter;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.base.BasePullRefreshRecyclerViewActivity;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.model.LeadPeople;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcels;

public class CustomerGetLeadPeopleActivity extends BasePullRefreshRecyclerViewActivity<LeadPeople> implements View.OnClickListener{

    private static final String BUNDLE_ARG_KEY_DEFAULT_VALUE = "defaultValue";

    public static final String BUNDLE_ARG_KEY_OUTPUT_VALUE = "outputValue";

    @BindView(R.id.reporter_name)
    AppCompatEditText mTvReporterName;

    @BindView(R.id.reporter_phone)
    AppCompatEditText mTvReporterPhone;

    /**
     * Adapter position of the highlighted row, or -1 before any row is clicked. onListItemClick
     * uses it to unmark the previous row.
     */
    private int curSelect = -1;
    /**
     * Starts as an empty instance so initView and the done action have an object even when nothing
     * was passed. getBundleData replaces it only when the key is present.
     */
    private LeadPeople mLeadPeople = new LeadPeople();

    /**
     * 打开Activity
     *
     * @param activity   Activity
     * @param requestCode int
     */
    public static void startActivityForResult(Activity activity, int requestCode, LeadPeople leadPeople) {
        Intent intent = new Intent(activity.getBaseContext(), CustomerGetLeadPeopleActivity.class);

        Bundle bundle = new Bundle();
        // With no value, the key is left out. getBundleData checks for it with containsKey, so the
        // default instance then stays.
        if(leadPeople != null)
            bundle.putParcelable(BUNDLE_ARG_KEY_DEFAULT_VALUE, leadPeople);

        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_get_leadpeople;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void getBundleData(Bundle bundle) {
        if(bundle.containsKey(BUNDLE_ARG_KEY_DEFAULT_VALUE))
            mLeadPeople = bundle.getParcelable(BUNDLE_ARG_KEY_DEFAULT_VALUE);
    }

    @Override
    protected void initView() {
        super.initView();

        // Fills the fields from mLeadPeople, which is either the passed value or the default
        // instance.
        mTvReporterName.setText(mLeadPeople.getName());
        mTvReporterPhone.setText(mLeadPeople.getPhoneNumber());
    }

    @Override
    protected RecyclerArrayAdapter<LeadPeople> initListViewAdapter() {
        return new LeadPeopleAdapter(this);
    }


    @Override
    protected void requestData(int pageNo, JsonHttpResponseHandler handler) {
        // Delegates the page request; the given handler receives the reply that
        // getListFromResponse and isLastPage later parse.
        CustomerManager.getInstance().apiGetHisLeadPeoplesList(this, pageNo, handler);
    }

    @Override
    protected List<LeadPeople> getListFromResponse(String responseJsonString) {
        // Expects a JSON array of objects, one LeadPeople each. A parse error is only printed, and
        // the items read before it are still returned. A body that is not an array therefore
        // yields an empty list.
        List<LeadPeople> tempList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(responseJsonString);
            for (int n = 0; n < jsonArray.length(); n++) {
                JSONObject object = jsonArray.getJSONObject(n);

                LeadPeople member = new LeadPeople(object);

                tempList.add(member);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempList;
    }

    @Override
    protected boolean isLastPage(String responseJsonString) {
        // Parses the reply a second time only to count it. A page of 7 items against 20 is the
        // last; exactly 20 means more may follow. If the final page holds exactly 20 items, the
        // next reply, with 0 items, is what ends paging.
        List<LeadPeople> tempList = getListFromResponse(responseJsonString);

        if (tempList.size() != getPageSize()) {
            tempList.clear();
            return true;
        }

        tempList.clear();
        return false;
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected void onListItemClick(int position, LeadPeople leadPeople) {
        // Copies the clicked row into the fields on every click, so the user can still edit them
        // before pressing done.
        mTvReporterName.setText(leadPeople.getName());
        mTvReporterPhone.setText(leadPeople.getPhoneNumber());

        // Clicking the already selected row does not unselect it. Otherwise the new row is marked,
        // and any previous row is unmarked and redrawn. For example, clicking row 3 after row 1
        // marks 3, unmarks 1 and sets curSelect to 3.
        if(position != curSelect){
            leadPeople.setSelected(true);
            getAdapter().notifyItemChanged(position);

            if(curSelect >=0)
            {
                getAdapter().getItem(curSelect).setSelected(false);
                getAdapter().notifyItemChanged(curSelect);
            }
            curSelect = position;
        }
        // Redraws the clicked row on every click, including a repeat click on the selected row.
        getAdapter().notifyItemChanged(position);
    }

    @Override
    protected String getEmptyPrompt() {
        return "暂无系统消息";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            String reporterName = StringUtil.requireNonNull(mTvReporterName.getText());
            // Both fields only need to be non-empty; no length check is made on the phone.
            // Returning early keeps the screen open with focus on the empty field.
            if (TextUtils.isEmpty(reporterName)) {
                showToast("内容不能为空");
                mTvReporterName.requestFocus();
                return super.onOptionsItemSelected(item);
            }

            String reporterPhone = StringUtil.requireNonNull(mTvReporterPhone.getText());
            if(TextUtils.isEmpty(reporterPhone)) {
                showToast("内容不能为空");
                mTvReporterPhone.requestFocus();
                return super.onOptionsItemSelected(item);
            }

            // Writes into mLeadPeople, the passed value or the default instance. It goes back
            // wrapped with Parcels.wrap, so the caller reads it with Parcels.unwrap.
            mLeadPeople.setName(reporterName);
            mLeadPeople.setPhoneNumber(reporterPhone);

            Intent intent = new Intent();
            intent.putExtra(BUNDLE_ARG_KEY_OUTPUT_VALUE, Parcels.wrap(mLeadPeople));
            setResult(RESULT_OK, intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    @OnClick({R.id.btclean})
    public void onClick(View view) {
        if(view.getId() == R.id.btclean){
            CleanKeys();
        }
    }

    /** 删除数据后清空并刷新列表显示 */
    private void updateList() {
        // Empties only the shown list; no fresh page is requested.
        getAdapter().removeAll();

        getAdapter().notifyDataSetChanged();
    }

    private void CleanKeys(){
        // The wait dialog stays up until one of the handler's two callbacks hides it.
        showWaitDialog();
        CustomerManager.getInstance().apiDeleteHisLeadPeoples(this, new DeleteHisLeadPeoplesHttpResponseHandler());
    }

    /**
     * Inner, not static, so it can call the activity's dialog, toast and list methods.
     */
    class DeleteHisLeadPeoplesHttpResponseHandler extends HttpResponseHandler {

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            // A reply that reports failure keeps the list and shows the server's message in a
            // prompt dialog. A transport failure instead shows errorMessage as a toast.
            if(apiResponse.isSuccess()) {
                // 在删除后刷新列表
                updateList();
            } else {
                DialogUtil.showPromptDialog(CustomerGetLeadPeopleActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String errorMessage) {
            hideWaitDialog();
            showToast(errorMessage);
        }
    }
}
