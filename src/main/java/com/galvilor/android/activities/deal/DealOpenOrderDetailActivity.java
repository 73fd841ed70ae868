/*
 * Shows a read-only view of one OpenOrder that arrives in the launch bundle, filling text views
 * and turned-off switches from it. The failure-cause memo opens in a dialog where it cannot be
 * edited. The edit menu item starts DealOpenOrderEditActivity. When that screen returns RESULT_OK,
 * this screen passes the result on to its own caller and closes. initView expects openOrder to
 * already hold the bundle's order; otherwise the empty default order is shown.
 */
package com.galvilor.android.activities.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.OpenOrder;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.CleanableEditText;

public class DealOpenOrderDetailActivity extends BaseActivity {
    private static final int INVALID = -1;
    @BindView(R.id.text_fillclient_info)
    AppCompatTextView mTextFillClientInfo;
    @BindView(R.id.text_house_info)
    AppCompatTextView mTextHouseInfo;
    @BindView(R.id.text_userinfo)
    AppCompatTextView mTextUserInfo;
    @BindView(R.id.text_faildcausememo)
    AppCompatTextView mTextFailedCauseMemo;
    @BindView(R.id.switch_changeotherproject)
    Switch mSwitchChangeOtherProject;
    @BindView(R.id.switch_registerlookhouseparty)
    Switch mSwitchFillLookHouseParty;
    @BindView(R.id.text_filllookhouseparty)
    AppCompatTextView mTextLookHouseParty;
    @BindView(R.id.text_folowupdate)
    AppCompatTextView mTextFollowUpDate;
    /**
     * Starts as an empty order so the field is not null when the bundle has no order key.
     */
    private OpenOrder openOrder = new OpenOrder();
    private Customer customer;
    /**
     * A copy of the failure-cause memo taken in initView, which is what the memo dialog shows.
     */
    private String mMemoInfo;

    /**
     * Puts the order into the bundle as a Parcelable; the caller gets the outcome in
     * onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, OpenOrder openOrder) {
        Intent intent = new Intent(activity.getBaseContext(), DealOpenOrderDetailActivity.class);
        Bundle args = new Bundle();
        args.putParcelable(AppConstants.BUNDLE_ARG_KEY_OPENORDER, openOrder);
        intent.putExtras(args);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_openorder_detail;
    }

    @Override
    protected void getBundleData(Bundle args) {

        // The order is replaced only when the key is present; otherwise the empty default stays.
        if (args.containsKey(AppConstants.BUNDLE_ARG_KEY_OPENORDER)) {
            this.openOrder = args.getParcelable(AppConstants.BUNDLE_ARG_KEY_OPENORDER);
        }
    }

    /**
     * Fills the name and phone number into a formatted string resource; a null customer leaves the
     * text as it was.
     */
    private void updateCustomerInfo(Customer customer) {
        if (customer == null) {
            return;
        }
        String name = customer.getName();
        String phoneNumber = customer.getPhoneNumber();

        String text = getResources().getString(R.string.fillcustom_userinfo, name, phoneNumber);
        text = StringUtil.requireNonNull(text);
        mTextUserInfo.setText(text);
    }

    @Override
    protected void initView() {
        // The memo is read before initUi, so the dialog shows the value the order had when the
        // screen opened.
        mMemoInfo = openOrder.getFailedCauseMemo();
        initUi();
    }

    @Override
    protected void initData() {
    }

    private void updateReportClientTextView() {
        // Like the user-info text, an order without a customer leaves this text unchanged.
        if (openOrder.getCustomer() == null) {
            return;
        }
        String name = openOrder.getCustomer().getName();
        String phoneNumber = openOrder.getCustomer().getPhoneNumber();
        // An order with a customer must also have a house, because getHouse() is used without a
        // null check.
        String houseName = openOrder.getHouse().getName();
        String reportClientString = getResources().getString(R.string.lookhouse_fillcustomer_info, name, phoneNumber, houseName);
        mTextFillClientInfo.setText(reportClientString);
    }

    private void initUi() {
        updateReportClientTextView();
        if (openOrder.getCustomer() != null) {
            updateCustomerInfo(openOrder.getCustomer());
        }
        mSwitchChangeOtherProject.setChecked(openOrder.isChangeOtherProject());
        // Each switch shows the order's flag but is then disabled, so the user cannot change it
        // here.
        mSwitchChangeOtherProject.setEnabled(false);

        mSwitchFillLookHouseParty.setChecked(openOrder.isRegisterLookHouseParty());
        mSwitchFillLookHouseParty.setEnabled(false);

        // Without a follow-up date, the layout's own text stays in place.
        if (openOrder.getFollowupDate() != null) {
            mTextFollowUpDate.setText(openOrder.getFollowupDate());
        }

        // getFailedCauseMemo() must not be null here. An empty memo disables the label, so Android
        // sends it no clicks and the dialog cannot open; a non-empty memo shows a fixed marker
        // label.
        if(!openOrder.getFailedCauseMemo().isEmpty()){
            mTextFailedCauseMemo.setText("已备注");
        }else{
            mTextFailedCauseMemo.setEnabled(false);
        }

        // The order must have a look-house-party object; its order id is shown only when it is not
        // empty.
        if(!StringUtil.isEmpty(openOrder.getLookHouseParty().getOrderId())){
            mTextLookHouseParty.setText(openOrder.getLookHouseParty().getOrderId());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item starts the editor, but the call still goes on to super for its default
        // handling.
        if (item.getItemId() == R.id.action_edit) {
            handleEdit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the memo label is wired to this handler; other ids fall through to the default case.
     */
    @OnClick({R.id.text_faildcausememo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_faildcausememo: {
                handleFailedCauseMemo();
            }
            break;
            default:
                break;
        }
    }


    private void handleFailedCauseMemo() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_customer_memo, null);
        CleanableEditText editText = view.findViewById(R.id.DialogMemo);

        // If the dialog layout has no DialogMemo view or there is no memo, the field stays empty
        // and enabled.
        if (editText != null && mMemoInfo != null) {
            editText.setText(mMemoInfo);
            editText.setEnabled(false);
        }

        dialog.setTitle(getResources().getString(R.string.dialog_custom_memo_title));
        dialog.setView(view);
        // The positive button has no action of its own; pressing it only closes the dialog.
        dialog.setPositiveButton("确定", (dialog1, which) -> {

        });
        dialog.show();
    }

    private void handleEdit() {
        // The request code ACTIVITY_REQUEST_OPENORDER_EDIT must match the check in onActivityResult.
        DealOpenOrderEditActivity.startActivityForResult(DealOpenOrderDetailActivity.this, AppConstants.ACTIVITY_REQUEST_OPENORDER_EDIT, openOrder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit keeps this screen open; a successful edit passes the editor's data to
        // this screen's caller and closes, so the caller sees the change.
        if (requestCode == AppConstants.ACTIVITY_REQUEST_OPENORDER_EDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
