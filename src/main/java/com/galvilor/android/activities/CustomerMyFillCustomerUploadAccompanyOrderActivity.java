/*
 * Shows one FillCustomer record passed in by the caller, lets the user attach a single image to
 * it, and uploads that image. The caller's Parcelable arrives through getBundleData. initializeUi
 * fills the text views from it and only leaves the first image slot visible. Tapping a slot
 * records its view id in mSelectId and opens an UploadAvatarView, whose gallery and camera actions
 * check permissions before opening PictureSelector. The picked path comes back through
 * onActivityResult into handleCameraAndGallery, which stores it in curImagePath and draws it into
 * the remembered slot. Submit sends that path to CustomerManager, and on success the activity
 * finishes with RESULT_OK.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.interfaces.OnSomethingClickListener;
import com.galvilor.android.model.FillCustomer;
import com.galvilor.android.model.UploadAvatarAction;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.GlideEngine;
import com.galvilor.android.utils.RunTimePermissionUtil;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.UploadAvatarView;

import java.util.ArrayList;
import java.util.List;

public class CustomerMyFillCustomerUploadAccompanyOrderActivity extends BaseActivity {

    /**
     * Packs the record under the "fileCustomer" key, which getBundleData reads back, so both sides
     * must use the same key. The caller receives the outcome in its onActivityResult under
     * requestCode.
     */
    public static void startActivityForResult(Activity activity, final int requestCode,
                                              final FillCustomer fillCustomer) {
        Intent intent = new Intent(activity.getBaseContext(),
                CustomerMyFillCustomerUploadAccompanyOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileCustomer", fillCustomer);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_myfillcustomer_upload_accompany_order;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // initializeUi dereferences fillCustomer without a null check, so this has to run with a
        // bundle that carries the record before initView is called.
        fillCustomer = bundle.getParcelable("fileCustomer");

    }

    /**
     * Four image slots share one click handler. Because initializeUi hides slots 2 to 4, only this
     * first slot can be tapped in practice.
     */
    @BindView(R.id.avatar)
    AppCompatImageView mIvAvatar;
    @BindView(R.id.avatar2)
    AppCompatImageView mIvAvatar2;
    @BindView(R.id.avatar3)
    AppCompatImageView mIvAvatar3;
    @BindView(R.id.avatar4)
    AppCompatImageView mIvAvatar4;
    @BindView(R.id.txt_fillcustomer_id)
    AppCompatTextView mFillCustomerId;
    @BindView(R.id.txt_userinfo)
    AppCompatTextView mUserInfo;
    @BindView(R.id.txt_housename)
    AppCompatTextView mHouseName;
    @BindView(R.id.txt_looker)
    AppCompatTextView mLooker;
    @BindView(R.id.txt_arrive_time)
    AppCompatTextView mArriveTime;
    @BindView(R.id.btnSubmit)
    AppCompatButton mBtnSubmit;
    /**
     * Set once from the launch bundle. The display code reads it, and handleSave uses its id as
     * the upload target.
     */
    private FillCustomer fillCustomer;

    private void initializeUi() {
        // Formats name, gender short name and phone into the fillcustom_userinfo_sex string
        // resource, in that argument order.
        String Info=getResources().getString(R.string.fillcustom_userinfo_sex,
                fillCustomer.getCustomer().getName(),
                fillCustomer.getCustomer().getGender().getShortName(),
                fillCustomer.getCustomer().getPhoneNumber());
        mUserInfo.setText(Info);
        mFillCustomerId.setText(fillCustomer.getOrderId());
        mHouseName.setText(fillCustomer.getHouse().getName());
        mArriveTime.setText(fillCustomer.getArriveTime());
        // A record that has a lead image shows it in the first slot, so that slot opens with the
        // image already on the server.
        if (!fillCustomer.getLeadImagePath().isEmpty()){
            showAvatar(mIvAvatar,fillCustomer.getLeadImagePath());
        }
        // Hiding the extra slots limits the screen to one picked image, which matches curImagePath
        // holding a single path.
        mIvAvatar2.setVisibility(View.GONE);
        mIvAvatar3.setVisibility(View.GONE);
        mIvAvatar4.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        initializeUi();
        // No slot is selected yet, so getSelectImageView would return null until a tap sets this.
        mSelectId = INVALID;
        // Built once and reused for every tap. Its action callback routes GALLERY and CAMERA to
        // the permission checks below.
        mUploadAvatarView = new UploadAvatarView(this);
        mUploadAvatarView.setOnActionClickListener(mOnUploadAvatarActionClickListener);
    }

    /**
     * The tapped slot outlives a recreation (e.g. a rotation) while the picker is open, so the
     * image it hands back still finds its view.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectId", mSelectId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The default of INVALID covers a saved state that has no "selectId" entry.
        mSelectId = savedInstanceState.getInt("selectId", INVALID);
    }

    @Override
    protected void initData() {

    }

    /**
     * Single-image gallery pick. The result comes back to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST, which goes to handleCameraAndGallery.
     */
    public void startPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Camera capture uses the same request code as the gallery, so both results take the same
     * path.
     */
    public void startCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * An empty path skips the load entirely and leaves whatever the view already shows. Otherwise
     * Glide loads the path asynchronously with the shared RequestOptions.
     */
    private void showAvatar(final AppCompatImageView ivAvatar, String imagePath) {
        if (!StringUtil.isEmpty(imagePath)) {
            RequestOptions requestOptions = CommonUtil.getRequestOptions();
            Glide.with(this).load(imagePath).apply(requestOptions).into(ivAvatar);

        }
    }

    /**
     * onActivityResult sends these codes to the same handler as PictureConfig.CHOOSE_REQUEST.
     */
    final private int REQUEST_CODE_GALLERY = 1001;
    final private int REQUEST_CODE_CAMERA = 1002;

    /**
     * Gallery needs only storage permission. Camera checks storage first and then camera, so when
     * both are missing the storage toast is the one shown. A failed check shows a toast and opens
     * no picker.
     */
    private final OnSomethingClickListener<UploadAvatarAction> mOnUploadAvatarActionClickListener =
            (type, param) -> {
                switch (type) {
                    case GALLERY:
                        if (!RunTimePermissionUtil.checkRunTimePermission(
                                CustomerMyFillCustomerUploadAccompanyOrderActivity.this,
                                "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            showToast(getResources().getString(R.string.permission_prompt_external_storage));
                        } else {
                            startPhoto();
                        }
                        break;

                    case CAMERA:
                        if (!RunTimePermissionUtil.checkRunTimePermission(
                                CustomerMyFillCustomerUploadAccompanyOrderActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            showToast(getResources().getString(R.string.permission_prompt_external_storage));
                        } else if (!RunTimePermissionUtil.checkRunTimePermission(
                                CustomerMyFillCustomerUploadAccompanyOrderActivity.this, "android.permission.CAMERA")) {
                            showToast(getResources().getString(R.string.permission_prompt_camera1));
                        } else {
                            startCamera();
                        }
                        break;
                    default:
                        break;
                }
            };

    /**
     * Marks "no slot chosen". It is also the fallback when restoring state.
     */
    private static final int INVALID = -1;
    /**
     * Holds the layout id of the tapped slot, not an index. getSelectImageView turns it back into
     * a view.
     */
    private int mSelectId;

    @OnClick({R.id.avatar, R.id.avatar2, R.id.avatar3, R.id.avatar4,R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
            case R.id.avatar2:
            case R.id.avatar3:
            case R.id.avatar4:
                // The slot is remembered before the chooser opens, because the picker result only
                // carries the image and not which slot asked for it.
                mSelectId = view.getId();
                mUploadAvatarView.show();
                break;
            case R.id.btnSubmit:
                handleSave();
                break;
        }
    }

    /**
     * Submitting requires a picked image, since curImagePath starts empty. The wait dialog opened
     * here is closed by both callbacks of the response handler.
     */
    private void handleSave() {
        if (curImagePath.isEmpty()){
            showToast("请选择图片");
            return;
        }
        showWaitDialog();
        // Uploads the local file path for this record's id. The response arrives in
        // UpdateReportClientImageHttpResponseHandler.
        CustomerManager.getInstance().apiUpdateReportClientImage(this,
                fillCustomer.getId(),curImagePath,
                new UpdateReportClientImageHttpResponseHandler());
    }

    /**
     * An inner (non-static) class, so it can call the activity's dialog, toast and finish methods
     * directly.
     */
    class UpdateReportClientImageHttpResponseHandler extends HttpResponseHandler {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            // A response that is not successful shows the server's prompt dialog and keeps the
            // activity open, so the user can retry.
            if (apiResponse.isSuccess()) {
                try {
                    showSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                DialogUtil.showPromptDialog(CustomerMyFillCustomerUploadAccompanyOrderActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String msg) {
            hideWaitDialog();
            showToast(msg);
        }
    }

    /**
     * Returns RESULT_OK with result=success, then finishes so the caller's onActivityResult sees
     * the outcome.
     */
    private void showSuccess(){
        showToast("带看单保存成功");
        Intent data = new Intent();
        data.putExtra("result","success");
        this.setResult(RESULT_OK,data);
        finish();
    }

    /**
     * Maps the stored layout id back to its view. It returns null for INVALID or for any id that
     * is not one of the four slots.
     */
    private AppCompatImageView getSelectImageView() {
        AppCompatImageView imageView = null;
        switch (mSelectId) {
            case R.id.avatar:
                imageView = mIvAvatar;
                break;
            case R.id.avatar2:
                imageView = mIvAvatar2;
                break;
            case R.id.avatar3:
                imageView = mIvAvatar3;
                break;
            case R.id.avatar4:
                imageView = mIvAvatar4;
                break;
        }
        return imageView;
    }

    /**
     * A null intent returns with nothing changed. Each picked LocalMedia becomes a file path, and
     * only the first path is used, matching maxSelectNum(1). For example, one pick yields fileList
     * of size 1, and fileList.get(0) becomes curImagePath.
     */
    private void handleCameraAndGallery(Intent extra) {
        if (extra == null) {
            return;
        }
        selectList = PictureSelector.obtainMultipleResult(extra);
        List<String> fileList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            fileList.add(CommonUtil.getPickedFilePath(selectList.get(i)));
        }
        // A file that is too large is rejected before curImagePath changes, so any earlier choice
        // stays in place for submit.
        if (CommonUtil.IsImageFileTooLarge(fileList.get(0))){
            showToast(getResources().getString(R.string.image_file_size_too_large));
            return;
        }
        // The stored path, the slot preview and the enabled submit button are updated together.
        curImagePath = fileList.get(0);
        showAvatar(getSelectImageView(), fileList.get(0));
        mBtnSubmit.setEnabled(true);
    }

    /**
     * Starts empty so handleSave refuses to upload until a picker result has been accepted.
     */
    private String curImagePath="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch depends only on requestCode. The null-data guard lives in
        // handleCameraAndGallery.
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
            case REQUEST_CODE_CAMERA:
            case PictureConfig.CHOOSE_REQUEST:
                handleCameraAndGallery(data);
                break;
            default:
                break;
        }
    }

    private UploadAvatarView mUploadAvatarView;
    /**
     * Holds the most recent picker result. It is replaced on every pick.
     */
    List<LocalMedia> selectList;
}
