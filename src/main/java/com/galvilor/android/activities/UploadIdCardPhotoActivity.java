/*
 * Collects a front and a back ID card photo and returns them inside a PeopleIdInfo.
 * startActivityForResult packs the PeopleIdInfo and a fragmentId into a bundle, and getBundleData
 * reads them back. initView draws any paths the info already holds, and initData copies them into
 * working fields. Tapping a side records its view id and shows the upload sheet; the picker result
 * flows through onActivityResult into handleCameraAndGallery, which updates that side's path and
 * view. Submit requires both paths, writes them into the PeopleIdInfo, and returns it with the
 * same fragmentId.
 */
package com.galvilor.android.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.interfaces.OnSomethingClickListener;
import com.galvilor.android.model.PeopleIdInfo;
import com.galvilor.android.model.UploadAvatarAction;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.GlideEngine;
import com.galvilor.android.utils.RunTimePermissionUtil;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.UploadAvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传身份证照片页面
 */

public class UploadIdCardPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Accepted by onActivityResult alongside PictureConfig.CHOOSE_REQUEST; the picker launches in
     * this class pass only CHOOSE_REQUEST.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private final int REQUEST_CODE_CAMERA = 1002;
    private final int INVALID = -1;
    @BindView(R.id.front_photo)
    AppCompatImageView mIvFrontPhoto;
    @BindView(R.id.back_photo)
    AppCompatImageView mIvBackPhoto;
    // Empty until the launch bundle brings one; startActivity(Context) brings none.
    private PeopleIdInfo peopleIdInfo = new PeopleIdInfo();
    /**
     * Working copies that start from the info's paths and change on each pick; they are written
     * into peopleIdInfo only on submit.
     */
    private String mFrontImagePath;
    private String mBackImagePath;
    /**
     * View id of the tapped side, or INVALID before any tap.
     */
    protected int mSelectId;
    private UploadAvatarView mUploadAvatarView;
    /**
     * Passed back unchanged in the result so the caller receives the value it sent.
     */
    private int fragmentId;


    /**
     * The camera route here checks only the camera permission; neither route requests a
     * permission, each only shows a toast when one is missing.
     */
    private final OnSomethingClickListener<UploadAvatarAction> mOnUploadAvatarActionClickListener = (action, requestCode) -> {
        switch (action) {
            case CAMERA:
                if (RunTimePermissionUtil.checkRunTimePermission(this, Manifest.permission.CAMERA)) {
                    startCamera();
                } else {
                    showToast(getResources().getString(R.string.permission_prompt_camera1));
                }
                break;
            case GALLERY:
                if (RunTimePermissionUtil.checkRunTimePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startPhoto();
                } else {
                    showToast(getResources().getString(R.string.permission_prompt_external_storage));
                }
                break;
            default:
                break;
        }
    };

    /**
     * Starts the screen without extras and without expecting a result.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UploadIdCardPhotoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The two bundle keys must match the ones read in getBundleData and written in handleSubmit.
     */
    public static void startActivityForResult(Activity activity, int requestCode, PeopleIdInfo peopleIdInfo, int fragmentId) {
        Intent intent = new Intent(activity.getBaseContext(), UploadIdCardPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_PEOPLEINFO, peopleIdInfo);
        bundle.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, fragmentId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void getBundleData(Bundle extras) {
        peopleIdInfo = extras.getParcelable(AppConstants.BUNDLE_ARG_KEY_PEOPLEINFO);
        fragmentId = extras.getInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID);

    }

    @Override
    protected void initView() {
        mUploadAvatarView = new UploadAvatarView(this);
        mUploadAvatarView.setOnActionClickListener(mOnUploadAvatarActionClickListener);

        // Draws whatever paths peopleIdInfo holds; empty paths leave both views as laid out.
        showAvatar(mIvFrontPhoto, peopleIdInfo.getFrontImagePath());
        showAvatar(mIvBackPhoto, peopleIdInfo.getBackImagePath());
    }

    @Override
    protected void initData() {
        mFrontImagePath = peopleIdInfo.getFrontImagePath();
        mBackImagePath = peopleIdInfo.getBackImagePath();
        // Starts with no side selected; a value restored in onRestoreInstanceState replaces it.
        mSelectId = INVALID;
    }

    /**
     * The tapped side outlives a recreation (e.g. a rotation) while the picker is open, so the
     * photo it hands back still finds its view.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectId", mSelectId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSelectId = savedInstanceState.getInt("selectId", INVALID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_idcard_photo;
    }

    @SuppressLint("CheckResult")
    private void startPhoto() {
        // Single-image gallery pick; the result comes back under CHOOSE_REQUEST.
        PictureSelector.create(UploadIdCardPhotoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void startCamera() {
        // Uses the same request code as the gallery, so both routes end in handleCameraAndGallery.
        PictureSelector.create(UploadIdCardPhotoActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void showAvatar(AppCompatImageView view, String filePath) {
        // When StringUtil.isEmpty reports the path empty, the view keeps what it already shows.
        if (!StringUtil.isEmpty(filePath)) {
            RequestOptions options = CommonUtil.getRequestOptions();
            Glide.with(this).load(filePath).apply(options).into(view);
        }
    }

    @OnClick({R.id.front_photo, R.id.back_photo, R.id.btSubmit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.front_photo:
            case R.id.back_photo:
                // The id is recorded before the sheet opens so that the later result knows which
                // side it belongs to.
                mSelectId = view.getId();
                mUploadAvatarView.show();
                break;
            case R.id.btSubmit:
                handleSubmit();
                break;
        }

    }

    private void handleSubmit() {
        // The front is checked before the back, so with both missing only the front's toast
        // appears.
        if (mFrontImagePath.length() == 0) {
            showToast("请上传身份证正面照片");
            return;
        }
        if (mBackImagePath.length() == 0) {
            showToast("请上传身份证反面照片");
            return;
        }
        // The paths reach peopleIdInfo only here, after both checks pass.
        peopleIdInfo.setFrontImagePath(mFrontImagePath);
        peopleIdInfo.setBackImagePath(mBackImagePath);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_PEOPLEINFO, peopleIdInfo);
        bundle.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, fragmentId);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    private AppCompatImageView getSelectImageView() {
        // Returns null when mSelectId matches neither side, for example INVALID.
        AppCompatImageView appCompatImageView = null;
        switch (mSelectId) {
            case R.id.front_photo:
                appCompatImageView = mIvFrontPhoto;
                break;
            case R.id.back_photo:
                appCompatImageView = mIvBackPhoto;
                break;
        }
        return appCompatImageView;
    }

    private void handleCameraAndGallery(Intent data) {
        if (data == null) {
            return;
        }
        // The pickers allow one image, so only the first path is used below.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        ArrayList<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            imagePaths.add(CommonUtil.getPickedFilePath(selectList.get(i)));
        }

        // A file that is too large is rejected with a toast; both paths and views stay unchanged.
        if (CommonUtil.IsImageFileTooLarge(imagePaths.get(0))) {//判断选择的图片是不是大图
            showToast(getResources().getString(R.string.image_file_size_too_large));
            return;
        }
        // With mSelectId at INVALID neither path changes, and getSelectImageView then returns
        // null.
        switch (mSelectId) {
            case R.id.front_photo:
                mFrontImagePath = imagePaths.get(0);
                break;
            case R.id.back_photo:
                mBackImagePath = imagePaths.get(0);
                break;
        }
        AppCompatImageView appCompatImageView = getSelectImageView();
        showAvatar(appCompatImageView, imagePaths.get(0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
            case REQUEST_CODE_GALLERY:
            case REQUEST_CODE_CAMERA: {
                // Only an OK result is handled, so a cancelled pick leaves the paths and views as
                // they were.
                if (resultCode == Activity.RESULT_OK) {
                    // 图片选择结果回调
                    handleCameraAndGallery(data);
                }
                break;
            }
        }
    }
}
