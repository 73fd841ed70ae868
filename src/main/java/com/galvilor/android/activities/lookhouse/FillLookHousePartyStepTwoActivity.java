/*
 * Collects the second step of a house-viewing record (viewer and partner ID details, room type,
 * payment state, payment proof, memo and linked report client) and returns the updated
 * LookHouseParty as the activity result. The party arrives in the launch bundle. Two
 * GetPeopleIdInfoFragment instances edit the viewer and the partner, and the radio listeners write
 * room type and payment ids straight into the party. The memo and the fragments' people info are
 * copied into the party only at submit, after validation passes.
 */
package com.galvilor.android.activities.lookhouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerSelectFillOrdersActivity;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.fragments.GetPeopleIdInfoFragment;
import com.galvilor.android.model.ActivityStateManager;
import com.galvilor.android.model.FillCustomer;
import com.galvilor.android.model.LookHouseParty;
import com.galvilor.android.model.PeopleIdInfo;
import com.galvilor.android.model.emulator.ActivityState;
import com.galvilor.android.model.emulator.PaymentState;
import com.galvilor.android.model.emulator.RoomType;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.CleanableEditText;

import org.json.JSONArray;
import org.json.JSONObject;

public class FillLookHousePartyStepTwoActivity extends BaseActivity {
    @BindView(R.id.radiogroup_payment)
    RadioGroup mRadioGroupPayment;
    @BindView(R.id.radiogroup_roomtype)
    RadioGroup mRadioGroupRoomType;
    @BindView(R.id.text_upload_paymentimg)
    AppCompatTextView mTvUploadPaymentImg;
    @BindView(R.id.text_memo_msg)
    AppCompatTextView mTextMemMessage;
    @BindView(R.id.text_filllookhouse_reportclientid)
    AppCompatTextView mTvReportClientId;

    /**
     * Placeholders only: handleSubmit overwrites both with whatever the two fragments hold at
     * submit time.
     */
    PeopleIdInfo peopleIdInfo = new PeopleIdInfo();
    PeopleIdInfo partnerIdInfo = new PeopleIdInfo();

    private GetPeopleIdInfoFragment getPeopleIdInfoFragment;
    private GetPeopleIdInfoFragment getPartnerInfoFragment;

    /**
     * Marks which child-activity requests are in flight, so a second tap cannot launch the same
     * screen twice before its result returns.
     */
    private ActivityStateManager activityStateManager;

    /**
     * Replaced by the parcel from the launch bundle when one is passed, otherwise this empty party
     * is edited.
     */
    private LookHouseParty lookHouseParty = new LookHouseParty();
    private String PaymentImagePath = "";
    private FillCustomer fillCustomer = new FillCustomer();
    /**
     * Working copy of the memo. The dialog edits it and handleSubmit writes it into the party, so
     * cancelling the dialog leaves the party untouched.
     */
    private String mMemoInfo;

