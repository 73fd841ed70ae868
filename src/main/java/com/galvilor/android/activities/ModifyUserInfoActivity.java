package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.model.UserInfoType;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.StringUtil;

import org.parceler.Parcels;

/**
 * Edits one text value, labelled by its UserInfoType. Done returns RESULT_OK with "outputValue"
 * and the caller's "resId" (and its fragment id, when one was given). Email, QQ and WeChat are the
 * user's own profile fields: those are saved to the server first.
 */
public class ModifyUserInfoActivity extends BaseActivity {

    private UserInfoType mUserInfoType;
    private String mDefaultValue;
    private int mResId;
    private AppCompatEditText mEtValue;

    public static void startActivityForResult(Activity activity, int requestCode, UserInfoType userInfoType,
                                              String value, int resId) {
        activity.startActivityForResult(newIntent(activity, userInfoType, value, resId), requestCode);
    }

    public static void startActivityForResult(Activity activity, int requestCode, UserInfoType userInfoType,
                                              String value, int resId, int fragmentId) {
        Intent intent = newIntent(activity, userInfoType, value, resId);
        intent.putExtra(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, fragmentId);
        activity.startActivityForResult(intent, requestCode);
    }

    private static Intent newIntent(Activity activity, UserInfoType userInfoType, String value, int resId) {
        Intent intent = new Intent(activity, ModifyUserInfoActivity.class);
        intent.putExtra("userInfoType", Parcels.wrap(userInfoType));
        intent.putExtra("inputValue", value);
        intent.putExtra("resId", resId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        mUserInfoType = Parcels.unwrap(extras.getParcelable("userInfoType"));
        mDefaultValue = StringUtil.requireNonNull(extras.getString("inputValue"));
        mResId = extras.getInt("resId");
    }

    @Override
    protected void initView() {
        TextView tvName = findViewById(R.id.tvName);
        tvName.setText(mUserInfoType.getName());
        mEtValue = findViewById(R.id.etValue);
        mEtValue.setHint(mUserInfoType.getHintText());
        mEtValue.setInputType(mUserInfoType.getInputType());
        mEtValue.setText(mDefaultValue);
        mEtValue.setSelection(mDefaultValue.length());
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            handleDone();
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleDone() {
        String value = StringUtil.requireNonNull(mEtValue.getText());
        if (value.equals(mDefaultValue)) {
            showToast(getResources().getString(R.string.content_is_same));
            return;
        }
        switch (mUserInfoType) {
            case EMAIL:
                if (!StringUtil.isEmail(value)) {
                    showToast("请输入正确的Email");
                    return;
                }
                // an email is saved like QQ and WeChat
            case QQ:
            case WECHAT:
                showWaitDialog();
                UserManager.getInstance().apiUpdateUserInfo(this, mUserInfoType, value, new UpdateUserInfoHttpHandler(value));
                break;
            default:
                returnValue(value);
                break;
        }
    }

    private void returnValue(String value) {
        Intent intent = new Intent();
        intent.putExtra("outputValue", value);
        intent.putExtra("resId", mResId);
        if (getIntent().hasExtra(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID)) {
            intent.putExtra(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID,
                    getIntent().getIntExtra(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, 0));
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    class UpdateUserInfoHttpHandler extends HttpResponseHandler {
        private final String value;

        private UpdateUserInfoHttpHandler(String value) {
            this.value = value;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                returnValue(value);
            } else {
                DialogUtil.showPromptDialog(ModifyUserInfoActivity.this, response);
            }
        }

        @Override
        public void onFail(String error) {
            hideWaitDialog();
            showToast(error);
        }
    }
}
