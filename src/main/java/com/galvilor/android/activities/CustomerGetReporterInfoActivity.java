/*
 * Edits a reporter's name and phone and returns them to the caller. The launcher puts the given
 * Reporter, possibly null, into the extras, and getBundleData reads it back. initView fills the
 * fields, focuses the name field with the keyboard shown, and makes the toolbar title act as a
 * cancel control by reaching its title view through reflection. The done item checks that both
 * fields are non-empty and writes them into the reporter, creating one if none was passed. It then
 * finishes with the reporter under BUNDLE_ARG_KEY_OUTPUT_VALUE.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.model.Reporter;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.CleanableEditText;

import java.lang.reflect.Field;

import org.parceler.Parcels;

public class CustomerGetReporterInfoActivity extends BaseActivity {

    private static final String BUNDLE_ARG_KEY_DEFAULT_VALUE = "defaultValue";

    public static final String BUNDLE_ARG_KEY_OUTPUT_VALUE = "outputValue";

    @BindView(R.id.reporter_name)
    CleanableEditText mTvReporterName;

    @BindView(R.id.reporter_phone)
    CleanableEditText mTvReporterPhone;

    private Reporter mReporter;

    /**
     * 打开Activity
     *
     * @param activity   Activity
     * @param requestCode int
     */
    public static void startActivityForResult(Activity activity, int requestCode, Reporter reporter) {
        Intent intent = new Intent(activity.getBaseContext(), CustomerGetReporterInfoActivity.class);

        Bundle bundle = new Bundle();
        // A null reporter is stored as well. getBundleData then yields null and initView leaves
        // the fields empty.
        bundle.putParcelable(BUNDLE_ARG_KEY_DEFAULT_VALUE, reporter);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_modify_reporterinfo;
    }

    @Override
    protected boolean hasBackButton() {
        // Returns false to the base class's back-button hook; initView makes the toolbar title act
        // as back instead.
        return false;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        mReporter = bundle.getParcelable(BUNDLE_ARG_KEY_DEFAULT_VALUE);
    }

    @Override
    protected void initView() {

        if(mReporter != null) {
            mTvReporterName.setText(mReporter.getName());
            mTvReporterPhone.setText(mReporter.getPhonenum());
        }

        showSoftInputFromWindow(mTvReporterName);

        // The title reads as cancel, and the click handler set below makes it behave like the back
        // key.
        getToolbar().setTitle(R.string.cancel);
        // 通过反射取得 Toolbar 的标题控件，点击标题即返回
        try {
            // Reads the Toolbar's private title view field by name. If the field is absent, the
            // error is only printed. If the view is null, no handler is set. In both cases the
            // title stays plain text.
            Field mTitleTextViewField = getToolbar().getClass().getDeclaredField("mTitleTextView");
            mTitleTextViewField.setAccessible(true);
            TextView titleTextView = (TextView) mTitleTextViewField.get(getToolbar());
            if(titleTextView != null)
                titleTextView.setOnClickListener(v->onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 让输入框获得焦点，并在打开页面时立即弹出软键盘
    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE asks the window to show the keyboard on entry, and showSoftInput also
        // requests it directly for the focused field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(editText, 0);
        }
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
            // Returning early keeps the screen open with focus on the first empty field; no format
            // or length check is made on the phone.
            String reporterName = StringUtil.requireNonNull(mTvReporterName.getText());
            if (TextUtils.isEmpty(reporterName)) {
                showToast("内容不能为空");
                mTvReporterName.requestFocus();
                return super.onOptionsItemSelected(item);
            }

            String reporterPhone = StringUtil.requireNonNull(mTvReporterPhone.getText());
            if(TextUtils.isEmpty(reporterPhone)) {
                showToast("内容不能为空");
                mTvReporterPhone.requestFocus();
                return super.onOptionsItemSelected(item);
            }

            // mReporter is changed in place, or made when none was passed, then returned wrapped
            // with Parcels.wrap.
            if (mReporter == null) {
                mReporter = new Reporter();
            }
            mReporter.setName(reporterName);
            mReporter.setPhonenum(reporterPhone);

            Intent intent = new Intent();
            intent.putExtra(BUNDLE_ARG_KEY_OUTPUT_VALUE, Parcels.wrap(mReporter));
            setResult(RESULT_OK, intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
