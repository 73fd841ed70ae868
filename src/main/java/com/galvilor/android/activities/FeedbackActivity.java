/*
 * Collects a free-text feedback message and sends it to the server. The text box is capped at 500
 * characters, with a live count beside it. Submit is enabled only while the box is non-empty.
 * Submitting shows a wait dialog and calls UserManager.apiAddFeedback. Success shows a toast and
 * closes the screen, and a failure keeps the text for another try.
 */
package com.galvilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.SimpleTextWatcher;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.StringUtil;

import java.util.Locale;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.etContent)
    AppCompatEditText mEtContent;
    @BindView(R.id.btnSubmit)
    AppCompatButton mBtnSubmit;
    @BindView(R.id.tvContentWordsLength)
    AppCompatTextView mTvContentWordsLength;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    /**
     * Enables submit only while the box holds text. Whitespace alone counts as text. Before the
     * first edit, the button keeps the state from the layout.
     */
    private final TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (!TextUtils.isEmpty(StringUtil.requireNonNull(mEtContent.getText()))) {
                mBtnSubmit.setEnabled(true);
            } else {
                mBtnSubmit.setEnabled(false);
            }
        }
    };
    /**
     * Shared by the input filter and the counter, so both change together.
     */
    private int MAX_LENGTH = 500;
    @Override
    protected void initView() {
        mEtContent.addTextChangedListener(mTextWatcher);
        // The length filter truncates typed or pasted input beyond MAX_LENGTH characters.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows current length over the cap. For example, 12 characters gives "12/500".
                mTvContentWordsLength.setText(String.format(Locale.CHINA, "%s/%s", mEtContent.length(), MAX_LENGTH));
            }
        });
    }

    @OnClick({R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                handleSubmit();
                break;
        }
    }

    private void handleSubmit() {
        // The text is sent exactly as typed, with no trimming.
        String content = StringUtil.requireNonNull(mEtContent.getText());
        showWaitDialog();
        // Passes the base context rather than the activity to the feedback request.
        UserManager.getInstance().apiAddFeedback(getBaseContext(), content, new AddFeedbackHttpResponseHandler());
    }

    /**
     * Closes the screen only on a successful answer. A server-side failure shows a prompt dialog,
     * and a transport failure shows a toast, so the typed text stays for another try.
     */
    class AddFeedbackHttpResponseHandler extends HttpResponseHandler {
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            if (apiResponse.isSuccess()) {
                try {
                    showToast(getResources().getString(R.string.setting_feedback_success));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(FeedbackActivity.this, apiResponse);
            }
        }

        public void onFail(String errorMessage) {
            hideWaitDialog();
            showToast(errorMessage);
        }
    }


}
