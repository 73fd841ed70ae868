/*
 * Shows the details of one report record, chosen by an integer id passed as an Intent extra.
 * initView registers six title/text widget id triples and then starts the detail request. Its
 * handler parses the first JSON object, derives the customer's numeric grade from the cached level
 * list, and only then sends the schedule request. The schedule handler builds the node-to-text
 * map, picks the current node and calls initUi, which fills the progress rows, the progress view
 * and the text fields. Call, upload and edit do nothing while fillCustomer is null, and a
 * RESULT_OK return from the edit or upload page repeats both requests.
 */
package com.galvilor.android.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.model.FillCustomer;
import com.galvilor.android.model.FillCustomerProcessState;
import com.galvilor.android.model.emulator.CustomerGrade;
import com.galvilor.android.model.emulator.CustomerLevel;
import com.galvilor.android.model.emulator.FillCustomerProcessNodeState;
import com.galvilor.android.model.emulator.FillCustomerState;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.RunTimePermissionUtil;
import com.galvilor.android.views.NodeProgressView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户中心我的带看详情Activity
 */
public class CustomerMyFillCustomerDetailActivity extends BaseActivity {
    /**
     * Assigned by the detail handler and completed with its process state by the schedule handler;
     * it stays null until a detail response parses, which is what the click and menu guards test.
     */
    private FillCustomer fillCustomer;
    /**
     * Read from the "fillCustomerId" extra in getBundleData; Bundle.getInt returns 0 when that key
     * is absent, and 0 is then the id requested.
     */
    private int fillCustomerId;

    @BindView(R.id.imv_customgrade)
    AppCompatImageView mCustomGrade;
    @BindView(R.id.txt_customphone)
    TextView mPhoneNumber;
    @BindView(R.id.txt_customname)
    TextView mUserName;
    @BindView(R.id.txt_fillcustomer_id)
    AppCompatTextView mFillCustomerId;
    @BindView(R.id.txt_housename)
    AppCompatTextView mHouseName;
    @BindView(R.id.txt_looker)
    AppCompatTextView mLooker;
    @BindView(R.id.txt_arrive_time)
    AppCompatTextView mArriveTime;
    @BindView(R.id.txt_arrive_people)
    AppCompatTextView mArrivePeople;
    @BindView(R.id.txt_fillcustomer_time)
    AppCompatTextView mFillCustomerTime;
    @BindView(R.id.txt_fillcustomer_usertype)
    AppCompatTextView mFillCustomerUserType;
    @BindView(R.id.txt_fillcustomer_customergrade)
    AppCompatTextView mFillCustomerGrade;
    @BindView(R.id.txt_fillcustomer_mem)
    AppCompatTextView mFillCustomerMem;

    @BindView(R.id.txt_fillcustomer_result)
    AppCompatTextView mProcessResult;
    @BindView(R.id.node_progress)
    NodeProgressView mNodeProgressView;
    @BindView(R.id.linearLayout_process_root)
    LinearLayout mLinearLayoutProcess_root;
    /**
     * One entry per process row, in row order; initProcessNodeUi pairs the n-th map entry with the
     * n-th entry here, so the process map may hold at most six entries.
     */
    private ArrayList<ProcessWidget> processWidgetArrayList;

