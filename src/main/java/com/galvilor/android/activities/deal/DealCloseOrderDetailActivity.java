/*
 * Shows a closed deal order read-only and opens an editor for it. A caller passes the order in the
 * launch bundle and getBundleData stores it. initView then disables the switches and fills every
 * field from the order through initUi, loading any non-empty picture paths with Glide. The edit
 * menu action starts DealCloseOrderEditActivity with the same order. When that returns RESULT_OK,
 * this screen passes the editor's result intent on to its own caller and closes.
 */
package com.galvilor.android.activities.deal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.model.ClosedOrder;
import com.galvilor.android.model.Customer;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.StringUtil;

public class DealCloseOrderDetailActivity extends BaseActivity {

    /**
     * Starts as an empty order, which startActivity (no extras) leaves in place; a launch bundle
     * replaces it.
     */
    private ClosedOrder closedOrder = new ClosedOrder();
    @BindView(R.id.text_fillclient_info)
    AppCompatTextView mTextFillClientInfo;
    @BindView(R.id.text_house_info)
    AppCompatTextView mTextHouseInfo;
    @BindView(R.id.text_userinfo)
    AppCompatTextView mTextUserInfo;
    @BindView(R.id.text_roomnumber)
    AppCompatTextView mTextRoomNumber;
    @BindView(R.id.text_dealdate)
    AppCompatTextView mTextDealDate;
    @BindView(R.id.text_houseareasize)
    AppCompatTextView mTextHoseAreaSize;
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
    @BindView(R.id.avatar_teamfeepic)
    AppCompatImageView mImvTeamFeePic;
    @BindView(R.id.avatar_transactionpic)
    AppCompatImageView mImvTTransactionPic;
    @BindView(R.id.avatar_signpic)
    AppCompatImageView mImvSignPic;

    /**
     * Does not start for a result, so a result this screen sets after an edit has no caller to
     * receive it.
     */
    public static void startActivity(Context contex) {
        Intent intent = new Intent(contex, DealCloseOrderDetailActivity.class);
        contex.startActivity(intent);
    }

    /**
     * The order travels as a Parcelable under BUNDLE_ARG_KEY_CLOSEDORDER, the same key
     * getBundleData reads back.
     */
    public static void startActivityForResult(Activity activity, int requestCode, ClosedOrder closedOrder) {
        Intent intent = new Intent(activity.getBaseContext(), DealCloseOrderDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CLOSEDORDER, closedOrder);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // initUi reads closedOrder without a null check, so a launch bundle must always carry an
        // order.
        closedOrder = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_CLOSEDORDER);
    }

    /**
     * Fills lookhouse_fillcustomer_info with the customer's name, phone number and the house name,
     * in that argument order; the order must carry both a customer and a house, since both are
     * dereferenced.
     */
    private void updateReportClientTextView() {
        String strClientData = getResources().getString(
                R.string.lookhouse_fillcustomer_info,
                closedOrder.getCustomer().getName(),
                closedOrder.getCustomer().getPhoneNumber(),
                closedOrder.getHouse().getName());
        mTextFillClientInfo.setText(strClientData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_closedorder_detail;
    }

    @Override
    protected void initView() {
        //默认不能更改，仅有编辑才能更改
        mSwitchPrepaidState.setEnabled(false);
        mSwitchInitPaymentState.setEnabled(false);
        mSwitchTeamFeeState.setEnabled(false);
        // initUi reads closedOrder, which getBundleData replaces from the launch bundle, and
        // writes into the bound views.
        initUi();
    }
    @Override
    protected void initData() {

    }

    private void updateCustomerInfo(Customer customer) {
        // A missing customer leaves the user-info view at its layout text instead of failing.
        if(customer == null){
            return;
        }

        String strUserInfo = getResources().getString(R.string.fillcustom_userinfo, customer.getName(), customer.getPhoneNumber());
        strUserInfo = StringUtil.requireNonNull(strUserInfo);

        mTextUserInfo.setText(strUserInfo);
    }

    private void initUi() {
        //房源
        updateReportClientTextView();

        //客户
        updateCustomerInfo(closedOrder.getCustomer());
        // Each field is disabled after it is filled so the screen stays read-only; changes go
        // through the edit screen.
        mTextUserInfo.setEnabled(false);

        //房号
        mTextRoomNumber.setText(closedOrder.getRoomNumber());
        mTextRoomNumber.setEnabled(false);

        //签约时间
        mTextDealDate.setText(closedOrder.getDealDate());

        //面积
        mTextHoseAreaSize.setText(String.valueOf(closedOrder.getHouseAreaSize()));
        mTextHoseAreaSize.setEnabled(false);

        //预付款状态
        mSwitchPrepaidState.setChecked(closedOrder.isPrepaidState());
        mSwitchPrepaidState.setEnabled(false);

        //预付款额度
        if (closedOrder.isPrepaidState()) {
            // The amount is shown only when its state switch is on; otherwise the sum view keeps
            // its layout text. The same rule holds for the initial payment and team fee below.
            mTextPrepaidSum.setText(String.valueOf(closedOrder.getPrepaidMoney()));
        }
        mTextPrepaidSum.setEnabled(false);

        //首付状态
        mSwitchInitPaymentState.setChecked(closedOrder.isInitPaymentState());
        mSwitchInitPaymentState.setEnabled(false);

        //首付款额度
        if (closedOrder.isInitPaymentState()) {
            mTextInitPaymentSum.setText(String.valueOf(closedOrder.getInitPaymentSum()));
        }
        mTextInitPaymentSum.setEnabled(false);

        //团队补款状态
        mSwitchTeamFeeState.setChecked(closedOrder.isTeamFeeState());
        mSwitchTeamFeeState.setEnabled(false);

        //团队补款额度
        if (closedOrder.isTeamFeeState()) {
            mTextTeamFeeSum.setText(String.valueOf(closedOrder.getTeasFeeSum()));
        }
        mTextTeamFeeSum.setEnabled(false);

        //团队补款图片
        if(!closedOrder.getTeamFeePicPath().isEmpty()){
            // An empty path skips loading, so the image view keeps its layout picture.
            showAvatar(mImvTeamFeePic, closedOrder.getTeamFeePicPath());
        }

        //交易照片
        if(!closedOrder.getDealTransactionPicPath().isEmpty()){
            showAvatar(mImvTTransactionPic, closedOrder.getDealTransactionPicPath());
        }

        //签约照片
        if(!closedOrder.getDealSignPicPath().isEmpty()){
            showAvatar(mImvSignPic, closedOrder.getDealSignPicPath());
        }
    }

    /**
     * 显示图片
     */
    private void showAvatar(AppCompatImageView mAvatar, String url) {
        // Repeats the empty check because showAvatar takes any path; Glide loads the URL into the
        // view with the shared request options.
        if (!StringUtil.isEmpty(url)) {
            RequestOptions options = CommonUtil.getRequestOptions();
            Glide.with(this).load(url).apply(options).into(mAvatar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_edit) {
            handleEdit();
        }

        // The edit action is still passed to super after it has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case AppConstants.ACTIVITY_REQUEST_CLOSEORDER_EDIT:
                // A cancelled edit or any other request code leaves this screen open, showing the
                // order as it was before editing.
                if (resultCode == RESULT_OK) {
                    // Forwarding the editor's intent unchanged gives this screen's caller the same
                    // data the editor returned; finishing then drops the out-of-date detail view.
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    private void handleEdit() {
        // Passes the order currently shown, so the editor starts from the same values.
        DealCloseOrderEditActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_CLOSEORDER_EDIT, closedOrder);
    }
}
