package com.galvilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.MyHouseApplication;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.NetworkUtil;
import com.galvilor.android.utils.StringUtil;

import org.json.JSONObject;

/**
 * Logs in with phone number and password. The reply's data holds the session token
 * ("sessionID") and the role id ("roleID"); both are cached with the phone number, MainActivity
 * starts afresh and the screen closes, so the tabs then work as that user.
 */
public class LoginActivity extends BaseActivity {

    private AppCompatEditText mEtMobilePhone;
    private AppCompatEditText mEtPassword;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mEtMobilePhone = findViewById(R.id.etMobilePhone);
        mEtPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btLogin).setOnClickListener(v -> handleLogin());
        findViewById(R.id.tvRegister).setOnClickListener(v -> RegisterActivity.startActivity(this));
        findViewById(R.id.tvForgetPassword).setOnClickListener(v -> ForgetLoginPasswordActivity.startActivity(this));
    }

    @Override
    protected void initData() {
    }

    private void handleLogin() {
        String mobilePhone = StringUtil.requireNonNull(mEtMobilePhone.getText());
        if (TextUtils.isEmpty(mobilePhone)) {
            mEtMobilePhone.requestFocus();
            showToast("请输入手机号码");
            return;
        }
        String password = StringUtil.requireNonNull(mEtPassword.getText());
        if (TextUtils.isEmpty(password)) {
            mEtPassword.requestFocus();
            showToast("请输入密码");
            return;
        }

        //判断网络
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }
        showWaitDialog();
        UserManager.getInstance().apiLogin(this, mobilePhone, password, new LoginHttpResponseHandler(mobilePhone));
    }

    class LoginHttpResponseHandler extends HttpResponseHandler {
        private final String mobilePhone;

        private LoginHttpResponseHandler(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                try {
                    JSONObject data = new JSONObject(response.getData());
                    UserManager.getInstance().cacheToken(LoginActivity.this, data.getString("sessionID"));
                    UserManager.getInstance().cacheTelephone(LoginActivity.this, mobilePhone);
                    UserManager.getInstance().cacheRoleId(LoginActivity.this, data.getInt("roleID"));
                    MyHouseApplication.getInstance().finishActivity(MainActivity.class);
                    MainActivity.startActivity(LoginActivity.this);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(LoginActivity.this, response);
            }
        }

        @Override
        public void onFail(String msg) {
            hideWaitDialog();
            showToast(msg);
        }
    }
}
