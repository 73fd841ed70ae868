/*
 * Collects, checks and submits one closed deal order, and keeps every edit in the shared
 * `closedOrder` object. `getBundleData` can replace the default empty order with a parcelled one.
 * `initView` wires the three payment switches and fills the views from that order. Taps open child
 * activities for field editing, photo picking and customer selection, or a date dialog, and
 * `onActivityResult` writes each result into `closedOrder` or into a view. `handleSubmit` reads
 * the views in a fixed order, copies them into `closedOrder` and sends it through `DealManager`; a
 * success screen follows, and its return finishes this screen with the order as the result.
 */
package com.galvilor.android.activities.deal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerAddCustomerActivity;
import com.galvilor.android.activities.CustomerSelectFillOrdersActivity;
import com.galvilor.android.activities.ModifyUserInfoActivity;
import com.galvilor.android.activities.SelectPhotosActivity;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.DealManager;
import com.galvilor.android.model.ActivityStateManager;
import com.galvilor.android.model.ClosedOrder;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.FillCustomer;
import com.galvilor.android.model.UserInfoType;
import com.galvilor.android.model.emulator.ActivityState;
import com.galvilor.android.utils.DateUtils;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class DealFillCloseOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The single order that every handler reads and writes. It starts as an empty instance, so
     * getters never act on null; it is what gets submitted and what is handed back as the result
     * at the end.
     */
    private ClosedOrder closedOrder = new ClosedOrder();

    /**
     * Filled only from the "houseList" extra of the result for request code 2.
     */
    private ArrayList<Integer> selectHouseList;

    /**
     * Set by the add-customer result and shown in `mTextUserInfo`; `initData` resets it to null.
     */
    private Customer customer;

    /**
     * The report customer picked last. Its id, customer and house are copied into `closedOrder`
     * when the pick returns.
     */
    private FillCustomer fillCustomer = new FillCustomer();

    /**
     * Keeps a busy or idle state per request code, so a second tap cannot open the same picker
     * twice. `onActivityResult` sets the returning code back to idle.
     */
    private ActivityStateManager activityStateManager;

    /**
     * Its text also serves as the submit check that a report customer was chosen: `handleSubmit`
     * rejects the form while this view is empty.
     */
    @BindView(R.id.text_fillclient_info)
    AppCompatTextView mTextFillClientInfo;

    @BindView(R.id.text_roomnumber)
    AppCompatTextView mTextRoomNumber;

    @BindView(R.id.text_dealdate)
    AppCompatTextView mTextDealDate;

    @BindView(R.id.text_houseareasize)
    AppCompatTextView mTextHoseAreaSize;

    /**
     * Each of the three switches turns its sum view on or off; the listeners are set in
     * `initView`.
     */
    @BindView(R.id.switch_prepaidstate)
    Switch mSwitchPrepaidState;

    @BindView(R.id.text_prepaidsum)
    AppCompatTextView mTextPrepaidSum;

    @BindView(R.id.switch_initpaymentstate)
    Switch mSwitchInitPaymentState;

    @BindView(R.id.text_initpaymentsum)
    AppCompatTextView mTextInitPaymentSum;

    @BindView(R.id.switch_teamfeestate)
    Switch mSwitchTeamFeeState;

    @BindView(R.id.text_teamfeesum)
    AppCompatTextView mTextTeamFeeSum;

    /**
     * Shows only a "selected" label after a pick; the photo path itself is kept in `closedOrder`.
     */
    @BindView(R.id.text_teamfeepic)
    AppCompatTextView mTvTeamFeePic;

    @BindView(R.id.text_dealtransactionpic)
    AppCompatTextView mTvDealTransactionPic;

    @BindView(R.id.text_dealsignpic)
    AppCompatTextView mTvDealSignPic;

    @BindView(R.id.text_userinfo)
    AppCompatTextView mTextUserInfo;

    @BindView(R.id.text_house_info)
    AppCompatTextView mTextHouseInfo;

    public DealFillCloseOrderActivity() {
    }

    /**
     * Adds no extras, so no order key reaches this screen and `closedOrder` keeps its default
     * empty instance.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DealFillCloseOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // With the key absent, the empty default order stays in place instead of being replaced
        // with a null read from the bundle.
        if (!bundle.containsKey(AppConstants.BUNDLE_ARG_KEY_CLOSEDORDER)) {
            return;
        }
        closedOrder = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_CLOSEDORDER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_fill_closedorder;
    }

    @Override
    protected void initView() {
        // Created here, before any click can reach `handleAddFillCustomer`, which depends on it.
        activityStateManager = new ActivityStateManager();
        // Turning a switch off clears its sum text. That way the view matches the order, whose sum
        // becomes 0 at submit, and a switch turned back on starts blank.
        mSwitchInitPaymentState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                closedOrder.setInitPaymentState(isCheck);
                mTextInitPaymentSum.setEnabled(isCheck);
                if (!isCheck) {
                    mTextInitPaymentSum.setText("");
                }
            }
        });

        mSwitchPrepaidState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                closedOrder.setPrepaidState(isCheck);
                mTextPrepaidSum.setEnabled(isCheck);
                if (!isCheck) {
                    mTextPrepaidSum.setText("");
                }
            }
        });

        // Team fee also owns a photo. Turning it off clears both the sum and the stored photo
        // path, so an earlier photo cannot pass the team-fee check at submit.
        mSwitchTeamFeeState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                closedOrder.setTeamFeeState(isCheck);
                mTextTeamFeeSum.setEnabled(closedOrder.isTeamFeeState());
                mTvTeamFeePic.setEnabled(closedOrder.isTeamFeeState());
                if (!isCheck) {
                    mTextTeamFeeSum.setText("");
                    mTvTeamFeePic.setText("");
                    closedOrder.setTeamFeePicPath("");
                }
            }
        });
        // Runs after the listeners are in place, so `setChecked` in `initUi` fires them when a
        // loaded state differs from the switch default. For example, a loaded `prepaidState` of
        // true flips the switch on, and the listener enables the sum view.
        initUi();
    }

    /**
     * Runs only when the customer name is non-empty, so a blank order keeps the layout's
     * placeholder. It reads the customer and house without null checks.
     */
    private void updateReportClientTextView(){
        if(closedOrder.getCustomer().getName() != null && !closedOrder.getCustomer().getName().isEmpty()){
            String reportInfo = getResources().getString(R.string.lookhouse_fillcustomer_info,
                    closedOrder.getCustomer().getName(), closedOrder.getCustomer().getPhoneNumber(),
                    closedOrder.getHouse().getName());
            mTextFillClientInfo.setText(reportInfo);
        }
    }

    private  void initUi(){
        // 报备客户
        updateReportClientTextView();

        // 成交客户
        if(closedOrder.getCustomer() != null){
            // Shows the order's own customer in the deal-customer row, the same row the
            // add-customer result fills.
            updateCustomerInfo(closedOrder.getCustomer());
        }

        // 房间号码
        mTextRoomNumber.setText(closedOrder.getRoomNumber());

        // 成交时间
        if(closedOrder.getDealDate() != null && closedOrder.getDealDate().length() > 0) {
            mTextDealDate.setText(closedOrder.getDealDate());
        }

        // An area of 0 or less counts as not set and leaves the view blank.
        if(closedOrder.getHouseAreaSize() > 0) {
            mTextHoseAreaSize.setText(String.valueOf(closedOrder.getHouseAreaSize()));
        }

        // `setChecked` fires the listener only on a real change. The explicit `setEnabled` after
        // each pair covers the case where the switch already matched and no listener ran.
        mSwitchPrepaidState.setChecked(closedOrder.isPrepaidState());
        if(closedOrder.isPrepaidState()) {
            mTextPrepaidSum.setText(String.valueOf(closedOrder.getPrepaidMoney()));
        }
        mTextPrepaidSum.setEnabled(closedOrder.isPrepaidState());

        mSwitchInitPaymentState.setChecked(closedOrder.isInitPaymentState());
        if(closedOrder.isInitPaymentState()) {
            mTextInitPaymentSum.setText(String.valueOf(closedOrder.getInitPaymentSum()));
        }
        mTextInitPaymentSum.setEnabled(closedOrder.isInitPaymentState());

        mSwitchTeamFeeState.setChecked(closedOrder.isTeamFeeState());
        if(closedOrder.isTeamFeeState()) {
            mTextTeamFeeSum.setText(String.valueOf(closedOrder.getTeasFeeSum()));
        }

        mTextTeamFeeSum.setEnabled(closedOrder.isTeamFeeState());
        mTvTeamFeePic.setEnabled(closedOrder.isTeamFeeState());
    }

    @Override
    protected void initData() {
        // Clears the customer from any earlier use, so the row shows only a customer added on this
        // screen.
        customer = null;
    }

    @Override
    @OnClick({R.id.frame_fillcloseorder__addcustomer,
            R.id.frame_fillcloseorder__dealdate,
            R.id.frame_fillcloseorder_add_fillclient,
            R.id.frame_fillcloseorder_selectHouse,
            R.id.text_prepaidsum,
            R.id.text_initpaymentsum,
            R.id.text_teamfeesum,
            R.id.text_teamfeepic,
            R.id.text_dealtransactionpic,
            R.id.text_dealsignpic,
            R.id.text_roomnumber,
            R.id.text_houseareasize,
            R.id.btSubmit})
    public void onClick(View view) {
        // Every bound view comes here. Pickers and editors return through `onActivityResult`,
        // except the date dialog, which writes its view directly.
        switch (view.getId()) {
            case R.id.frame_fillcloseorder_selectHouse:
                handleSelectHouse();
                break;
            case R.id.frame_fillcloseorder_add_fillclient:
                handleAddFillCustomer();
                break;
            case R.id.frame_fillcloseorder__addcustomer:
                handleAddCustomer();
                break;
            case R.id.frame_fillcloseorder__dealdate:
                handleDealDate();
                break;
            case R.id.text_teamfeepic:
                // The team-fee photo can be picked only while the team-fee switch is on.
                if(closedOrder.isTeamFeeState()){
                    handleTeamFeePic();
                }
                break;
            case R.id.text_dealtransactionpic:
                handlerTransactionPic();
                break;
            case R.id.text_dealsignpic:
                handleDealSignPic();
                break;
            case R.id.text_roomnumber:
            {
                // The current text is passed so the editor opens with the existing value.
                String contentStr = StringUtil.requireNonNull(mTextRoomNumber.getText().toString());
                // All field editors share request code ACTIVITY_REQUEST_USER_INFO; the view id passed
                // last tells the results apart.
                ModifyUserInfoActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_USER_INFO, UserInfoType.ROOMNUMBER,
                        contentStr, R.id.text_roomnumber);
                break;
            }
            case R.id.text_houseareasize:
            {
                String contentStr = StringUtil.requireNonNull(mTextHoseAreaSize.getText().toString());
                ModifyUserInfoActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_USER_INFO, UserInfoType.AREASIZE,
                        contentStr, R.id.text_houseareasize);
                break;
            }
            // The sum editors open only while their switch is on, matching the enabled state set
            // by the listeners.
            case R.id.text_prepaidsum:
                if(closedOrder.isPrepaidState()){
                    String contentStr = StringUtil.requireNonNull(mTextPrepaidSum.getText().toString());
                    ModifyUserInfoActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_USER_INFO, UserInfoType.PREPAIDSUM,
                            contentStr, R.id.text_prepaidsum);
                }
                break;
            case R.id.text_initpaymentsum:
                if(closedOrder.isInitPaymentState()){
                    String contentStr = StringUtil.requireNonNull(mTextInitPaymentSum.getText().toString());
                    ModifyUserInfoActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_USER_INFO, UserInfoType.INITPAYSUM,
                            contentStr, R.id.text_initpaymentsum);
                }
                break;
            case R.id.text_teamfeesum:
                if(closedOrder.isTeamFeeState()){
                    String contentStr = StringUtil.requireNonNull(mTextTeamFeeSum.getText().toString());
                    ModifyUserInfoActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_USER_INFO, UserInfoType.TEAMFEESUM,
                            contentStr, R.id.text_teamfeesum);
                }
                break;
            case R.id.btSubmit:
                handleSubmit();
                break;
        }
    }

    /**
     * Sends an edited value back to the view that launched the editor, chosen by the "resId"
     * extra. The default -1 matches no case, so a result without it is ignored. Only the views
     * change; `closedOrder` takes these values at submit.
     */
    private void handleUpdateTextView(Intent intent){
        String outputValue = StringUtil.requireNonNull(intent.getStringExtra("outputValue"));
        switch (intent.getIntExtra("resId", -1)){
            case R.id.text_roomnumber:

                mTextRoomNumber.setText(outputValue);
                break;
            case R.id.text_houseareasize:
                mTextHoseAreaSize.setText(outputValue);
                break;
            case R.id.text_prepaidsum:
                mTextPrepaidSum.setText(outputValue);
                break;
            case R.id.text_initpaymentsum:
                mTextInitPaymentSum.setText(outputValue);
                break;
            case R.id.text_teamfeesum:
                mTextTeamFeeSum.setText(outputValue);
                break;
        }
    }
    /**
     * A tap while the picker is still open is ignored. The busy state ends when any result for
     * this code arrives.
     */
    private void handleAddFillCustomer() {
        if (activityStateManager.isBusy(AppConstants.ACTIVITY_REQUEST_SELECT_FILLCUSTOMER)){
            return;
        }

        activityStateManager.setActivityCmdState(AppConstants.ACTIVITY_REQUEST_SELECT_FILLCUSTOMER, ActivityState.BUSY);
        CustomerSelectFillOrdersActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_SELECT_FILLCUSTOMER);
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns. Fields copied
     * before that point stay in `closedOrder`; for example, with room "1203", a date set and an
     * empty area, room and date are stored and the area toast stops the submit.
     */
    private void handleSubmit() {
        String fillCustomerStr = StringUtil.requireNonNull(mTextFillClientInfo.getText().toString());
        if (fillCustomerStr.isEmpty()) {
            showToast("请选择报备客户");
            return;
        }

        // 房间号
        String roomNumber = mTextRoomNumber.getText().toString();
        if(roomNumber == null || roomNumber.length() == 0) {
            showToast("请输入房间号码");
            return;
        }
        closedOrder.setRoomNumber(mTextRoomNumber.getText().toString());

        String dealDate = mTextDealDate.getText().toString();
        if(dealDate == null || dealDate.length() == 0) {
            showToast("请选择时间");
            return;
        }
        closedOrder.setDealDate(dealDate);

        String houseAreaSize = mTextHoseAreaSize.getText().toString();
        if(houseAreaSize == null || houseAreaSize.length() == 0) {
            showToast("请输入建筑面积");
            return;
        }
        // The area comes from the editor's text as an integer.
        closedOrder.setHouseAreaSize(Integer.valueOf(houseAreaSize));

        // A switched-off payment is stored as 0, whatever text the view holds.
        if(closedOrder.isPrepaidState()) {
            String prepaidSum = mTextPrepaidSum.getText().toString();
            if(prepaidSum == null || prepaidSum.length() == 0) {
                showToast("请输入订金金额");
                return;
            }
            closedOrder.setPrepaidMoney(Integer.valueOf(prepaidSum));
        }else{
            closedOrder.setPrepaidMoney(0);
        }

        if(closedOrder.isInitPaymentState()) {
            String initPaymentSum = mTextInitPaymentSum.getText().toString();
            if(initPaymentSum == null || initPaymentSum.length() == 0) {
                showToast("请输入首付金额");
                return;
            }
            closedOrder.setInitPaymentSum(Integer.valueOf(initPaymentSum));
        } else{
            closedOrder.setInitPaymentSum(0);
        }

        // Team fee needs both a sum and a photo path, and the sum is stored only after both checks
        // pass.
        if(closedOrder.isTeamFeeState()) {
            String teamFeeSum = mTextTeamFeeSum.getText().toString();
            if(teamFeeSum == null || teamFeeSum.length() == 0) {
                showToast("请输入团费金额");
                return;
            }
            if(closedOrder.getTeamFeePicPath().isEmpty()){
                showToast("请添加团费刷卡凭证照片");
                return;
            }

            closedOrder.setTeasFeeSum(Integer.valueOf(teamFeeSum));
        } else{
            closedOrder.setTeasFeeSum(0);
        }

        // The transaction and signing photos are always required, whatever the switches say.
        if(closedOrder.getDealTransactionPicPath().isEmpty()){
            showToast("请添加成交确认单照片");
            return;
        }

        if(closedOrder.getDealSignPicPath().isEmpty()){
            showToast("请添加合同照片");
            return;
        }

        // The wait dialog stays up until the handler's `onSuccess` or `onFail` hides it.
        showWaitDialog();
        DealManager.getInstance().apiAddEditDealDone(this,closedOrder,
                new AddEditDealDoneHttpResponseHandler(this));
    }

    /**
     * Its result, request code ACTIVITY_REQUEST_ADD_CLOSE_ORDER_SUCCESS, is what closes this screen
     * with the saved order.
     */
    protected void ShowSuccess(){
        DealAddCloseOrderSuccessActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_ADD_CLOSE_ORDER_SUCCESS);
    }

    /**
     * Opens the photo picker with a limit of one and the current path in the array. The other two
     * photo methods follow the same pattern with their own request codes.
     */
    private void handleTeamFeePic(){
        SelectPhotosActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_TEAMFEE_PHOTO, "上传团费刷卡凭证", 1, new String[]{closedOrder.getTeamFeePicPath()});
    }

    private void handleDealSignPic(){
        SelectPhotosActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_DEALSIGN_PHOTO, "上传合同照片或者刷卡凭证", 1, new String[]{closedOrder.getDealSignPicPath()});
    }

    private void handlerTransactionPic(){
        SelectPhotosActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_DEALTRANSACTION_PHOTO, "上传成交确认单", 1, new String[]{closedOrder.getDealTransactionPicPath()});
    }

    private void handleAddCustomer() {
        CustomerAddCustomerActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_ADD_CUSTOMER);
    }

    /**
     * The dialog opens on the current date. A pick earlier than today is rejected with a toast,
     * and the previous text stays.
     */
    private void handleDealDate(){
        final Calendar calendar=Calendar.getInstance();
        int y=calendar.get(Calendar.YEAR);
        int m=calendar.get(Calendar.MONTH);
        int d=calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog=new DatePickerDialog(this, 0, (DatePicker dp, int year, int month, int dayOfMonth) -> {

            if (DateUtils.IsEarlyToday(year, month, dayOfMonth)) {
                showToast(getResources().getString(R.string.can_not_early_today));
                return;
            }

            // The picker's month starts at 0, hence the +1, and there is no zero padding: month
            // index 2 and day 5 of year Y show as "Y-3-5".
            mTextDealDate.setText(String.format("%d-%d-%d", year, (month + 1), dayOfMonth));
        }, y, m, d);
        dialog.show();
    }

    private void handleSelectHouse() {

    }

    /**
     * Does nothing on null. Otherwise shows the customer's name and phone in the user-info row.
     */
    private void updateCustomerInfo(Customer customer) {
        if (customer == null) {
            return;
        }


        String userInfoStr = StringUtil.requireNonNull(
                getResources().getString(R.string.fillcustom_userinfo, customer.getName(),
                customer.getPhoneNumber()));

        mTextUserInfo.setText(userInfoStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Sets the code back to idle for every return, cancels included, so a picker closed with
        // back can be opened again.
        activityStateManager.setActivityCmdState(requestCode, ActivityState.IDLE);
        switch (requestCode) {
            case AppConstants.ACTIVITY_REQUEST_ADD_CUSTOMER:
                if (resultCode == Activity.RESULT_OK) {
                    customer = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
                    updateCustomerInfo(customer);
                }
                break;
            case AppConstants.ACTIVITY_REQUEST_SELECT_FILLCUSTOMER: {

                if (resultCode == Activity.RESULT_OK) {
                    // Copies the report customer's id, customer, house and house id into the
                    // order, then refreshes the report line from the new values.
                    fillCustomer = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_FILL_CUSTOMER);
                    closedOrder.setFillCustomerId(fillCustomer.getId());
                    closedOrder.setCustomer(fillCustomer.getCustomer());
                    closedOrder.setHouse(fillCustomer.getHouse());
                    closedOrder.setHouseId(fillCustomer.getHouse().getId());
                    updateReportClientTextView();
                }
                break;
            }
            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // Reads a house count for the label and an id list from the extras; it does
                    // nothing unless the result is OK.
                    int houseCount = bundle.getInt("result");
                    selectHouseList = data.getIntegerArrayListExtra("houseList");
                    String houseInfo = getResources().getString(R.string.house_info, houseCount);
                    mTextHouseInfo.setText(houseInfo);
                }
                break;
            }
            case AppConstants.ACTIVITY_REQUEST_TEAMFEE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first path is kept, matching the one-photo limit the pickers were
                    // opened with.
                    String[] imagePathList = SelectPhotosActivity.getImagePathList(data);
                    closedOrder.setTeamFeePicPath(imagePathList[0]);
                    mTvTeamFeePic.setText(getResources().getString(R.string.has_select_pic));
                }
                break;
            case AppConstants.ACTIVITY_REQUEST_DEALTRANSACTION_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    String[] imagePathList = SelectPhotosActivity.getImagePathList(data);
                    closedOrder.setDealTransactionPicPath(imagePathList[0]);
                    mTvDealTransactionPic.setText(getResources().getString(R.string.has_select_pic));

                }
                break;
            case AppConstants.ACTIVITY_REQUEST_DEALSIGN_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    String[] imagePathList = SelectPhotosActivity.getImagePathList(data);
                    closedOrder.setDealSignPicPath(imagePathList[0]);
                    mTvDealSignPic.setText(getResources().getString(R.string.has_select_pic));
                }
                break;
            // shared request code of all ModifyUserInfoActivity edits
            case AppConstants.ACTIVITY_REQUEST_USER_INFO:
            {
                if (resultCode == Activity.RESULT_OK) {
                    handleUpdateTextView(data);
                }
                break;
            }
            // Acts on any result code. Leaving the success screen in any way ends this screen with
            // RESULT_OK and the saved order.
            case AppConstants.ACTIVITY_REQUEST_ADD_CLOSE_ORDER_SUCCESS: {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CLOSEDORDER, closedOrder);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    /**
     * As an inner class it calls the activity's own wait-dialog and toast methods. It keeps the
     * context only for the prompt dialog.
     */
    class AddEditDealDoneHttpResponseHandler extends HttpResponseHandler {
        private Context context;

        AddEditDealDoneHttpResponseHandler(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();

            // A received response can still report failure. In that case a prompt dialog appears
            // and the form stays open for changes.
            if (response.isSuccess()) {
                ShowSuccess();
            } else {
                DialogUtil.showPromptDialog(context, response);
            }
        }

        @Override
        public void onFail(String errorMessage) {
            // A failed request hides the wait dialog and shows the error message as a toast,
            // leaving the form as it was.
            hideWaitDialog();
            showToast(errorMessage);
        }
    }
}
