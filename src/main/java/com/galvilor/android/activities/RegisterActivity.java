/*
 * Registration screen. It collects a user name, company name, mobile number and password, and
 * keeps the register button enabled only while all four are non-empty. On tap it validates the
 * fields one by one and sends them through UserManager's apiRegister. The shared handler hides the
 * wait dialog on every reply, closes the screen after a successful registration, and otherwise
 * shows the server's response in a prompt dialog. Below the button, a line of text carries two
 * tappable spans that open the service agreement and privacy pages in WebViewActivity.
 */
package com.galvilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btRegister)
    AppCompatButton mBtnRegister;
    @BindView(R.id.etUserName)
    AppCompatEditText mEtUserName;
    @BindView(R.id.etCompanyName)
    AppCompatEditText mEtCompanyName;
    @BindView(R.id.etMobilePhone)
    AppCompatEditText mEtMobilePhone;
    @BindView(R.id.etPassword)
    AppCompatEditText mEtPassword;

    @BindView(R.id.privacyInfo)
    AppCompatTextView mTvPrivacyInfo;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initPrivacyInfo();
        // mTextWatcher is built by a field initializer, which runs when the activity is
        // constructed and before initView, so it is already non-null here. The same instance is
        // attached to all four fields, so an edit to any one of them re-checks all four.
        mEtUserName.addTextChangedListener(mTextWatcher);
        mEtCompanyName.addTextChangedListener(mTextWatcher);
        mEtMobilePhone.addTextChangedListener(mTextWatcher);
        mEtPassword.addTextChangedListener(mTextWatcher);
    }

    /**
     * The button state only changes after an edit, so before the first keystroke it comes from the
     * layout. For example, with three fields filled and the password empty the button stays
     * disabled, and typing one password character enables it.
     */
    private final TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String userName = StringUtil.requireNonNull(mEtUserName.getText());
            String password = StringUtil.requireNonNull(mEtPassword.getText());

            String companyName = StringUtil.requireNonNull(mEtCompanyName.getText());
            String mobilePhone = StringUtil.requireNonNull(mEtMobilePhone.getText());

            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(userName)
                    && !TextUtils.isEmpty(companyName)&& !TextUtils.isEmpty(mobilePhone)) {
                mBtnRegister.setEnabled(true);
            } else {
                mBtnRegister.setEnabled(false);
            }
        }
    };

    private void initPrivacyInfo() {
        // 点击上面的“注册”按钮，即表示您同意
        SpannableString spannableString = new SpannableString("点击上面的“注册”按钮，即表示您同意");
        // setText comes first so that the later append calls add the two links after this prefix;
        // calling setText again would drop them.
        mTvPrivacyInfo.setText(spannableString);

        // 《软件服务使用协议》
        SpannableString protocol = new SpannableString("《软件服务使用协议》");
        // The span covers the whole bracketed title, from 0 to its length, so a tap anywhere on
        // the title opens the URL from CommonUtil, with the loading string passed along.
        protocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.startActivity(RegisterActivity.this, CommonUtil.GetUserDeclarationUrl(),
                    R.string.loading);
            }
        }, 0, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrivacyInfo.append(protocol);

        // 和
        mTvPrivacyInfo.append(new SpannableString("和"));

        // 《隐私条款》
        SpannableString privacy = new SpannableString("《隐私条款》");
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.startActivity(RegisterActivity.this, CommonUtil.GetPrivacyDeclarationUrl(),
                    R.string.loading);
            }
        }, 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrivacyInfo.append(privacy);

        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, and
        // both links would do nothing.
        mTvPrivacyInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.btRegister, R.id.btnClose})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btRegister:
                handleRegister();
                break;
            case R.id.btnClose:
                finish();
                break;
        }
    }

    /**
     * Checks run in field order and stop at the first failure, which moves focus to that field and
     * shows a toast. Only after every field passes does the network check run, even though the
     * watcher already disables the button while any field is empty.
     */
    private void handleRegister() {
        String userName = StringUtil.requireNonNull(mEtUserName.getText());
        if (TextUtils.isEmpty(userName)) {
            mEtUserName.requestFocus();
            showToast("请输入用户名");
            return;
        }

        String companyName = StringUtil.requireNonNull(mEtCompanyName.getText());
        if (TextUtils.isEmpty(companyName)) {
            mEtCompanyName.requestFocus();
            showToast("请输入公司名称");
            return;
        }

        String mobilePhone = StringUtil.requireNonNull(mEtMobilePhone.getText());
        if (TextUtils.isEmpty(mobilePhone)) {
            mEtMobilePhone.requestFocus();
            showToast("请输入手机号码");
            return;
        }
        // The mobile number must have exactly 11 characters and start with '1': "13912345678"
        // passes, while "1391234567" (10 characters) and "23912345678" fail.
        if (mobilePhone.length() != 11) {
            mEtMobilePhone.requestFocus();
            showToast("请输入正确的手机号码");
            return;
        }
        if (!mobilePhone.startsWith("1")) {
            mEtMobilePhone.requestFocus();
            showToast("请输入正确的手机号码");
            return;
        }

        String password = StringUtil.requireNonNull(mEtPassword.getText());
        if (TextUtils.isEmpty(password)) {
            mEtPassword.requestFocus();
            showToast("请输入密码");
            return;
        }
        // A non-empty password must still pass CommonUtil.isPassWordValid, which decides the
        // password rules.
        if (!CommonUtil.isPassWordValid(password)) {
            showToast("密码不符合要求，请重新输入");
            mEtPassword.requestFocus();
            return;
        }

        //判断网络
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }

        // The wait dialog opens just before the request, and both handler callbacks close it, so
        // it is gone once onSuccess or onFail has run.
        showWaitDialog();
        UserManager.getInstance()
                .apiRegister(this, userName, companyName, mobilePhone, password, mRegisterHttpHandler);
    }

    /**
     * A single handler instance, created with the activity, serves every register request sent
     * from this screen.
     */
    private final JsonHttpResponseHandler mRegisterHttpHandler = new HttpResponseHandler() {
        @Override public void onSuccess(final ApiResponse response) {
            hideWaitDialog();
            // A reply that reports failure leaves the screen open with the entered data and shows
            // the response through DialogUtil's prompt dialog.
            if (response.isSuccess()) {
                showToast(response.getMessage());
                finish();
            } else {
                DialogUtil.showPromptDialog(RegisterActivity.this, response);
            }
        }

        // onFail receives only a message string, which is shown as a toast; the form stays as it
        // was, so the user can try again.
        @Override public void onFail(final String msg) {
            hideWaitDialog();
            showToast(msg);
        }
    };
}
