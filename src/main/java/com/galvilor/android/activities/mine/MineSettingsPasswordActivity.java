/*
 * Lets the user change their password. On submit, the three input fields are checked in a fixed
 * order. Only when every check passes and a network is available does it show a wait dialog and
 * send the update through UserManager. One shared text watcher enables the submit button only
 * while all three fields are non-empty. The response handler hides the wait dialog on every
 * outcome, then either finishes the screen with the server message or reports the failure in a
 * prompt dialog or a toast.
 */
package com.galvilor.android.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.SimpleTextWatcher;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.NetworkUtil;
import com.galvilor.android.utils.StringUtil;

/**
 * 设置密码
 */

public class MineSettingsPasswordActivity extends BaseActivity {

    @BindView(R.id.etOldPassword)
    AppCompatEditText mEtOldPassWord;

    @BindView(R.id.etNewPassword)
    AppCompatEditText mEtNewPassWord;

    @BindView(R.id.etConfirmNewPassword)
    AppCompatEditText mEtConfirmNewPassWord;

    @BindView(R.id.btnSubmit)
    AppCompatButton mBtnSubmit;

    /**
     * Opens this screen from any context; no extras are passed, so the screen needs no input to
     * start.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MineSettingsPasswordActivity.class));
    }

    /**
     * Only the submit button is routed here; any other view id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                handleSubmit();
                break;
        }
    }

    /**
     * Validation stops at the first broken rule, shows one toast and moves focus to the field at
     * fault, so each tap gives one message. The order is old password, new password, confirmation,
     * then the match between new and confirmation, then the network.
     */
    private void handleSubmit() {

        String oldPassword = StringUtil.requireNonNull(mEtOldPassWord.getText());
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入旧密码");
            mEtOldPassWord.requestFocus();
            return;
        }
        // The minimum length is 8, so a 7-character entry such as "abcdefg" stops here while an
        // 8-character one passes.
        if (oldPassword.length() < 8) {
            showToast("旧密码太短");
            mEtOldPassWord.requestFocus();
            return;
        }

        String newPassword = StringUtil.requireNonNull(mEtNewPassWord.getText());
        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            mEtNewPassWord.requestFocus();
            return;
        }
        if (newPassword.length() < 8) {
            showToast("新密码太短");
            mEtNewPassWord.requestFocus();
            return;
        }

        String confirmNewPassword = StringUtil.requireNonNull(mEtConfirmNewPassWord.getText());
        if (TextUtils.isEmpty(confirmNewPassword)) {
            showToast("请输入确认新密码");
            mEtConfirmNewPassWord.requestFocus();
            return;
        }
        if (confirmNewPassword.length() < 8) {
            showToast("确认新密码太短");
            mEtConfirmNewPassWord.requestFocus();
            return;
        }

        // A mismatch puts focus on the confirmation field, not on the new-password field.
        if (!newPassword.equals(confirmNewPassword)) {
            showToast("新密码与确认新密码不一致");
            mEtConfirmNewPassWord.requestFocus();
            return;
        }
        // The network is checked only after all input rules pass, so input errors are still
        // reported while offline.
        if (!NetworkUtil.isNetworkAvailable(MineSettingsPasswordActivity.this)) {
            showToast(R.string.no_network);
            return;
        }

        // The wait dialog stays up until one of the handler's callbacks hides it.
        showWaitDialog();
        // Both the new password and its confirmation are sent along with the old one.
        UserManager.getInstance().apiUpdatePassword(this, oldPassword, newPassword, confirmNewPassword, mUpdatePasswordHttpHandler);
    }

    /**
     * All three fields share this watcher, and it re-reads every field on each edit, so the button
     * depends on all three rather than on the one just changed. Length is not checked here, so a
     * short password still enables the button and is caught by handleSubmit.
     */
    private final TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            String oldPassword = StringUtil.requireNonNull(mEtOldPassWord.getText());
            String newPassword = StringUtil.requireNonNull(mEtNewPassWord.getText());
            String confirmNewPassword = StringUtil.requireNonNull(mEtConfirmNewPassWord.getText());
            if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmNewPassword)) {
                mBtnSubmit.setEnabled(false);
            } else {
                mBtnSubmit.setEnabled(true);
            }
        }
    };

    /**
     * onSuccess gets a parsed ApiResponse, and its isSuccess decides between closing the screen
     * and showing the response in a prompt dialog. onFail gets only a message string, which is
     * shown as a toast.
     */
    private final JsonHttpResponseHandler mUpdatePasswordHttpHandler = new HttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            if (response.isSuccess()) {
                showToast(response.getMessage());
                finish();
            } else {
                DialogUtil.showPromptDialog(MineSettingsPasswordActivity.this, response);
            }
        }

        @Override
        public void onFail(String errorMessage) {
            hideWaitDialog();
            showToast(errorMessage);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_setting_setpassword;
    }

    /**
     * The watcher is attached here, so the button's enabled state only changes after the first
     * edit in any of the three fields.
     */
    @Override
    protected void initView() {
        mEtOldPassWord.addTextChangedListener(mTextWatcher);
        mEtNewPassWord.addTextChangedListener(mTextWatcher);
        mEtConfirmNewPassWord.addTextChangedListener(mTextWatcher);

    }

    @Override
    protected void initData() {
    }
}
