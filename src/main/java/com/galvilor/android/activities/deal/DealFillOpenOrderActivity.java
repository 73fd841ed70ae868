/*
 * Collects the data for an open (unfilled) order and submits it through the deal API. The order
 * model comes from the incoming bundle or starts empty. Child screens fill it through
 * onActivityResult: they pick the reported customer and house, choose a look-house party, and add
 * a customer. A memo dialog and a date picker fill the remaining fields in local state. Submitting
 * checks the client, the party and the follow-up date, sends the order, and after the success
 * screen returns the order to the caller. An ActivityStateManager keyed by request code stops a
 * second copy of a child screen from starting while one is pending.
 */
package com.galvilor.android.activities.deal;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerAddCustomerActivity;
import com.galvilor.android.activities.CustomerSelectFillOrdersActivity;
import com.galvilor.android.activities.lookhouse.FillLookHousePartyActivity;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.DealManager;
import com.galvilor.android.biz.LookHouseManager;
import com.galvilor.android.model.ActivityStateManager;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.FillCustomer;
import com.galvilor.android.model.LookHouseParty;
import com.galvilor.android.model.OpenOrder;
import com.galvilor.android.model.emulator.ActivityState;
import com.galvilor.android.utils.DateUtils;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.CleanableEditText;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class DealFillOpenOrderActivity extends BaseActivity {
    /**
     * Referring to INVALID before its declaration compiles because static fields are initialised
     * before any instance field; the id is overwritten only by a select-house result.
     */
    private int mSelectHouseId = INVALID;
    private static final int INVALID = -1;

    /**
     * Tracks a busy or idle state per request code; onActivityResult resets the returning code to
     * idle, which unblocks the matching handler.
     */
    private ActivityStateManager activityStateManager;
    /**
     * Defaults to an empty order and is replaced in getBundleData when the caller passed one;
     * every result handler and the submit path write into this object.
     */
    private OpenOrder           openOrder = new OpenOrder();
    private Customer            customer = new Customer();

    @BindView(R.id.frame_fillopenorder_filllookhouseparty)/*填写看房团*/
    LinearLayout mFillLookHouseParty;
    @BindView(R.id.text_filllookhouseparty)                         /*看房团*/
    AppCompatTextView mTextLookHouseParty;
    /**
     * Holds the memo text entered in the dialog, while the memo text view only shows a marker; it
     * is copied into openOrder at submit time.
     */
    private String mMemoInfo = "";
    private FillCustomer fillCustomer = new FillCustomer();     /*填写成交信息中的选择客户*/
    private LookHouseParty              lookHouseParty = new LookHouseParty();
    private ArrayList<Integer>          selectHouseList;
    @BindView(R.id.switch_changeotherproject)
    Switch mSwitchChangeOtherProject;
    @BindView(R.id.text_faildcausememo)
    AppCompatTextView mTextFailedCauseMemo;
    @BindView(R.id.text_fillclient_info)
    AppCompatTextView mTextFillClientInfo;
    @BindView(R.id.text_folowupdate)
    AppCompatTextView mTextFollowUpDate;

    @BindView(R.id.switch_registerlookhouseparty)
    Switch mSwitchFillLookHouseParty;
    @BindView(R.id.text_house_info)
    AppCompatTextView mTextHouseInfo;
    @BindView(R.id.text_userinfo)
    AppCompatTextView   mTextUserInfo;

    /**
     * Starts this screen without an order bundle, so it opens with an empty OpenOrder.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DealFillOpenOrderActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_fill_openorder;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        if (bundle.containsKey(AppConstants.BUNDLE_ARG_KEY_OPENORDER)) {
            openOrder = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_OPENORDER);
            if (openOrder.getLookHouseParty() != null) {
                lookHouseParty = openOrder.getLookHouseParty();
            }
        }

    }

    /**
     * Leaves the client line unchanged when the customer has no name, which keeps it empty;
     * handleSubmit relies on that empty text to detect that no reported client was chosen.
     */
    private void updateReportClientTextView() {
        if(openOrder.getCustomer().getName() == null || openOrder.getCustomer().getName().isEmpty())
            return;
        String fillClientInfo =
                this.getResources().getString(R.string.lookhouse_fillcustomer_info,
                        openOrder.getCustomer().getName(), openOrder.getCustomer().getPhoneNumber(), openOrder.getHouse().getName());
        mTextFillClientInfo.setText(fillClientInfo);
    }

    /**
     * Shows the given customer's name and phone in the user line; a null customer leaves the line
     * as it was.
     */
    private void updateCustomerInfo(Customer c) {
        if (c == null) {
            return;
        }
        String userInfo = StringUtil.requireNonNull(this.getResources().getString(
                R.string.fillcustom_userinfo,
                c.getName(),
                c.getPhoneNumber()));

        mTextUserInfo.setText(userInfo);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Created here rather than at field declaration, so the busy guards start idle each time
        // the views are initialised.
        activityStateManager = new ActivityStateManager();
        // The listeners are attached before initUi calls setChecked, so restoring a checked state
        // from the order also runs these handlers.
        mSwitchChangeOtherProject.setOnCheckedChangeListener((buttonView, isChecked) -> {
            /*true即是选中状态*/
            openOrder.setChangeOtherProject(isChecked);
        });

        // The party text is clickable only while the register switch is on, and the switch writes
        // straight into openOrder.
        mSwitchFillLookHouseParty.setOnCheckedChangeListener((buttonView, isChecked) -> {
            openOrder.setRegisterLookHouseParty(isChecked);
            mTextLookHouseParty.setEnabled(isChecked);
        });

        if(openOrder.getLookHouseParty() != null){
            mTextLookHouseParty.setText(openOrder.getLookHouseParty().getOrderId());
        }

        initUi();

    }

    /**
     * Copies an order received in the bundle into the views; for an empty order most branches are
     * skipped.
     */
    private void initUi() {
        if(openOrder.getCustomer() != null) {
            updateCustomerInfo(openOrder.getCustomer());
        }

        if(openOrder.getFailedCauseMemo() != null) {
            mTextFailedCauseMemo.setText(openOrder.getFailedCauseMemo());
            mMemoInfo = openOrder.getFailedCauseMemo();
        }

        // Putting the switches back from the order means a restored registration also re-enables
        // the party text through its listener.
        mSwitchChangeOtherProject.setChecked(openOrder.isChangeOtherProject());
        mSwitchFillLookHouseParty.setChecked(openOrder.isRegisterLookHouseParty());

        if(openOrder.getFollowupDate() != null) {
            mTextFollowUpDate.setText(openOrder.getFollowupDate());
        }

        // A non-empty memo is shown only as a fixed marker, overwriting the raw memo set just
        // above; the full text stays in mMemoInfo.
        if (openOrder.getFailedCauseMemo() != null && !openOrder.getFailedCauseMemo().isEmpty()) {
            mTextFailedCauseMemo.setText("已添加");
        }

        updateReportClientTextView();


    }

    @OnClick({R.id.frame_fillopenorder_selectHouse,    /*选择业前房源*/
            R.id.frame_fillopenorder_addcustomer,       /*添加客户*/
            R.id.text_filllookhouseparty,               /*看房团*/
            R.id.frame_fillopenorder_followupdate,      /*跟进时间*/
            R.id.frame_fillopenorder_failedcausememo,   /*未填报备失败原因*/
            R.id.frame_fillcloseorder_add_fillclient,       /*添加填报客户*/
            R.id.btSubmit                               /*提交*/
    })
    public void onClick(View view) {
        // All click sources share this method, and the view id picks the handler; the select-house
        // frame leads to an empty handler.
        switch (view.getId()) {
            case R.id.frame_fillopenorder_selectHouse:      /*选择业前房源*/
                handleSelectHouse();
                break;
            case R.id.frame_fillopenorder_addcustomer:      /*添加客户*/
                handleAddCustomer();
                break;
            case R.id.frame_fillopenorder_failedcausememo:  /*未填报备失败原因*/
                handleFailedCaseMemo();
                 break;
            case R.id.text_filllookhouseparty:              /*看房团*/
                handleLookHouseParty();
                break;
            case R.id.frame_fillopenorder_followupdate:     /*跟进时间*/
                handleFollowUpDate();
                break;
            case R.id.btSubmit:                             /*提交*/
                handleSubmit();
                break;
            case R.id.frame_fillcloseorder_add_fillclient:  /*添加填报客户*/
                handleAddFillCustomer();
                break;
            default:
                break;
        }
    }


    private void handleAddFillCustomer() {
        // Ignores the tap while a fill-customer pick is still pending; onActivityResult marks the
        // code idle again.
        if (activityStateManager.isBusy(REQUEST_ADD_FILLCUSTOMER)) {
            return;
        }
        // The busy state is set before the launch here, whereas handleLookHouseParty sets it after
        // its launch.
        activityStateManager.setActivityCmdState(REQUEST_ADD_FILLCUSTOMER, ActivityState.BUSY);
        CustomerSelectFillOrdersActivity.startActivityForResult(this, REQUEST_ADD_FILLCUSTOMER);
    }


    /**
     * Unlike the other pickers, this launch has no busy guard.
     */
    private void handleAddCustomer() {
        CustomerAddCustomerActivity.startActivityForResult(this, REQUEST_ADD_CUSTOMER);
    }

    /**
     * 填写未填报失败原因
     */
    private void handleFailedCaseMemo() {
        // Reopens with the previous memo so editing refines it instead of starting blank.
        AlertDialog.Builder failMemoDialog = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(DealFillOpenOrderActivity.this)
                .inflate(R.layout.dialog_customer_memo, null);
        /*如果已经存在文字，则显示那片文字*/
        CleanableEditText editText = (CleanableEditText) dialogView.findViewById(R.id.DialogMemo);
        if(editText!=null && mMemoInfo != null) {
            editText.setText(mMemoInfo);
        }
        failMemoDialog.setTitle(this.getResources().getString(R.string.dialog_custom_memo_title));
        failMemoDialog.setView(dialogView);
        failMemoDialog.setNeutralButton("取消", (dialog, which) -> dialog.dismiss());
        // Confirming with an empty field clears both the marker and the stored memo, so a memo can
        // be removed this way.
        failMemoDialog.setPositiveButton("确定", (dialog, which) -> {
            String message = StringUtil.requireNonNull(
                    ((CleanableEditText) dialogView.findViewById(R.id.DialogMemo)).getText().toString());
            if (!message.isEmpty()) {
                mTextFailedCauseMemo.setText("已添加");
                mMemoInfo = message;
            } else {
                mTextFailedCauseMemo.setText("");
                mMemoInfo = message;
            }
        });

        failMemoDialog.show();
    }


    /**
     * 跟进日期
     */
    private void handleFollowUpDate(){
        // The picker opens on the current date; the Calendar month is zero-based, as the picker
        // expects.
        Calendar datePickerCalendar = Calendar.getInstance();
        int year = datePickerCalendar.get(Calendar.YEAR);
        int month = datePickerCalendar.get(Calendar.MONTH);
        int day = datePickerCalendar.get(Calendar.DAY_OF_MONTH);

        // A date earlier than today is rejected with a toast, and the follow-up text keeps its old
        // value.
        DatePickerDialog.OnDateSetListener  onDateSetListener = (view, year1, month1, dayOfMonth) -> {

            /*判断日期是否比今天早*/
            if (DateUtils.IsEarlyToday(year1, month1, dayOfMonth)) {
                showToast(this.getResources().getString(R.string.can_not_early_today));
                return ;
            }
            // The picker's month is zero-based, so month1 of 2 with day 5 gives "-3-5" at the end;
            // the parts are not zero-padded.
            mTextFollowUpDate.setText(String.format("%d-%d-%d", year1, month1+1, dayOfMonth));
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,0, onDateSetListener, year, month, day);

        datePickerDialog.show();
    }

    private void handleLookHouseParty(){
        // Blocks a second party picker while one is open; its result resets the state to idle.
        if (activityStateManager.isBusy(REQUEST_LOOK_HOUSE_PARTY)) {
            return;
        }

        FillLookHousePartyActivity.startActivityForResult(this, REQUEST_LOOK_HOUSE_PARTY);
        activityStateManager.setActivityCmdState(REQUEST_LOOK_HOUSE_PARTY, ActivityState.BUSY);
    }

    private void handleSelectHouse(){

    }
    private void handleSubmit(){
        // An empty client line means no fill-customer result has set a named customer, so submit
        // stops here.
        if( StringUtil.requireNonNull(mTextFillClientInfo.getText().toString()).isEmpty()) {
            showToast("请添加报备客户");
            return;
        }
        // The memo is written into the order before the later checks, so it stays in openOrder
        // even if one of them stops the submit.
        openOrder.setFailedCauseMemo(StringUtil.requireNonNull(mMemoInfo));

        // With registration on, a party must be shown; with it off, a fresh empty party replaces
        // any earlier choice so a stale one is not sent.
        if( openOrder.isRegisterLookHouseParty()) {
            if(StringUtil.requireNonNull(mTextLookHouseParty.getText().toString()).isEmpty()){
                showToast("请添加看房团");
                return;
            }
        } else {
            lookHouseParty = new LookHouseParty();
        }
        openOrder.setLookHouseParty(lookHouseParty);

        // The follow-up date is read from its text view, so only a value accepted by the date
        // picker can get past this check.
        if(StringUtil.requireNonNull(mTextFollowUpDate.getText().toString()).isEmpty()){
            showToast("请设置跟进时间");
            return;
        }
        openOrder.setFollowupDate(StringUtil.requireNonNull(mTextFollowUpDate.getText().toString()));

        // The wait dialog is hidden in both onSuccess and onFail of the handler.
        showWaitDialog();
        DealManager.getInstance().apiAddEditUnfilled(this, openOrder, new AddEditUnfilledHttpResponseHandler(this));
    }

    /**
     * On a successful API result it opens the success screen; an API-level failure shows a prompt
     * built from the response, and a transport failure shows the error text as a toast.
     */
    class AddEditUnfilledHttpResponseHandler extends HttpResponseHandler {

        private Context context;

        AddEditUnfilledHttpResponseHandler(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                try {
                    showSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                DialogUtil.showPromptDialog(context, response);
            }
        }

        @Override
        public void onFail(String error) {
            hideWaitDialog();

            showToast(error);
        }
    }

    /**
     * The success screen's result comes back as REQUEST_SUBMIT_SUCCESS, which ends this activity
     * and returns the order.
     */
    protected void showSuccess() {

        DealAddOpenOrderSuccessActivity.startActivityForResult(this, REQUEST_SUBMIT_SUCCESS);
    }

    /**
     * Loads the full party record by id so the order holds the server's version rather than only
     * what the picker returned.
     */
    private void GetLookHousePartyInfo(int id) {
        showWaitDialog();
        LookHouseManager.getInstance().apiGetHouseTeamByID(this, id, new GetHouseTeamByIDHttpResponseHandler(this));
    }

    class GetHouseTeamByIDHttpResponseHandler extends HttpResponseHandler {

        private Context context;

        GetHouseTeamByIDHttpResponseHandler(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();

            if (response.isSuccess()) {
                try {
                    // If the data does not parse, the exception is printed, and the party from the
                    // picker and its text stay as they were.
                    JSONObject jo = new JSONObject(response.getData());
                    lookHouseParty = new LookHouseParty(jo);

                    updateLookHousePartyTextView();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                DialogUtil.showPromptDialog(context, response);
            }
        }

        @Override
        public void onFail(String error) {
            hideWaitDialog();
            showToast(error);
        }
    }

    private void updateLookHousePartyTextView(){
        mTextLookHouseParty.setText(lookHouseParty.getOrderId());
    }

    /**
     * The codes must all differ because onActivityResult dispatches on them and the busy state is
     * keyed by them.
     */
    private static final int REQUEST_SELECT_HOUSE = 2;
    private static final int REQUEST_ADD_CUSTOMER = 4101;
    private static final int REQUEST_ADD_FILLCUSTOMER = 4114;
    private static final int REQUEST_LOOK_HOUSE_PARTY = 8192;
    private static final int REQUEST_SUBMIT_SUCCESS = 0xF006;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning request, whatever its result, is marked idle first, so a cancelled
        // picker unblocks its button.
        activityStateManager.setActivityCmdState(requestCode, ActivityState.IDLE);
        switch (requestCode) {
            case REQUEST_ADD_CUSTOMER:
                if (resultCode == RESULT_OK) {
                    // Only the user info line and the local customer change here; openOrder's
                    // customer is set by the fill-customer result.
                    customer = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
                    updateCustomerInfo(customer);
                }
                break;
            case REQUEST_LOOK_HOUSE_PARTY:
                if (resultCode == RESULT_OK) {
                    lookHouseParty = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTY);
                    // The party from the picker is then refreshed by id from the server before its
                    // order id is shown.
                    GetLookHousePartyInfo(lookHouseParty.getId());
                }
                break;
            case REQUEST_ADD_FILLCUSTOMER:
                if (resultCode == RESULT_OK) {
                    // The chosen fill customer supplies the order's customer, house and house id
                    // together, and the client line is then rebuilt from the order.
                    fillCustomer = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_FILL_CUSTOMER);
                    openOrder.setCustomer(fillCustomer.getCustomer());
                    openOrder.setHouse(fillCustomer.getHouse());
                    openOrder.setHouseId(fillCustomer.getHouse().getId());
                    updateReportClientTextView();
                }
                break;
            case REQUEST_SUBMIT_SUCCESS:
                // The order is returned with RESULT_OK whatever result code the success screen
                // gave, and this activity then finishes.
                Intent intent = new Intent();
                /*将openorder数据传递到上一层activity*/
                Bundle bundle = new Bundle();
                bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_OPENORDER, openOrder);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case REQUEST_SELECT_HOUSE:
                if (resultCode == RESULT_OK) {
                    // Formats the house line from the "result" count, and the "selected" extra is
                    // kept as the chosen house id.
                    int result = data.getExtras().getInt("result");
                    mSelectHouseId = data.getExtras().getInt("selected");
                    String selectHouseInfo = this.getResources().getString(R.string.house_info, result);
                    /*更新当前页面，它已经选中了业前房源*/
                    mTextHouseInfo.setText(selectHouseInfo);
                }
                break;
            default:
                break;

        }
    }
}
