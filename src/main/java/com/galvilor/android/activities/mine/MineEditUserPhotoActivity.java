package com.galvilor.android.activities.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.GlideEngine;
import com.galvilor.android.utils.RunTimePermissionUtil;

import java.util.List;

/**
 * Shows the current avatar and lets the user pick a new one from the gallery or the camera. Submit
 * returns the picked image's local file path under "path"; the caller uploads it.
 */
public class MineEditUserPhotoActivity extends BaseActivity {

    @BindView(R.id.imv_photo)
    AppCompatImageView mImvPhoto;
    @BindView(R.id.btSubmit)
    AppCompatButton mBtnSubmit;

    private String mImageUrl;
    private String mPath;

    public static void startActivityForResult(Activity activity, int requestCode, String currentImageUrl) {
        Intent intent = new Intent(activity, MineEditUserPhotoActivity.class);
        intent.putExtra("imageUrl", currentImageUrl);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_edit_user_photo;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        mImageUrl = extras.getString("imageUrl");
    }

    @Override
    protected void initView() {
        // Submit is enabled once an image has been picked.
        mBtnSubmit.setEnabled(false);
        if (!TextUtils.isEmpty(mImageUrl)) {
            Glide.with(this).load(mImageUrl).apply(CommonUtil.getRequestOptions()).into(mImvPhoto);
        }
    }

    @Override
    protected void initData() {
    }

    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_gallery:
                if (!RunTimePermissionUtil.checkRunTimePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast(getResources().getString(R.string.permission_prompt_external_storage));
                    return;
                }
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.getInstance())
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.text_camera:
                if (!RunTimePermissionUtil.checkRunTimePermission(this, Manifest.permission.CAMERA)) {
                    showToast(getResources().getString(R.string.permission_prompt_camera1));
                    return;
                }
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.getInstance())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.btSubmit:
                Intent intent = new Intent();
                intent.putExtra("path", mPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.isEmpty()) {
            return;
        }
        mPath = CommonUtil.getPickedFilePath(selectList.get(0));
        Glide.with(this).load(mPath).apply(CommonUtil.getRequestOptions()).into(mImvPhoto);
        mBtnSubmit.setEnabled(true);
    }
}
