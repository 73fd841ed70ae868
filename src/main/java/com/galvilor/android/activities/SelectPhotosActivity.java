/*
 * Lets the user fill up to three image slots with one photo each, from the gallery or the camera,
 * and returns the chosen file paths to the activity that launched it. A caller opens it through
 * one of the static startActivityForResult helpers. getBundleData reads their extras, and initView
 * then hides the unused slots and preloads any default paths. Tapping a slot records its view id
 * in mSelectId and shows the upload sheet, whose listener checks permissions and opens the picker.
 * onActivityResult stores the picked path in map under that id and draws it. Submitting flattens
 * map into "sum" and "index<i>" extras, which the static getImagePathList reads back on the
 * caller's side.
 */
package com.galvilor.android.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.interfaces.OnSomethingClickListener;
import com.galvilor.android.model.UploadAvatarAction;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.GlideEngine;
import com.galvilor.android.utils.RunTimePermissionUtil;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.UploadAvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 选择照片的Activity
 * */
public class SelectPhotosActivity extends BaseActivity {

    /**
     * Accepted by onActivityResult alongside PictureConfig.CHOOSE_REQUEST; the picker launches in
     * this class pass only CHOOSE_REQUEST.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private final int REQUEST_CODE_CAMERA = 1002;
    /**
     * Marks that no slot has been tapped yet; getSelectImageView returns null for it.
     */
    private final int INVALID = -1;
    @BindView(R.id.avatar)
    AppCompatImageView mIvAvatar;
    @BindView(R.id.avatar2)
    AppCompatImageView mIvAvatar2;
    @BindView(R.id.avatar3)
    AppCompatImageView mIvAvatar3;
    @BindView(R.id.select_msg)
    AppCompatTextView mSelectMessage;
    UploadAvatarView mUploadAvatarView;
    /**
     * Static, so every call to getImagePathList, from any instance, takes the same lock.
     */
    private static final Object mLock = new Object();
    /**
     * View id of the last tapped slot; it is the key into map and the switch value in
     * getSelectImageView.
     */
    private int mSelectId;
    /**
     * The camera route needs storage permission first and then camera permission; if storage is
     * missing it shows a toast and stops without checking the camera. Neither route requests a
     * permission, it only checks and shows a toast.
     */
    private final OnSomethingClickListener<UploadAvatarAction> mOnUploadAvatarActionClickListener = (action, requestCode) -> {
        switch (action) {
            case CAMERA:
                // 拍照需要存储权限和相机权限
                if (!RunTimePermissionUtil.checkRunTimePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast(getResources().getString(R.string.permission_prompt_external_storage));
                    break;
                }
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
     * Key is a slot's view id, value is the picked file path; picking again for the same slot
     * overwrites, so there is at most one path per slot.
     */
    Map<Integer, String> map = new HashMap<>();
    /**
     * Slots in layout order, so index i lines up with defaultPath[i] and with the maxSum cut-off
     * in initView.
     */
    ArrayList<AppCompatImageView> appCompatImageViewArrayList = new ArrayList<>();
    private String strMsg = "";
    /**
     * Number of visible slots; for example a max extra of 2 hides avatar3.
     */
    private int maxSum = 3;//控件中可选的最大含量
    private static final int MAX_PIC = 3;
    List<LocalMedia> selectList;
    /**
     * Drawn into the slots in order but never put into map, so submitting still needs at least one
     * fresh pick.
     */
    private String[] defaultPath;//默认是空


    /**
     * Sends no max or defaultPath extras, so the screen keeps all three slots and preloads
     * nothing.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String msg) {
        Intent intent = new Intent(activity.getBaseContext(), SelectPhotosActivity.class);
        if (msg != null) {
            intent.putExtra("msg", msg);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    //重载
    public static void startActivityForResult(Activity activity, int requestCode, String msg, int maxSum, String[] defaultPath) {
        Intent intent = new Intent(activity.getBaseContext(), SelectPhotosActivity.class);
        if (msg != null) {
            intent.putExtra("msg", msg);
        }
        // A zero or negative maxSum is not written, so the activity keeps its default of 3.
        if (maxSum > 0) {//最多控件中的保存照片控件个数,默认最多3个
            intent.putExtra("max", maxSum);
        }

        if (defaultPath != null) {
            intent.putExtra("defaultPath", defaultPath);
        }

        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Reverses handleSave: reads "sum", then "index0" up to "index<sum-1>". It returns null when
     * there are no extras or when sum is 0, which is also what getInt gives for a missing key.
     */
    public static String[] getImagePathList(Intent intent) {
        synchronized (mLock) {
            Bundle extra = intent.getExtras();
            if (extra == null) {
                return null;
            }
            int sum = extra.getInt("sum");
            if (sum == 0) {
                return null;
            }
            String[] result = new String[sum];
            for (int i = 0; i < result.length; i++) {
                result[i] = extra.getString("index" + i);
            }
            return result;

        }

    }


    @Override
    protected void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_photos;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        if (extras.containsKey("msg")) {
            this.strMsg = extras.getString("msg");
        }
        if (extras.containsKey("max")) {
            this.maxSum = extras.getInt("max");
        }
        if (extras.containsKey("defaultPath")) {
            this.defaultPath = extras.getStringArray("defaultPath");
        }
    }

    private void initializeUi() {
        // The layout's label text stays unless a non-empty message was passed.
        if (strMsg.length() > 0) {
            mSelectMessage.setText(strMsg);
        }
        // Stops at whichever is smaller, maxSum or the number of paths; with maxSum 2 and three
        // paths only the first two slots are filled.
        for (int i = 0; this.defaultPath != null && i < this.maxSum && i < this.defaultPath.length; i++) {
            showAvatar(appCompatImageViewArrayList.get(i), this.defaultPath[i]);
        }


    }

    @Override
    protected void initView() {
        // The add order fixes the index-to-slot mapping, and the list must be filled before the
        // hiding loop and initializeUi index it.
        appCompatImageViewArrayList.add(mIvAvatar);
        appCompatImageViewArrayList.add(mIvAvatar2);
        appCompatImageViewArrayList.add(mIvAvatar3);

        // Hides slots from index maxSum up to 2; maxSum 1 hides avatar2 and avatar3.
        for (int i = maxSum; i < MAX_PIC; i++) {
            appCompatImageViewArrayList.get(i).setVisibility(View.GONE);
        }
        mSelectId = INVALID;
        mUploadAvatarView = new UploadAvatarView(this);
        mUploadAvatarView.setOnActionClickListener(mOnUploadAvatarActionClickListener);

        initializeUi();
    }

    /**
     * The tapped slot outlives a recreation (e.g. a rotation) while the picker is open, so the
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
        // Falls back to INVALID when the saved bundle has no "selectId".
        mSelectId = savedInstanceState.getInt("selectId", INVALID);
    }


    @SuppressLint("CheckResult")
    public void startPhoto() {
        PictureSelector.create(SelectPhotosActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    public void startCamera() {
        // Uses the same request code as the gallery, so both routes end in handleCameraAndGallery.
        PictureSelector.create(SelectPhotosActivity.this)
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

    @OnClick({R.id.avatar, R.id.avatar2, R.id.avatar3, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
            case R.id.avatar2:
            case R.id.avatar3:
                // The id is recorded before the sheet opens so that the later picker result knows
                // which slot to fill.
                mSelectId = v.getId();
                mUploadAvatarView.show();
                break;

            case R.id.btnSubmit:
                handleSave();
                break;
        }
    }

    private void handleSave() {
        // With nothing picked it shows a toast and stays open.
        if (map.size() <= 0) {
            showToast("请选择照片");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("result", "success");
        // Paths are numbered in HashMap iteration order, not slot order; picks in avatar and
        // avatar3 give sum 2 with index0 and index1.
        intent.putExtra("sum", map.entrySet().size());
        int index = 0;
        for (Map.Entry<Integer, String> entry : map.entrySet()
        ) {
            intent.putExtra("index" + index, entry.getValue());
            index++;

        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private AppCompatImageView getSelectImageView() {
        // Returns null when mSelectId matches no slot, for example INVALID.
        AppCompatImageView appCompatImageView = null;
        switch (mSelectId) {
            case R.id.avatar:
                appCompatImageView = mIvAvatar;
                break;
            case R.id.avatar2:
                appCompatImageView = mIvAvatar2;

                break;
            case R.id.avatar3:
                appCompatImageView = mIvAvatar3;
                break;
        }
        return appCompatImageView;
    }

    private void handleCameraAndGallery(Intent data) {
        if (data == null) {
            return;
        }
        // The pickers allow one image, so only the first path is used below.
        selectList = PictureSelector.obtainMultipleResult(data);
        ArrayList<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            imagePaths.add(CommonUtil.getPickedFilePath(selectList.get(i)));
        }

        // A file that is too large is rejected with a toast; map and the slot's view stay
        // unchanged.
        if (CommonUtil.IsImageFileTooLarge(imagePaths.get(0))) {//判断选择的图片是不是大图
            showToast(getResources().getString(R.string.image_file_size_too_large));
            return;
        }

        String imagePath = imagePaths.get(0);
        // Stored under the tapped slot's id, replacing any earlier pick for that slot.
        map.put(mSelectId, imagePath);
        AppCompatImageView appCompatImageView = getSelectImageView();
        showAvatar(appCompatImageView, imagePaths.get(0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the picker's code and the two local codes go to the same handler; a null data
        // intent makes it return at once.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                handleCameraAndGallery(data);


                break;
            case REQUEST_CODE_GALLERY:
            case REQUEST_CODE_CAMERA:
                handleCameraAndGallery(data);
                break;
        }
    }


}