    /**
     * 跳转至"CustomerMyFillCustomerDetailActivity"页面
     *
     * @param context 上下文
     */
    public static void startActivity(Context context) {
        // Puts no "fillCustomerId" extra, so the page is started without an id.
        Intent intent = new Intent(context, CustomerMyFillCustomerDetailActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int fillCustomerId) {
        Intent intent = new Intent(context, CustomerMyFillCustomerDetailActivity.class);
        // The key must match the one read in getBundleData.
        intent.putExtra("fillCustomerId", fillCustomerId);
        context.startActivity(intent);
    }

    private void initializeUi() {
        // First of two chained requests: the schedule request is sent only from this handler's
        // success path, so the page is drawn only after both succeed. Also called again after a
        // successful edit or upload.
        CustomerManager.getInstance().apiGetReportClientByID(this, fillCustomerId,
                new GetReportClientByIDHttpResponseHandler());
    }

    /**
     * Reads fillCustomer's process state, so it may run only after the schedule handler has set
     * it, which is why it is reached only through initUi.
     */
    private void initProcessNodeUi() {
        Map<FillCustomerProcessNodeState, String> processNodeStateStringMap =
                fillCustomer.getFillCustomerProcessState().getProcessNodeStateStringMap();
        int currentNId = fillCustomer.getFillCustomerProcessState().getCurrentNodeStateId();
        ArrayList<String> nStateList = new ArrayList<>();
        int i = 0;
        // The map's iteration order decides both the row order and the node-name order: the first
        // entry fills title_processnode_1/text_processnode_1 and the sixth fills row 6. A seventh
        // entry would index past the list.
        for (Map.Entry<FillCustomerProcessNodeState, String> entry : processNodeStateStringMap.entrySet()) {
            FillCustomerProcessNodeState key = entry.getKey();
            String value = entry.getValue();
            nStateList.add(key.getName());
            //view
            AppCompatTextView title = findViewById(processWidgetArrayList.get(i).getTitleId());
            title.setText(key.getName());
            AppCompatTextView text = findViewById(processWidgetArrayList.get(i).getTextId());
            text.setText(value);
            i++;
        }
        // The progress view receives the names, their count and the current index together;
        // invalidate then forces a redraw with the new values.
        mNodeProgressView.setNodeNameList(nStateList);
        mNodeProgressView.setmNumber(nStateList.size());
        mNodeProgressView.setCurentNode(currentNId);
        mNodeProgressView.invalidate();

    }

    /**
     * 初始化Ui
     */
    private void initUi() {
        //processUi
        initProcessNodeUi();

        //UserCard
        mUserName.setText(fillCustomer.getCustomer().getName());
        mPhoneNumber.setText(fillCustomer.getCustomer().getPhoneNumber());
        // The int grade was set by the detail handler from the level list and is -1 when no level
        // matched; only the short names A级 to D级 choose an icon, and any other name leaves the
        // image as it was.
        String customerGrade = CustomerGrade.IntToCustomerGrade(fillCustomer.getCustomer().getCustomGrade()).getShortName();
        if (customerGrade.equals("A级")) {
            mCustomGrade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_a_white));
        } else if (customerGrade.equals("B级")) {
            mCustomGrade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_b_white));
        } else if (customerGrade.equals("C级")) {
            mCustomGrade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_c_white));
        } else if (customerGrade.equals("D级")) {
            mCustomGrade.setImageDrawable(getResources().getDrawable(R.mipmap.icon_d_white));
        }

        mFillCustomerId.setText(fillCustomer.getOrderId());
        mHouseName.setText(fillCustomer.getHouse().getName());
        mArriveTime.setText(fillCustomer.getArriveTime());
        // arrive_people is a format string; the arriving-people value is passed as its format
        // argument.
        String arrivePeopleM = getResources().getString(R.string.arrive_people, fillCustomer.getArrivePeople());
        mArrivePeople.setText(arrivePeopleM);
        mFillCustomerTime.setText(fillCustomer.getFillCustomerTime());
        mFillCustomerUserType.setText(fillCustomer.getCustomer().getClientCategory());
        mFillCustomerGrade.setText(fillCustomer.getCustomer().getClientLvFullName());
        mFillCustomerMem.setText(fillCustomer.getMem());
        // The leader line is shown only when the name is non-null and non-empty; otherwise the
        // text is cleared so that a reload does not keep an earlier leader.
        if (fillCustomer.getLeaderPeople().getName() != null && !fillCustomer.getLeaderPeople().getName().isEmpty()) {
            String lookerText = String.format(getResources().getString(R.string.dialog_custom_reporter_msg),
                    fillCustomer.getLeaderPeople().getName(), fillCustomer.getLeaderPeople().getPhoneNumber());
            mLooker.setText(lookerText);
        } else {
            mLooker.setText("");
        }

        // Turns the numeric status into its display name for the result field.
        String fillCustomerProcessResult = FillCustomerState.IdToFillCustomerState(
                fillCustomer.getStatus()).getName();
        mProcessResult.setText(fillCustomerProcessResult);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_my_fillcustom_detail;
    }

    @Override
    protected void initView() {
        // Rebuilt each time initView runs; the triples are added for rows 1 to 6 in order, which
        // initProcessNodeUi relies on when it indexes by position.
        processWidgetArrayList = new ArrayList<>();
        processWidgetArrayList.add(new ProcessWidget(R.id.panel_processnode_1,
                R.id.title_processnode_1, R.id.text_processnode_1));

        processWidgetArrayList.add(new ProcessWidget(R.id.panel_processnode_2,
                R.id.title_processnode_2, R.id.text_processnode_2));

        processWidgetArrayList.add(new ProcessWidget(R.id.panel_processnode_3,
                R.id.title_processnode_3, R.id.text_processnode_3));

        processWidgetArrayList.add(new ProcessWidget(R.id.panel_processnode_4,
                R.id.title_processnode_4, R.id.text_processnode_4));

        processWidgetArrayList.add(new ProcessWidget(R.id.panel_processnode_5,
                R.id.title_processnode_5, R.id.text_processnode_5));

        processWidgetArrayList.add(new ProcessWidget(R.id.panel_processnode_6,
                R.id.title_processnode_6, R.id.text_processnode_6));

        // Must come after the list is filled, because this request's success path ends in
        // initProcessNodeUi, which reads the list.
        initializeUi();
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // The key must match the one written by startActivity(Context, int).
        fillCustomerId = bundle.getInt("fillCustomerId");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.txt_fillcustomer_upload, R.id.txt_call})
    public void onClick(View view) {
        // Both act on the loaded report, so they do nothing until the detail request succeeded.
        if (fillCustomer == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_call:
                // When the CALL_PHONE check fails, only a prompt toast is shown here.
                if (RunTimePermissionUtil.checkRunTimePermission(CustomerMyFillCustomerDetailActivity.this,
                        Manifest.permission.CALL_PHONE)) {
                    handleCall();
                } else {
                    String promptPermission = CustomerMyFillCustomerDetailActivity.this.getResources().getString(
                            R.string.permission_prompt_call);
                    showToast(promptPermission);
                }
                break;
            case R.id.txt_fillcustomer_upload:
                handleUpload();
                break;
        }
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, so it needs CALL_PHONE.
     * A SecurityException at launch is only logged, and the tap has no visible effect.
     */
    private void handleCall() {
        try {
            String phoneNumber = fillCustomer.getCustomer().getPhoneNumber();
            Intent intent = new Intent(Intent.ACTION_CALL);
            // Builds a tel: URI from the customer's stored phone text, for example "tel:" followed
            // by that number.
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The request code must match the case in onActivityResult.
     */
    private void handleUpload() {
        // The loaded record is passed to the upload page.
        CustomerMyFillCustomerUploadAccompanyOrderActivity.startActivityForResult(
                this, AppConstants.ACTIVITY_REQUEST_UPLOAD_ACCOMPANY_ORDER, fillCustomer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_edit supplies the action_edit item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Like the buttons, edit waits for the loaded report.
        if (item.getItemId() == R.id.action_edit && fillCustomer != null) {
            // Uses its own request code; onActivityResult treats this code and the upload code the
            // same way.
            CustomerEditFillCustomerActivity.startActivityForResult(this,
                    AppConstants.ACTIVITY_REQUEST_EDIT_FILLCUSTOMER, fillCustomer);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, and any result other than RESULT_OK (such as a cancel), leaves
        // the page as it is.
        switch (requestCode) {
            case AppConstants.ACTIVITY_REQUEST_EDIT_FILLCUSTOMER:
            case AppConstants.ACTIVITY_REQUEST_UPLOAD_ACCOMPANY_ORDER:
                if (resultCode == Activity.RESULT_OK) {
                    // Repeats both requests so that changes made on the child page show up;
                    // fillCustomer keeps its old value until the new detail response is parsed.
                    initializeUi();
                }
                break;
        }
    }

    /**
     * Uses the same id as the detail request; it is called only after fillCustomer has been
     * rebuilt, because the schedule handler writes its process state into that object.
     */
    private void getFillCustomerSchedule() {
        CustomerManager.getInstance().apiGetReportClientSchedule(
                this, fillCustomerId, new GetReportClientScheduleHttpResponseHandler());
    }

    class GetReportClientByIDHttpResponseHandler extends HttpResponseHandler {
        /**
         * Scans the cached level list in order and returns the int grade of the first level whose
         * full grade equals the given name. It returns -1 when nothing matches or the list is
         * empty; for example, a name equal to the third level's full grade returns that level's
         * getIntGrate value.
         */
        private int getCustomerGradeId(String customerGradeName) {
            ArrayList<CustomerLevel> customerLevelList = CustomerManager.getInstance().getCustomerLevelArrayList();
            for (int i = 0; i < customerLevelList.size(); i++) {
                if (customerLevelList.get(i).getFullGrade().equals(customerGradeName)) {
                    return customerLevelList.get(i).getIntGrate();
                }
            }
            return -1;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                try {
                    // The data is a JSON array and only its first object is used; an empty array
                    // makes getJSONObject(0) throw, which lands in the catch.
                    JSONArray jsonArray = new JSONArray(response.getData());
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    fillCustomer = new FillCustomer(jsonObject);
                    // The response gives the level only as a full name, so it is converted here
                    // into the int grade that initUi's icon choice reads.
                    int customGradeInteger = getCustomerGradeId(fillCustomer.getCustomer().getClientLvFullName());
                    fillCustomer.getCustomer().setCustomGrade(customGradeInteger);

                    //获取带看进度
                    getFillCustomerSchedule();
                } catch (Exception e) {
                    // Failures are logged and shown as no data, and the page keeps whatever it
                    // showed before.
                    e.printStackTrace();
                    showToast(R.string.no_data);
                }
            } else {
                // A response flagged unsuccessful is shown as a prompt dialog, and no schedule
                // request is sent.
                DialogUtil.showPromptDialog(CustomerMyFillCustomerDetailActivity.this, response);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            hideWaitDialog();
            showToast(errorMsg);
        }

    }

    class GetReportClientScheduleHttpResponseHandler extends HttpResponseHandler {

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                //初始化process
                FillCustomerProcessState fillCustomerProcessState = new FillCustomerProcessState();
                Map<FillCustomerProcessNodeState, String> processNodeStateStringMap = fillCustomerProcessState.getProcessNodeStateStringMap();
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // optString returns an empty string for a missing key, so an absent stage
                    // counts as not reached.
                    String s1 = jsonObject.optString("S1");
                    processNodeStateStringMap.put(FillCustomerProcessNodeState.REPORT, s1);

                    String s2 = jsonObject.optString("S2");
                    processNodeStateStringMap.put(FillCustomerProcessNodeState.REPORT_VALID, s2);

                    String s3 = jsonObject.optString("S3");
                    processNodeStateStringMap.put(FillCustomerProcessNodeState.LOOK_HOUSE_PARTY, s3);

                    String s4 = jsonObject.optString("S4");
                    processNodeStateStringMap.put(FillCustomerProcessNodeState.TRANSACTION, s4);

                    String s5 = jsonObject.optString("S5");
                    processNodeStateStringMap.put(FillCustomerProcessNodeState.SIGN, s5);

                    String s6 = jsonObject.optString("S6");
                    processNodeStateStringMap.put(FillCustomerProcessNodeState.FEED_FEE, s6);
                    // the current node is the last one with a non-empty value
                    int nodeIndex = 0;
                    // Positions are counted in the map's iteration order, the same order
                    // initProcessNodeUi uses. Example: with S1 to S3 non-empty and S4 to S6 empty,
                    // the loop visits positions 0 to 5 and ends at 2. With only S1 and S4 set it
                    // ends at 3, and with all empty it stays 0.
                    int currentNid = 0;
                    for (Map.Entry<FillCustomerProcessNodeState, String> entry : processNodeStateStringMap.entrySet()) {
                        String value = entry.getValue();
                        // Every value comes from optString, so it is never null here.
                        if (!value.isEmpty()) {
                            currentNid = nodeIndex;
                        }
                        nodeIndex++;
                    }
                    fillCustomerProcessState.setCurrentNodeStateId(currentNid);
                    fillCustomerProcessState.setProcessNodeStateStringMap(processNodeStateStringMap);
                    // fillCustomer is non-null at this point, because this request is sent only
                    // after the detail handler has assigned it.
                    fillCustomer.setFillCustomerProcessState(fillCustomerProcessState);

                    //初始化
                    initUi();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure keeps the page as it was and only shows the no-data toast.
                    showToast(R.string.no_data);
                }
            } else {
                // As in the detail handler, an unsuccessful response shows a prompt dialog and the
                // page is not redrawn.
                DialogUtil.showPromptDialog(CustomerMyFillCustomerDetailActivity.this, response);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            hideWaitDialog();
            showToast(errorMsg);
        }
    }

    /**
     * Holds the view ids of one process row: its panel, its title and its text. initProcessNodeUi
     * looks up the title and text views by these ids.
     */
    class ProcessWidget {
        private int linerLayoutId;
        private int titleId;
        private int textId;

        ProcessWidget(int linerLayoutId, int titleId, int textId) {
            this.linerLayoutId = linerLayoutId;
            this.titleId = titleId;
            this.textId = textId;
        }

        int getLinerLayoutId() {
            return linerLayoutId;
        }

        int getTitleId() {
            return titleId;
        }

        int getTextId() {
            return textId;
        }
    }
}
