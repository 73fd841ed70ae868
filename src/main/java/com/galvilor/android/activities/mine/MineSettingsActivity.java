/*
 * Shows and edits the signed-in user's profile. initView fills the phone number from the local
 * cache. initData, when the network is available, fetches the profile, and the shared
 * mGetUserInfoHttpHandler stores it in mUserInfo and fills the text views. Taps go through onClick
 * to child screens started for a result under four request codes. onActivityResult writes each
 * returned value into its view, uploads a new avatar, then fetches the profile again. Logout asks
 * for confirmation, then clears local data and restarts the main screen whether or not the server
 * call could be sent.
 */
package com.galvilor.android.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.activities.ModifyUserInfoActivity;
import com.galvilor.android.activities.common.SelectGenderActivity2;
import com.galvilor.android.activities.common.SettingUserBirthdayActivity;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.MyHouseApplication;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.model.UserInfo;
import com.galvilor.android.model.UserInfoType;
import com.galvilor.android.utils.Base64BitmapUtil;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.JsonUtil;
import com.galvilor.android.utils.NetworkUtil;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.IOSAlertDialog;

import java.io.File;

/**
 * 个人设置
 */
public class MineSettingsActivity extends BaseActivity {

    /**
     * The request codes only need to differ from each other; onActivityResult switches on them to
     * decide how to read the returned Intent. REQUEST_CODE_SETTINGS is shared by the email, QQ and
     * WeChat screens, which report the view to update through a "resId" extra.
     */
    private static final int REQUEST_CODE_USER_PHOTO = 61441;
    private static final int REQUEST_CODE_MODIFY_GENDER = 61442;
    private static final int REQUEST_CODE_SETTINGS = 61443;
    private static final int REQUEST_CODE_BIRTHDAY = 61444;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MineSettingsActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.user_photo)
    AppCompatImageView mUserPhoto;
    @BindView(R.id.tvUserByName)
    AppCompatTextView mTvUserByName;
    @BindView(R.id.tvPhoneNumber)
    AppCompatTextView mTvPhoneNumber;
    @BindView(R.id.tvCompany)
    AppCompatTextView mTvCompany;
    @BindView(R.id.tvSex)
    AppCompatTextView mTvSex;
    @BindView(R.id.tvBirthday)
    AppCompatTextView mTvBirthday;
    @BindView(R.id.tvEmail)
    AppCompatTextView mTvEmail;
    @BindView(R.id.tvQQ)
    AppCompatTextView mTvQQ;
    @BindView(R.id.tvWeChat)
    AppCompatTextView mTvWeChat;

    /**
     * The last profile returned by the server. It is null until the first successful fetch, so the
     * click handlers pass null to the child screens instead of reading from it.
     */
    private UserInfo mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected void initView() {
        // initUserInfoUI never writes this view, so the cached number stays shown unless a result
        // for tvPhoneNumber arrives through handleUpdateTextView.
        mTvPhoneNumber.setText(UserManager.getInstance().getCachedTelephone(this));
    }

    @Override
    protected void initData() {
        // Without a network the screen closes at once rather than showing an empty profile.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            finish();
            return;
        }

        showWaitDialog();
        UserManager.getInstance().apiGetUserInfo(this, mGetUserInfoHttpHandler);
    }

    /**
     * Used by initData, GetUserInfo and onActivityResult. It always hides the wait dialog first.
     * On success it replaces mUserInfo and redraws the views; on a server-side error it shows the
     * response in a dialog.
     */
    private final JsonHttpResponseHandler mGetUserInfoHttpHandler = new HttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                // If getObject yields null, initUserInfoUI returns early and the views keep their
                // earlier text.
                mUserInfo = JsonUtil.getObject(response.getData(), UserInfo.class);
                initUserInfoUI(mUserInfo);
            } else {
                DialogUtil.showPromptDialog(MineSettingsActivity.this, response);
            }
        }

        @Override
        public void onFail(String errorMessage) {
            hideWaitDialog();
            showToast(errorMessage);
        }
    };

    /**
     * Only hides the wait dialog or shows the error; the local logout in showLogoutDialog does not
     * wait for this callback.
     */
    private final JsonHttpResponseHandler mLogoutHttpHandler = new HttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
        }

        @Override
        public void onFail(String errorMsg) {
            hideWaitDialog();
            showToast(errorMsg);
        }
    };

    private final JsonHttpResponseHandler mUpdateUserImageHttpHandler = new HttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                showToast("修改头像成功");
                // The profile is fetched again so the avatar URL from the server replaces the
                // local file that onActivityResult displayed.
                GetUserInfo();
            } else {
                DialogUtil.showPromptDialog(MineSettingsActivity.this, response);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            hideWaitDialog();
            showToast(errorMsg);
        }
    };

    /**
     * A null profile leaves every view unchanged.
     */
    private void initUserInfoUI(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        // 加载用户头像
        showAvatar(mUserPhoto, userInfo.getUserImage());

        // 加载用户姓名
        mTvUserByName.setText(userInfo.getUserByName());

        // 加载公司信息
        mTvCompany.setText(userInfo.getCompany());

        // 加载性别信息
        if (userInfo.getSex() == 0) {
            // Only a sex value of 0 maps to 男; the else branch maps every other value, including
            // unexpected codes, to 女.
            mTvSex.setText("男");
        } else {
            mTvSex.setText("女");
        }

        // 加载生日信息
        if (!TextUtils.isEmpty(userInfo.getBirthDate())) {
            // For birth date, email, QQ and WeChat, an empty or null value leaves the view's
            // current text, such as the layout default or a value just returned from a child
            // screen.
            mTvBirthday.setText(userInfo.getBirthDate());
        }

        // 加载用户邮箱
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            mTvEmail.setText(userInfo.getEmail());
        }

        // 加载QQ信息
        if (!TextUtils.isEmpty(userInfo.getQq())) {
            mTvQQ.setText(userInfo.getQq());
        }

        // 加载WeChat信息
        if (!TextUtils.isEmpty(userInfo.getWechat())) {
            mTvWeChat.setText(userInfo.getWechat());
        }
    }

    @OnClick({R.id.btnLogout, R.id.frame_birthday, R.id.frame_email,
            R.id.frame_qq, R.id.frame_webchat, R.id.frame_password, R.id.frame_gender, R.id.user_photo})
    protected void onClick(View v) {
        // Every bound view routes here, and the case chosen by view id decides which child screen
        // opens or whether logout starts.
        switch (v.getId()) {
            case R.id.btnLogout:
                // 退出登录操作
                showLogoutDialog();
                break;
            case R.id.frame_birthday:
                handleBirthday();
                break;
            case R.id.frame_email:
                // Passes the current email, or null before the profile has loaded, together with
                // the id of the view to update. The child screen is expected to return that id as
                // "resId".
                ModifyUserInfoActivity.startActivityForResult(this, REQUEST_CODE_SETTINGS, UserInfoType.EMAIL, mUserInfo == null ? null : mUserInfo.getEmail(), R.id.tvEmail);
                break;
            case R.id.frame_qq:
                ModifyUserInfoActivity.startActivityForResult(MineSettingsActivity.this, REQUEST_CODE_SETTINGS, UserInfoType.QQ, mUserInfo == null ? null : mUserInfo.getQq(), R.id.tvQQ);
                break;
            case R.id.frame_webchat:
                ModifyUserInfoActivity.startActivityForResult(MineSettingsActivity.this, REQUEST_CODE_SETTINGS, UserInfoType.WECHAT, mUserInfo == null ? null : mUserInfo.getWechat(), R.id.tvWeChat);
                break;
            case R.id.frame_password:
                handlePassword();
                break;
            case R.id.frame_gender:
                handleGender();
                break;
            case R.id.user_photo:
                handleUserPhoto();
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        // Confirmation dialog. The negative button does nothing beyond closing it.
        new IOSAlertDialog(MineSettingsActivity.this).builder().setTitle(R.string.system_prompt).setMessage("确定退出登录？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server logout is only attempted when a network is available.
                        if (NetworkUtil.isNetworkAvailable(MineSettingsActivity.this)) {
                            showWaitDialog();
                            UserManager.getInstance().apiLogout(MineSettingsActivity.this, mLogoutHttpHandler);
                        }

                        // 无论网络是否可用，都清除本地缓存并回到主页
                        UserManager.getInstance().clearCache(MineSettingsActivity.this);
                        // The order is: clear cached user data, close the current main screen,
                        // start a new one, then finish this screen. The user therefore lands on a
                        // main screen created after the cache was cleared.
                        MyHouseApplication.getInstance().finishActivity(MainActivity.class);
                        MainActivity.startActivity(MineSettingsActivity.this);
                        finish();
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 处理性别修改逻辑
     */
    private void handleGender() {
        // Passes the displayed text (for example 男) rather than the numeric sex value. Before the
        // profile loads, that is the layout's initial text.
        String sex = mTvSex.getText().toString();
        SelectGenderActivity2.startActivityForResult(MineSettingsActivity.this, REQUEST_CODE_MODIFY_GENDER, sex);
    }

    /**
     * 处理生日修改逻辑
     */
    private void handleBirthday() {
        // The date is null until the profile has loaded.
        String date = mUserInfo == null ? null : mUserInfo.getBirthDate();
        SettingUserBirthdayActivity.startActivityForResult(MineSettingsActivity.this, REQUEST_CODE_BIRTHDAY, date);
    }

    /**
     * 处理修改密码逻辑
     */
    private void handlePassword() {
        MineSettingsPasswordActivity.startActivity(MineSettingsActivity.this);
    }

    /**
     * 处理修改用户头像逻辑
     */
    private void handleUserPhoto() {
        // Passes the current avatar URL, or null before the profile has loaded.
        if (mUserInfo == null) {
            MineEditUserPhotoActivity.startActivityForResult(MineSettingsActivity.this, REQUEST_CODE_USER_PHOTO, null);
        } else {
            MineEditUserPhotoActivity.startActivityForResult(MineSettingsActivity.this, REQUEST_CODE_USER_PHOTO, mUserInfo.getUserImage());
        }
    }

    /**
     * 加载用户头像
     */
    private void showAvatar(AppCompatImageView imageView, String imageUrl) {
        // An empty URL leaves the current image in place. Otherwise the image is loaded with
        // circle-crop options and a default-avatar placeholder.
        if (!StringUtil.isEmpty(imageUrl)) {
            RequestOptions requestOptions = CommonUtil.getRequestOptionsCircle();
            requestOptions.placeholder(R.mipmap.icon_setting_default_user_image);
            Glide.with(MineSettingsActivity.this).load(imageUrl).apply(requestOptions).into(imageView);
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(String path) {
        // An empty path means the photo screen returned nothing to upload.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // The chosen file is decoded to a bitmap here and sent as a Base64 string in the upload
        // request.
        Uri imageUri = Uri.fromFile(new File(path));
        Bitmap photoBitmap = StringUtil.decodeUriAsBitmap(this, imageUri);

        // Offline, the new avatar stays visible locally, but nothing is uploaded.
        if (!NetworkUtil.isNetworkAvailable(MineSettingsActivity.this)) {
            showToast(R.string.no_network);
            return;
        }

        showWaitDialog();
        UserManager.getInstance().apiUpdateUserImage(this, Base64BitmapUtil.bitmapToBase64(photoBitmap), mUpdateUserImageHttpHandler);
    }

    /**
     * The same fetch as initData, but without the network check.
     */
    private void GetUserInfo() {
        showWaitDialog();
        UserManager.getInstance().apiGetUserInfo(this, mGetUserInfoHttpHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return before the refetch at the end, so only RESULT_OK
        // results trigger a profile reload.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_USER_PHOTO: {
                // The local image is shown right away, before the upload finishes.
                String path = data.getStringExtra("path");

                // 加载用户头像
                showAvatar(mUserPhoto, path);

                // 上传头像
                uploadAvatar(path);
                break;
            }
            case REQUEST_CODE_MODIFY_GENDER: {
                String gender = data.getStringExtra("gender");
                mTvSex.setText(gender);
                break;
            }
            case REQUEST_CODE_SETTINGS:
                handleUpdateTextView(data);
                break;
            case REQUEST_CODE_BIRTHDAY:
                String date = data.getStringExtra("date");
                mTvBirthday.setText(date);
                break;
            default:
                break;
        }

        // Runs after every OK result, including unknown request codes, so the server profile
        // overwrites the locally set text once it arrives. After an avatar change, this fetch runs
        // alongside the upload.
        showWaitDialog();
        UserManager.getInstance().apiGetUserInfo(this, mGetUserInfoHttpHandler);
    }

    private void handleUpdateTextView(Intent intent) {
        // "outputValue" carries the new text and "resId" the id of the view it belongs to.
        String updateContent = StringUtil.requireNonNull(intent.getStringExtra("outputValue"));
        // A missing "resId" defaults to -1, which matches no case, so no view changes.
        int viewId = intent.getIntExtra("resId", -1);
        switch (viewId) {
            case R.id.tvUserByName:
                mTvUserByName.setText(updateContent);
                break;
            case R.id.tvCompany:
                mTvCompany.setText(updateContent);
                break;
            case R.id.tvPhoneNumber:
                mTvPhoneNumber.setText(updateContent);
                break;
            case R.id.tvEmail:
                mTvEmail.setText(updateContent);
                break;
            case R.id.tvQQ:
                mTvQQ.setText(updateContent);
                break;
            case R.id.tvWeChat:
                mTvWeChat.setText(updateContent);
                break;
            default:
                break;
        }
    }


}
