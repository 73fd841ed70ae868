/*
 * Last step of password recovery. It takes the phone number and validation code passed in through
 * startActivity, lets the user enter a new password, and sends all three through UserManager's
 * apiResetPassword. A checkbox switches the password field between hidden and plain text, and the
 * next button is enabled only while the field is non-empty. A successful reply opens
 * RetrievePasswordSuccessActivity and closes this screen. A failed reply is shown in a prompt
 * dialog, and a failed request as a toast.
 */
package com.galvilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.SimpleTextWatcher;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.NetworkUtil;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.CleanableEditText;

public class RetrievePasswordResetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btNext)
    AppCompatButton mbtNext;
    @BindView(R.id.etPassword)
    CleanableEditText metPassword;
    @BindView(R.id.imvShowPassword)
    CheckBox mChkShowPassword;

    private String mPhoneNumber;
    private String validateCode;

    /**
     * Both extras are read back under the same keys in getBundleData and are sent unchanged along
     * with the new password.
     */
    public static void startActivity(Context context, String phoneNumber, String validateCode) {
        Intent intent = new Intent(context, RetrievePasswordResetActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("validateCode", validateCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password_resetpassword;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Bundle.getString returns null for a missing key, so a launch without these extras passes
        // a null phone number and code to apiResetPassword.
        mPhoneNumber = bundle.getString("phoneNumber");
        validateCode = bundle.getString("validateCode");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        metPassword.addTextChangedListener(mTextWatcher);
        // When the box is checked, HideReturnsTransformationMethod shows the typed characters;
        // when it is unchecked, PasswordTransformationMethod masks them again.
        mChkShowPassword.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                RetrievePasswordResetActivity.this.metPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                RetrievePasswordResetActivity.this.metPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    // 密码为空时禁用下一步按钮
    private final TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // The enabled state only changes after an edit, so before the first keystroke the
            // button keeps its state from the layout.
            String password = StringUtil.requireNonNull(metPassword.getText().toString());

            if (!TextUtils.isEmpty(password)) {
                mbtNext.setEnabled(true);
            } else {
                mbtNext.setEnabled(false);
            }
        }
    };

    @OnClick({R.id.tvSkip, R.id.btNext})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skip closes the screen without sending any request, so the password stays unchanged.
            case R.id.tvSkip:
                finish();
                break;
            case R.id.btNext:
                handleSetPassword();
                break;
        }
    }

    private void showSuccess() {

        // The success screen is started first and this screen then finishes, so pressing back from
        // the success screen does not return here.
        RetrievePasswordSuccessActivity.startActivity(this);
        finish();
    }

    private void handleSetPassword() {
        String password = StringUtil.requireNonNull(metPassword.getText().toString());
        if (TextUtils.isEmpty(password)) {
            metPassword.requestFocus();
            showToast("请输入密码");
            return;
        }
        // The checks match registration: the password must be non-empty, pass
        // CommonUtil.isPassWordValid, and have a network available. Each failure returns before
        // any request is sent.
        if (!CommonUtil.isPassWordValid(password)) {
            showToast("密码不符合要求，请重新输入");
            metPassword.requestFocus();
            return;
        }

        //判断网络
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }
        // A new handler is created for each request, and both of its callbacks close the wait
        // dialog opened here.
        showWaitDialog();
        UserManager.getInstance().apiResetPassword(this, mPhoneNumber,
                password, validateCode, new ResetPasswordHttpResponseHandler());
    }

    /**
     * An inner, non-static class, so it calls the activity's hideWaitDialog, showToast and
     * showSuccess directly.
     */
    class ResetPasswordHttpResponseHandler extends HttpResponseHandler {

        @Override
        public void onSuccess(final ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                // An exception from opening the success screen is only printed; the wait dialog is
                // already hidden, and if the exception came before finish the screen stays open.
                try {
                    showSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(RetrievePasswordResetActivity.this, response);
            }
        }

        @Override
        public void onFail(final String msg) {
            hideWaitDialog();
            showToast(msg);
        }

    }

}