    /**
     * True once the party already carries a report client id. The report client row is then
     * locked, both disabled and ignored in onClick.
     */
    private boolean isEditMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lookhouse_filllookhouseparty_step_two_new;
    }

    /**
     * The party is put in the bundle only when non-null. With no key, getBundleData keeps the
     * default empty party.
     */
    public static void startActivityForResult(Activity context, int requestCode, LookHouseParty lookHouseParty) {
        Intent it = new Intent(context.getBaseContext(), FillLookHousePartyStepTwoActivity.class);
        Bundle bundle = new Bundle();
        if (lookHouseParty != null) {
            bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER, lookHouseParty);
        }
        it.putExtras(bundle);
        context.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One Bundle variable is reused, but each block assigns a fresh Bundle, so the two
        // fragments never share arguments.
        Bundle args;

        {
            args = new Bundle();
            getPeopleIdInfoFragment = new GetPeopleIdInfoFragment();
            // The container id doubles as the fragment's identity. onActivityResult matches it
            // against Fragment.getId(), which returns the container id for a fragment added with
            // replace.
            args.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, R.id.framelayout_lookhouse_host_info);
            args.putParcelable(AppConstants.BUNDLE_ARG_KEY_PEOPLEINFO, lookHouseParty.getMajorPeopleInfo());
            getPeopleIdInfoFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout_lookhouse_host_info, getPeopleIdInfoFragment)
                    .commit();
        }

        {
            args = new Bundle();
            getPartnerInfoFragment = new GetPeopleIdInfoFragment();
            args.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, R.id.framelayout_lookhouse_partner_info);
            // The partner list may be empty for a new party. A null people info then reaches the
            // fragment instead of an index error on get(0).
            if (lookHouseParty.getPartnerPeopleInfo().size() > 0) {
                args.putParcelable(AppConstants.BUNDLE_ARG_KEY_PEOPLEINFO,
                        lookHouseParty.getPartnerPeopleInfo().get(0));
            } else {
                args.putParcelable(AppConstants.BUNDLE_ARG_KEY_PEOPLEINFO, null);
            }
            getPartnerInfoFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout_lookhouse_partner_info, getPartnerInfoFragment)
                    .commit();
        }
    }

    @Override
    protected void initView() {
        activityStateManager = new ActivityStateManager();

        // Radio button tags carry the enum names. Only the payment state id is stored here; check(-1)
        // reports no button, which leaves the party's state as it is.
        mRadioGroupPayment.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == View.NO_ID) return;
            PaymentState paymentState = PaymentState
                    .StringToPaymentState((String) findViewById(i).getTag());
            RoomType roomType = RoomType
                    .StringToRoomType((String) findViewById(i).getTag());
            this.lookHouseParty.setPaymentStateId(paymentState.getId());
        });
        mRadioGroupRoomType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RoomType roomType = RoomType
                        .StringToRoomType((String) findViewById(i).getTag());
                lookHouseParty.setRoomTypeId(roomType.getId());
            }
        });

        // An existing report client id means editing a saved party. Its customer is fetched from
        // the server and re-selection is disabled.
        if (lookHouseParty.getReportClientId() > 0) {
            GetReportClientInfo(lookHouseParty.getReportClientId());
            isEditMode = true;
            mTvReportClientId.setEnabled(false);
        }
        // Runs after the listeners are set, so the check() calls in initUi fire them and write the
        // ids back into the party.
        initUi();

    }

    /**
     * Pushes only the selected customer's name into the viewer fragment. The ID card and images
     * stay as the user entered them.
     */
    private void updateMajorPeopleFragment() {
        getPeopleIdInfoFragment.SetPeopleInfo(fillCustomer.getCustomer().getName());
    }

    /**
     * The wait dialog stays up until the handler's onSuccess or onFail hides it.
     */
    private void GetReportClientInfo(int id) {
        showWaitDialog();
        CustomerManager.getInstance().apiGetReportClientByID(this, id
                , new GetReportClientByIDHttpResponseHandler(this));
    }

    class GetReportClientByIDHttpResponseHandler extends HttpResponseHandler {
        private Context context;

        GetReportClientByIDHttpResponseHandler(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            if (apiResponse.isSuccess()) {
                try {
                    // The response data is a JSON array and only its first element is used. A
                    // parse error is printed and leaves fillCustomer and the screen unchanged.
                    JSONArray jsonArray = new JSONArray(apiResponse.getData());
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    fillCustomer = new FillCustomer(jsonObject);
                    updateFillCustomerInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(context, apiResponse);
            }
        }

        @Override
        public void onFail(String msg) {
            hideWaitDialog();
            showToast(msg);
        }
    }

    /**
     * The summary text shows customer name, phone number and house name. handleSubmit treats an
     * empty text as "no report client chosen", so this is the only path that unblocks submission.
     */
    private void updateTextReportClientId() {
        if (lookHouseParty.getReportClientId() > 0) {
            String msgInfo = getResources().getString(R.string.lookhouse_fillcustomer_info,
                    fillCustomer.getCustomer().getName(),
                    fillCustomer.getCustomer().getPhoneNumber(),
                    fillCustomer.getHouse().getName());
            mTvReportClientId.setText(msgInfo);
            updateMajorPeopleFragment();
        }
    }

    /**
     * Maps the stored room type id to a radio button and falls back to the standard room for any
     * type without its own case. For example, BIG_BED_ROOM gives radio_big, while a standard room
     * id hits default and keeps radio_stand.
     */
    private int GetRadioGroupRoomTypeResId() {
        int retId = R.id.radio_stand;
        RoomType roomType = RoomType.IdToRoomType(lookHouseParty.getRoomTypeId());
        switch (roomType) {
            case BIG_BED_ROOM:
                retId = R.id.radio_big;
                break;
            case CHILD_ROOM:
                retId = R.id.radio_child;
                break;
            case OTHER_ROOM:
                retId = R.id.radio_other;
                break;
            default:
                break;
        }
        return retId;
    }

    /**
     * Returns -1 when the id maps to no payment state, or to one other than PAYED or UNPAY.
     * check(-1) then clears the group and the payment listener ignores it.
     */
    private int GetRadioGroupPaymentStateResId() {
        int retId = -1;
        PaymentState paymentState = PaymentState.IdToPaymentState(lookHouseParty.getPaymentStateId());
        if (paymentState == null) {
            return retId;
        }
        switch (paymentState) {
            case PAYED:
                retId = R.id.radio_pay;
                break;
            case UNPAY:
                retId = R.id.radio_unpay;
                break;
            default:
                break;
        }
        return retId;
    }

    private void initUi() {
        mRadioGroupRoomType.check(GetRadioGroupRoomTypeResId());
        mRadioGroupPayment.check(GetRadioGroupPaymentStateResId());
        // Shows the raw memo text here, while a memo saved through the dialog shows only a marker
        // string.
        mTextMemMessage.setText(lookHouseParty.getMemInfo());
    }

    @Override
    protected void initData() {
        // Seeds the dialog's working copy from the incoming party, so an existing memo is
        // pre-filled when the dialog opens.
        mMemoInfo = lookHouseParty.getMemInfo();
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        if (bundle.containsKey(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER))
            this.lookHouseParty = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER);
    }

    @OnClick({R.id.btSubmit, R.id.frame_fillCustomer_memo
            , R.id.text_filllookhouse_reportclientid
            , R.id.text_upload_paymentimg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSubmit:
                handleSubmit();
                break;
            case R.id.frame_fillCustomer_memo:
                handleMemory();
                break;
            case R.id.text_filllookhouse_reportclientid:
                if (!isEditMode) {
                    handleReportClientId();
                }
                break;
            case R.id.text_upload_paymentimg:
                handleUploadPaymentImg();
                break;
        }
    }

    private void handleReportClientId() {
        // The busy flag is cleared in onActivityResult, which also runs when the child is
        // cancelled, so the button unlocks in either case.
        if (activityStateManager.isBusy(AppConstants.ACTIVITY_REQUEST_SELECT_FILLCUSTOMER))
            return;
        activityStateManager.setActivityCmdState(AppConstants.ACTIVITY_REQUEST_SELECT_FILLCUSTOMER
                , ActivityState.BUSY);
        CustomerSelectFillOrdersActivity.startActivityForResult(this
                , AppConstants.ACTIVITY_REQUEST_SELECT_FILLCUSTOMER);
    }

    private void handleUploadPaymentImg() {
        if (activityStateManager.isBusy(AppConstants.ACTIVITY_REQUEST_UPLOAD_PAYMENT_PHOTO))
            return;
        activityStateManager.setActivityCmdState(AppConstants.ACTIVITY_REQUEST_UPLOAD_PAYMENT_PHOTO
                , ActivityState.BUSY);

        // Passes the current proof path so the upload screen can show an image picked earlier.
        FillLookHousePartyUploadPaymentPhotoActivity.startActivityForResult(this
                , AppConstants.ACTIVITY_REQUEST_UPLOAD_PAYMENT_PHOTO
                , lookHouseParty.getPaymentImagePath());
    }

    private void handleMemory() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View iView = LayoutInflater.from(this).inflate(R.layout.dialog_customer_memo, null);
        final CleanableEditText cleanableEditText = iView.findViewById(R.id.DialogMemo);
        // The dialog is pre-filled only when a memo exists. A blank entry confirmed later still
        // overwrites mMemoInfo with an empty string.
        if (cleanableEditText != null && mMemoInfo != null)
            cleanableEditText.setText(mMemoInfo);
        builder.setTitle(getResources().getString(R.string.dialog_custom_memo_title));
        builder.setView(iView);
        // Not cancellable, so the dialog closes only through one of its two buttons. Only the
        // positive button changes the memo.
        builder.setCancelable(false);
        builder.setNeutralButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton("确定", (dialog, which) -> {
            CleanableEditText cText = iView.findViewById(R.id.DialogMemo);
            String memoStr = StringUtil.requireNonNull(cText.getText().toString());
            if (!memoStr.isEmpty()) {
                mTextMemMessage.setText("已添加");
                mMemoInfo = memoStr;
            } else {
                mTextMemMessage.setText("");
                mMemoInfo = memoStr;
            }
        });
        builder.show();
    }

    /**
     * Links the party to the chosen customer and starts a fresh viewer entry that carries only the
     * customer's name.
     */
    private void updateFillCustomerInfo() {
        lookHouseParty.setReportClientId(fillCustomer.getId());
        //user sel fill customer
        PeopleIdInfo majorPeopleInfo = new PeopleIdInfo();
        majorPeopleInfo.setName(fillCustomer.getCustomer().getName());
        lookHouseParty.setMajorPeopleInfo(majorPeopleInfo);
        updateTextReportClientId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared before anything else, so the request can be launched again whatever the result
        // code.
        activityStateManager.setActivityCmdState(requestCode, ActivityState.IDLE);
        super.onActivityResult(requestCode, resultCode, data);
        int fragmentId = 0;
        // A child result may name the fragment it belongs to. With no fragment id, every attached
        // fragment receives the result and must ignore request codes it does not own.
        if (data != null && data.getExtras() != null) {
            if (data.getExtras().containsKey(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID)) {
                fragmentId = data.getExtras().getInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID);
            }
        }
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (fragmentId > 0) {
                    if (fragmentId == f.getId()) {
                        f.onActivityResult(requestCode, resultCode, data);
                    }
                } else {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        switch (requestCode) {
            case AppConstants.ACTIVITY_REQUEST_UPLOAD_PAYMENT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // This relies on the upload screen always returning extras with RESULT_OK. The
                    // proof marker text is set only when a path is present.
                    String imgPath = data.getExtras().getString("imgPath");
                    if (imgPath != null) {
                        lookHouseParty.setPaymentImagePath(imgPath);
                        mTvUploadPaymentImg.setText("已上传");
                    }
                }
                break;
            case AppConstants.ACTIVITY_REQUEST_SELECT_FILLCUSTOMER:
                if (resultCode == RESULT_OK) {
                    // The picked customer comes back as a parcel, the same model the server fetch
                    // builds, so both paths go through updateFillCustomerInfo.
                    fillCustomer = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_FILL_CUSTOMER);
                    updateFillCustomerInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: report client,
     * viewer name, ID number and format, ID photos, then partner details, then payment proof. The
     * result is set only if every check passes.
     */
    private void handleSubmit() {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String reportClient = StringUtil.requireNonNull(mTvReportClientId.getText().toString());
        if (reportClient.isEmpty()) {
            showToast("请选择报备单");
            return;
        }
        peopleIdInfo = getPeopleIdInfoFragment.getPeopleIdInfo();
        partnerIdInfo = getPartnerInfoFragment.getPeopleIdInfo();

        if (this.peopleIdInfo.getName().isEmpty()) {
            showToast("请填写看房人姓名");
            return;
        }
        if (this.peopleIdInfo.getIdCard().isEmpty()) {
            showToast("请填写看房人身份证号码");
            return;
        }
        if (!CommonUtil.isIdCardNumber(this.peopleIdInfo.getIdCard())) {
            showToast(getResources().getString(R.string.majorpeople_idcard_error_msg));
            return;
        }

        if (this.peopleIdInfo.getFrontImagePath().isEmpty()) {
            showToast("请上传看房人身份证正面照片");
            return;
        }
        if (this.peopleIdInfo.getBackImagePath().isEmpty()) {
            showToast("请上传看房人身份证反面照片");
            return;
        }

        // Partner details are required only for more than one visitor. For example, 1 adult and 1
        // child sum to 2 and are checked, while 1 adult and 0 children skip the block.
        if ((lookHouseParty.getAdultSum() + lookHouseParty.getChildSum()) > 1) {
            if (partnerIdInfo.getName().isEmpty()) {
                showToast("请填写陪同人姓名");
                return;
            }
            if (partnerIdInfo.getIdCard().isEmpty()) {
                showToast("请填写陪同人身份证号码");
                return;
            }
            if (!CommonUtil.isIdCardNumber(partnerIdInfo.getIdCard())) {
                showToast(getResources().getString(R.string.partnerpeople_idcard_error_msg));
                return;
            }

            if (partnerIdInfo.getBackImagePath().isEmpty()) {
                showToast("请上传陪同人身份证反面照片");
                return;
            }
            if (partnerIdInfo.getFrontImagePath().isEmpty()) {
                showToast("请上传陪同人身份证正面照片");
                return;
            }

        }

        // Proof is required only for PAYED. An unpaid or unset state submits without an image.
        if (PaymentState.IdToPaymentState(lookHouseParty.getPaymentStateId()) == PaymentState.PAYED) {
            if (lookHouseParty.getPaymentImagePath().length() == 0) {
                showToast("请上传付款凭证");
                return;
            }
        }

        lookHouseParty.setMajorPeopleInfo(this.peopleIdInfo);
        // The partner entry replaces the one shown, whatever the head count, so an empty partner
        // form is kept too.
        lookHouseParty.getPartnerPeopleInfo().clear();
        lookHouseParty.getPartnerPeopleInfo().add(partnerIdInfo);
        lookHouseParty.setMemInfo(mMemoInfo);
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER, lookHouseParty);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
