package com.galvilor.android.activities.lookhouse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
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
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.interfaces.OnSomethingClickListener;
import com.galvilor.android.model.UploadAvatarAction;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.GlideEngine;
import com.galvilor.android.utils.RunTimePermissionUtil;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.UploadAvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick or take a single payment photo and returns its path under "imgPath" with
 * RESULT_OK. An incoming "imgPath" pre-fills the preview.
 */
public class FillLookHousePartyUploadPaymentPhotoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.avatar_payment)
    AppCompatImageView mAvatar;

    @BindView(R.id.btNext)
    AppCompatButton mBtnNext;


    UploadAvatarView mUploadAvatarView;
    /**
     * onActivityResult sends these codes and PictureConfig.CHOOSE_REQUEST to the same handler.
     */
    private final int REQUEST_CODE_GALLERY = 1001; // 相册
    private final int REQUEST_CODE_CAMERA = 1002; // 相机

    /**
     * A null imgPath adds no extra, so the screen opens with an empty path and no preview.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String imgPath) {
        Intent intent = new Intent(activity.getBaseContext(), FillLookHousePartyUploadPaymentPhotoActivity.class);
        Bundle bundle = new Bundle();
        if (imgPath != null) {
            bundle.putString("imgPath", imgPath);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This must be created here, because clicking the avatar calls show() on it.
        mUploadAvatarView = new UploadAvatarView(this);
        mUploadAvatarView.setOnActionClickListener(mOnUploadAvatarActionClickListener);
        // The path is either "" or the value passed in under "imgPath". Only a non-empty path is
        // loaded into the preview.
        if (!PaymentImagePath.isEmpty()) {
            showAvatar(mAvatar, PaymentImagePath);
        }
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // The launcher puts this key only for a non-null path, so the field otherwise keeps its ""
        // default.
        if (bundle.containsKey("imgPath")) {
            PaymentImagePath = bundle.getString("imgPath");
        }
    }

    @OnClick({R.id.btNext, R.id.avatar_payment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_payment:
                mUploadAvatarView.show();
                break;
            case R.id.btNext:
                handleNext();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_payment_photo;
    }

    /**
     * Each action checks its runtime permission first. When the check fails, only a prompt is
     * shown and no picker opens.
     */
    private final OnSomethingClickListener<UploadAvatarAction> mOnUploadAvatarActionClickListener
            = (actionId, pos) -> {
        switch (actionId) {
            case CAMERA:
                if (RunTimePermissionUtil.checkRunTimePermission(FillLookHousePartyUploadPaymentPhotoActivity.this,
                        Manifest.permission.CAMERA)) {
                    startCamera();
                } else {
                    showToast(getResources().getString(R.string.permission_prompt_camera1));
                }
                break;
            case GALLERY:
                if (RunTimePermissionUtil.checkRunTimePermission(FillLookHousePartyUploadPaymentPhotoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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
     * The gallery is limited to one image. It reports back through CHOOSE_REQUEST, the same code
     * the camera uses.
     */
    public void startPhoto() {
        PictureSelector.create(FillLookHousePartyUploadPaymentPhotoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void startCamera() {
        // 单独拍照
        PictureSelector.create(FillLookHousePartyUploadPaymentPhotoActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * A null or empty path skips loading, and the view keeps its current image.
     */
    private void showAvatar(AppCompatImageView avatar, String imgPath) {

        if (!StringUtil.isEmpty(imgPath)) {
            RequestOptions requestOptions = CommonUtil.getRequestOptions();

            Glide.with(this)
                    .load(imgPath)
                    .apply(requestOptions)
                    .into(avatar);
        }
    }

    /**
     * A null intent returns with nothing changed. Only the first selected path is used, so at
     * least one item is expected.
     */
    private void handleCameraAndGallery(Intent data) {
        // 图片选择结果回调
        if (data == null) return;
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        ArrayList<String> imagePaths = new ArrayList<String>();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            String path = CommonUtil.getPickedFilePath(media);
            imagePaths.add(path);
        }

        // An oversized image is rejected. The previous path and the Next button's state stay as
        // they were.
        if (CommonUtil.IsImageFileTooLarge(imagePaths.get(0))) {
            showToast(getResources().getString(R.string.image_file_size_too_large));
            return;
        }

        PaymentImagePath = imagePaths.get(0);
        showAvatar(mAvatar, imagePaths.get(0));
        // Next is enabled only after an image has been accepted.
        mBtnNext.setEnabled(true);

    }

    /**
     * Dispatch depends on the request code alone. resultCode is not examined.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
            case REQUEST_CODE_CAMERA:
            case PictureConfig.CHOOSE_REQUEST:

                handleCameraAndGallery(data);
                break;
        }
    }

    /**
     * Finishes only when a path is present, returning it under the same "imgPath" key used for
     * input. An empty path shows a prompt and stays on this screen.
     */
    private void handleNext() {


        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (!PaymentImagePath.isEmpty()) {
            bundle.putString("imgPath", PaymentImagePath);
        } else {
            showToast("请上传付费凭证");
            return;
        }
        intent.putExtras(bundle);

        setResult(Activity.RESULT_OK, intent);

        finish();


    }


    /**
     * The default is "" rather than null, because every isEmpty() call here depends on it.
     */
    private String PaymentImagePath = "";
}
