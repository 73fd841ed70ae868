/*
 * Shows the signed-in user's name, avatar and six activity counts, and lets the user replace the
 * avatar. Whenever the tab becomes visible, through onResume or by being un-hidden, updateUi
 * either fetches user info or resets the view to its logged-out look. A successful response fills
 * six count fields, then the name and avatar, then places one StaticInfoFragment per count into
 * its container. An avatar tap opens UploadAvatarView, whose camera or gallery choice starts a
 * one-image picker; the result returns through onActivityResult, is previewed at once and uploaded
 * as Base64, and a successful upload runs updateUi again.
 */
package com.galvilor.android.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvilor.android.R;
import com.galvilor.android.activities.AboutUsActivity;
import com.galvilor.android.activities.FeedbackActivity;
import com.galvilor.android.activities.LoginActivity;
import com.galvilor.android.activities.mine.MineAppShareActivity;
import com.galvilor.android.activities.mine.MineSettingsActivity;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseFragment;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.interfaces.OnSomethingClickListener;
import com.galvilor.android.model.UploadAvatarAction;
import com.galvilor.android.model.UserInfo;
import com.galvilor.android.utils.Base64BitmapUtil;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.GlideEngine;
import com.galvilor.android.utils.JsonUtil;
import com.galvilor.android.utils.NetworkUtil;
import com.galvilor.android.utils.RunTimePermissionUtil;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.UploadAvatarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    //图片选择
    private List<LocalMedia> selectList;
    //请求码-相册
    private static final int REQUEST_CODE_GALLERY = 1001;
    //请求码-相机
    private static final int REQUEST_CODE_CAMERA = 1002;
    @BindView(R.id.tvUserByName)
    AppCompatTextView mTvUserByName;

    @BindView(R.id.user_photo)
    AppCompatImageView mIvUserPhoto;

    @BindView(R.id.login_userinfo_company)
    AppCompatTextView mTextUserInfoCompany;

    @BindView(R.id.login_userinfo_name_phone)
    AppCompatTextView mTextUserInfoNamePhone;

    @BindView(R.id.linearlayout_userinfo)
    LinearLayout mLinearLayoutUserInfo;
    /**
     * Created once with the fragment and reused; each refresh resets their arguments and sum, so
     * the same six instances stay in their containers.
     */
    private StaticInfoFragment fragmentFillCustomer = new StaticInfoFragment();
    private StaticInfoFragment fragmentLookHouse = new StaticInfoFragment();
    private StaticInfoFragment fragmentDeal = new StaticInfoFragment();
    private StaticInfoFragment fragmentSign = new StaticInfoFragment();
    private StaticInfoFragment fragmentFeedFee = new StaticInfoFragment();
    private StaticInfoFragment fragmentMyCustomer = new StaticInfoFragment();
    /**
     * Start at 0 and hold the counts from the last successful user-info response; the logged-out
     * path in updateUi leaves these fields unchanged.
     */
    private int fillCounterSum;
    private int lookHouseSum;
    private int dealSum;
    private int signSum;
    private int feedFeeSum;
    private int myCustomerSum;

    @Override
    protected String getTitle() {
        return "我的";
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View rootView) {
        // Built here, before any avatar tap can reach handleUserPhoto; its camera and gallery
        // choices go to the listener declared below.
        mUploadAvatarView = new UploadAvatarView(getContext());
        mUploadAvatarView.setOnActionClickListener(mOnUploadAvatarActionClickListener);
    }

    @Override
    protected void initData() {
    }

    /**
     * Puts the count, title and container id into the arguments, then swaps the child into that
     * container. Once the state is saved it does nothing; the refresh in onResume shows the counts.
     */
    private void showFragment(int resFragId, StaticInfoFragment resFrag, String title, int sum) {
        if (isStateSaved()) return;
        Bundle bundle = new Bundle();

        bundle.putInt("sum", sum);
        bundle.putString("title", title);
        bundle.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, resFragId);
        resFrag.setArguments(bundle);

        // replace removes whatever fragments sit in that container before adding this one, so
        // repeated refreshes still leave a single child per container.
        getChildFragmentManager()
                .beginTransaction()
                .replace(resFragId, resFrag)
                .commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateUi();
        }
    }

    private void updateUi() {
        // When logged in, the wait dialog stays up until the user-info handler reports success or
        // failure, and the UI is filled from that response.
        if (UserManager.getInstance().isLoggedIn(getContext())) {
            showWaitDialog();
            UserManager.getInstance().apiGetUserInfo(getContext(), 1, mGetUserInfoHttpHandler);
            return;
        }

        // When logged out, the label and default avatar are set directly, and each child count is
        // set to 0 without any request.
        mTvUserByName.setText("登录|注册");
        showAvatar(mIvUserPhoto, R.mipmap.icon_setting_header_image);

        fragmentFillCustomer.setSum(0);
        fragmentLookHouse.setSum(0);
        fragmentDeal.setSum(0);
        fragmentSign.setSum(0);
        fragmentFeedFee.setSum(0);
        fragmentMyCustomer.setSum(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUi();
    }

    /**
     * setSum pushes each count into its child fragment, then showFragment writes the same count
     * into that child's arguments; if state is already saved, showFragment does nothing and setSum
     * is the only update. Example: a response with intDealdoneCount 3 gives dealSum 3, shown under
     * the 已成交 title.
     */
    private void updateStaticInfo() {
        fragmentFillCustomer.setSum(fillCounterSum);
        fragmentLookHouse.setSum(lookHouseSum);
        fragmentDeal.setSum(dealSum);
        fragmentSign.setSum(signSum);
        fragmentFeedFee.setSum(feedFeeSum);
        fragmentMyCustomer.setSum(myCustomerSum);

        showFragment(R.id.framelayout_fillcustom, fragmentFillCustomer, "已报备", fillCounterSum);
        showFragment(R.id.framelayout_lookhouse_party, fragmentLookHouse, "已报团", lookHouseSum);
        showFragment(R.id.framelayout_deal, fragmentDeal, "已成交", dealSum);
        showFragment(R.id.framelayout_sign, fragmentSign, "已签约", signSum);
        showFragment(R.id.framelayout_feed_fee, fragmentFeedFee, "已回佣", feedFeeSum);
        showFragment(R.id.framelayout_my_customer, fragmentMyCustomer, "我的客户", myCustomerSum);
    }

    private void initUserInfoUI(UserInfo data) {
        // A null parse result stops here, so the name, avatar and counts all keep what they showed
        // before.
        if (data == null) return;
        mTvUserByName.setText(data.getUserByName());
        showAvatar(mIvUserPhoto, data.getUserImage());
        updateStaticInfo();
    }

    private final JsonHttpResponseHandler mGetUserInfoHttpHandler = new HttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse resp) {
            // The dialog is hidden first on both paths, so it never outlives the request.
            hideWaitDialog();
            if (resp.isSuccess()) {
                // The counts are parsed before initUserInfoUI because that ends in
                // updateStaticInfo, which reads the sum fields; swapping these lines would show
                // the previous counts. A response not marked as success changes nothing and shows
                // no message.
                getStaticInformation(resp.getData());
                UserInfo data = JsonUtil.getObject(resp.getData(), UserInfo.class);
                initUserInfoUI(data);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            hideWaitDialog();
            showToast(errorMsg);
        }
    };

    /**
     * new JSONObject is the only step that can throw, so either all six fields are set or none
     * are. optInt gives 0 for a missing or unparseable key, so {"intDealdoneCount":3} sets dealSum
     * to 3 and the other five to 0. A null or non-object string is caught and printed, and the
     * previous counts stay.
     */
    private void getStaticInformation(String data) {
        try {
            JSONObject staticInfo = new JSONObject(data);
            fillCounterSum = staticInfo.optInt("intReportclientCount");
            lookHouseSum = staticInfo.optInt("inthouseteamsCount");
            dealSum = staticInfo.optInt("intDealdoneCount");
            signSum = staticInfo.optInt("intSigningCount");
            feedFeeSum = staticInfo.optInt("intrebateStateCount");
            myCustomerSum = staticInfo.optInt("intclientCount");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity only, with a toast on failure; each caller checks the login separately.
     */
    protected boolean IsNewWorkAvailable() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast(R.string.no_network);
            return false;
        }

        return true;
    }

    @Override
    @OnClick({R.id.menu_feedback, R.id.menu_share, R.id.tvUserByName, R.id.menu_settings, R.id.menu_about_us, R.id.user_photo})
    public void onClick(View view) {

        // About-us opens with no checks; feedback, settings, share and the avatar need the network
        // and then a login, and logged-out users are sent to the login screen instead.
        switch (view.getId()) {
            case R.id.menu_about_us: {
                AboutUsActivity.startActivity(getContext());
                break;
            }

            case R.id.menu_feedback: {
                if (!IsNewWorkAvailable()) return;
                if (!UserManager.getInstance().isLoggedIn(getContext())) {
                    LoginActivity.startActivity(getContext());
                    return;
                }
                FeedbackActivity.startActivity(getContext());
                break;
            }

            case R.id.menu_settings: {
                if (!IsNewWorkAvailable()) return;
                if (!UserManager.getInstance().isLoggedIn(getContext())) {
                    LoginActivity.startActivity(getContext());
                    return;
                }

                MineSettingsActivity.startActivity(getContext());
                break;
            }

            case R.id.menu_share: {
                if (!IsNewWorkAvailable()) return;
                if (!UserManager.getInstance().isLoggedIn(getContext())) {
                    LoginActivity.startActivity(getContext());
                    return;
                }
                MineAppShareActivity.startActivity(getContext());
                break;
            }

            case R.id.tvUserByName: {
                // The name label opens the login screen after only a network check, whether or not
                // a user is already logged in.
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    showToast(R.string.no_network);
                    return;
                }

                LoginActivity.startActivity(getContext());
                break;
            }

            case R.id.user_photo: {
                if (!IsNewWorkAvailable()) return;
                if (!UserManager.getInstance().isLoggedIn(getContext())) {
                    LoginActivity.startActivity(getContext());
                    return;
                }

                handleUserPhoto();
                break;

            }

            default:
                break;
        }
    }

    private UploadAvatarView mUploadAvatarView;
    /**
     * The camera needs storage and camera permission, checked in that order; the gallery needs
     * storage only. A failed check shows its prompt toast and opens no picker.
     */
    private final OnSomethingClickListener<UploadAvatarAction> mOnUploadAvatarActionClickListener = (data, pos) -> {
        switch (data) {
            case CAMERA: {
                if (!RunTimePermissionUtil.checkRunTimePermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast(getResources().getString(R.string.permission_prompt_external_storage));
                    return;
                }
                if (!RunTimePermissionUtil.checkRunTimePermission(getContext(), Manifest.permission.CAMERA)) {
                    showToast(getResources().getString(R.string.permission_prompt_camera1));
                    return;
                }
                startCamera();
                break;
            }

            case GALLERY: {
                if (!RunTimePermissionUtil.checkRunTimePermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast(getResources().getString(R.string.permission_prompt_external_storage));
                    return;
                }
                startPhoto();
                break;
            }

            default:
                break;
        }
    };

    private void handleUserPhoto() {
        mUploadAvatarView.show();
    }

    private void startPhoto() {
        // Limits the gallery to one image. Both pickers use PictureConfig.CHOOSE_REQUEST as their
        // request code, which onActivityResult accepts.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void startCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void handleCameraAndGallery(Intent data) {
        // A null result intent or an empty pick is ignored.
        if (null == data) return;

        selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.isEmpty()) return;
        List<String> mDataList = new ArrayList<>();

        // Every picked item's path is collected, but only the first is shown and uploaded, which
        // fits maxSelectNum(1).
        for (int i = 0; i < selectList.size(); i++) {
            mDataList.add(CommonUtil.getPickedFilePath(selectList.get(i)));
        }
        // The local file is shown before the upload, so the preview stays even if the upload
        // fails; a successful upload then reloads the server image through updateUi.
        showAvatar(mIvUserPhoto, mDataList.get(0));
        uploadAvatar(mDataList.get(0));
    }

    private void uploadAvatar(String filepath) {
        if (TextUtils.isEmpty(filepath))
            return;
        // 图片uri
        Uri imageUri = Uri.fromFile(new File(filepath));
        // The file is decoded into a bitmap, which is then Base64-encoded as the request body;
        // with no network the method returns after decoding and sends nothing.
        Bitmap bitmap = StringUtil.decodeUriAsBitmap(getContext(), imageUri);
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast(R.string.no_network);
            return;
        }

        UserManager.getInstance().apiUpdateUserImage(getContext(), Base64BitmapUtil.bitmapToBase64(bitmap), mUpdateUserImageHttpHandler);
    }

    private final JsonHttpResponseHandler mUpdateUserImageHttpHandler = new HttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse resp) {
            // A response the server marks as failed is shown in a prompt dialog, while a transport
            // failure only gets a toast; neither path restores the previous avatar.
            if (!resp.isSuccess()) {
                DialogUtil.showPromptDialog(getContext(), resp);
                return;
            }
            showToast("修改头像成功");
            updateUi();
        }

        @Override
        public void onFail(String errorMsg) {
            showToast(errorMsg);
        }
    };

    private void showAvatar(AppCompatImageView iv, int resId) {
        // Zero or negative ids are ignored, and the view keeps its current image.
        if (resId > 0) {
            RequestOptions options = CommonUtil.getRequestOptionsCircle();
            Glide.with(this)
                    .load(resId)
                    .apply(options)
                    .into(iv);
        }
    }

    private void showAvatar(AppCompatImageView iv, String url) {

        // An empty url leaves the view unchanged; otherwise the default header image is shown
        // while the load runs.
        if (!StringUtil.isEmpty(url)) {
            RequestOptions options = CommonUtil.getRequestOptionsCircle();
            options.placeholder(R.mipmap.icon_setting_header_image);
            Glide.with(this)
                    .load(url)
                    .apply(options)
                    .into(iv);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers return under PictureConfig.CHOOSE_REQUEST, and the two local request codes
        // are handled the same way; a cancelled pick is ignored.
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
            case PictureConfig.CHOOSE_REQUEST:
            case REQUEST_CODE_CAMERA: {
                if (resultCode == Activity.RESULT_OK) handleCameraAndGallery(data);
                break;
            }

            default:
                break;
        }
    }
}
