/*
 * Reads the phone number and validation code from the screen's two inputs when Next is pressed. If
 * both are present, it starts the reset step with them.
 */
package com.galvilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.utils.StringUtil;

/**
 * First step of password recovery: takes the phone number and the validation code and passes them
 * to RetrievePasswordResetActivity.
 */
public class ForgetLoginPasswordActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ForgetLoginPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_login_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both fields are read at click time. If either is empty, a toast asks for both and the
        // screen stays open.
        findViewById(R.id.btNext).setOnClickListener(v -> {
            String phone = StringUtil.requireNonNull(((EditText) findViewById(R.id.etMobilePhone)).getText());
            String validateCode = StringUtil.requireNonNull(((EditText) findViewById(R.id.etValidateCode)).getText());
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(validateCode)) {
                showToast("请输入手机号码和验证码");
                return;
            }
            // No format check is made here, so the values are passed on exactly as entered.
            RetrievePasswordResetActivity.startActivity(this, phone, validateCode);
        });
    }
}
