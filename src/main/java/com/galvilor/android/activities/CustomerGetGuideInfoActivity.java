package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.adapter.GuideAdapter;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.model.Reporter;
import com.galvilor.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * Edits a Reporter's name and phone number, and remembers each confirmed pair in SharedPreferences
 * so it can be picked again from the list.
 */
public class CustomerGetGuideInfoActivity extends BaseActivity {

    private static final String BUNDLE_ARG_KEY_DEFAULT_VALUE = "defaultValue";

    public static final String BUNDLE_ARG_KEY_OUTPUT_VALUE = "outputValue";

    private GuideAdapter mGuideAdapter;
    private Reporter mReporter;

    @BindView(R.id.reporter_name)
    AppCompatEditText mTvReporterName;

    @BindView(R.id.reporter_phone)
    AppCompatEditText mTvReporterPhone;

    @BindView(R.id.list_keys)
    ListView mList;
    SharedPreferences mSharedPreferences;
    /**
     * Each entry is the name and the phone joined by a tab, which neither one-line field is typed
     * with. The newest entry comes first, in the same order it is persisted.
     */
    ArrayList<String> mGuideList = new ArrayList<>();



    /**
     * 打开Activity
     *
     * @param activity   Activity
     * @param requestCode int
     */
    public static void startActivityForResult(Activity activity, int requestCode, Reporter reporter) {
        // The Reporter goes in under BUNDLE_ARG_KEY_DEFAULT_VALUE and is read back in
        // getBundleData. The result reaches the caller's onActivityResult with requestCode.
        Intent intent = new Intent(activity.getBaseContext(), CustomerGetGuideInfoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_ARG_KEY_DEFAULT_VALUE, reporter);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_get_lookhouseman_info;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        mReporter = bundle.getParcelable(BUNDLE_ARG_KEY_DEFAULT_VALUE);
    }

    @Override
    protected void initView() {

        // Preferences must be opened before initKeys runs. Otherwise its null check leaves the
        // list empty.
        mSharedPreferences = getSharedPreferences("GuideList", Context.MODE_PRIVATE);

        initKeys();

        if(mReporter != null) {
            mTvReporterName.setText(mReporter.getName());
            mTvReporterPhone.setText(mReporter.getPhonenum());
        }

        showSoftInputFromWindow(mTvReporterName);

        // The adapter wraps mGuideList itself, so later changes to the list need
        // notifyDataSetChanged before they show.
        mGuideAdapter = new GuideAdapter(this, mGuideList);
        mList.setAdapter(mGuideAdapter);
        mList.setOnItemClickListener((adapterView, view, position, l) -> {
            String entry = mGuideList.get(position);
            // Splits a stored entry back into its two fields. For example, "a-b\t12345678901" fills
            // name "a-b" and phone "12345678901"; an entry without a tab fills the name alone.
            String[] datas = entry.split("\t");

            mTvReporterName.setText(datas[0]);
            mTvReporterPhone.setText(datas.length > 1 ? datas[1] : "");

        });

    }

    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null){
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
            // Checks run in order: empty name, empty phone, then short phone. The first failure
            // shows a toast, focuses that field and leaves the screen open.
            String reporterName = StringUtil.requireNonNull(mTvReporterName.getText());
            if (TextUtils.isEmpty(reporterName)) {
                showToast("带看人不能为空");
                mTvReporterName.requestFocus();
                return super.onOptionsItemSelected(item);
            }

            String reporterPhone = StringUtil.requireNonNull(mTvReporterPhone.getText());
            if(TextUtils.isEmpty(reporterPhone)) {
                showToast("电话号码不能为空");
                mTvReporterPhone.requestFocus();
                return super.onOptionsItemSelected(item);
            }
            else if(reporterPhone.length() < 11) {
                showToast("电话号码不足11位");
                mTvReporterPhone.requestFocus();
                return super.onOptionsItemSelected(item);
            }

            // mReporter is updated in place, or made when none was passed, and then returned.
            if (mReporter == null) {
                mReporter = new Reporter();
            }
            mReporter.setName(reporterName);
            mReporter.setPhonenum(reporterPhone);

            // Stored in the same tab-joined form that the list click handler splits.
            SaveGuideInfo(String.format(Locale.getDefault(),"%s\t%s",reporterName, reporterPhone));

            Intent intent = new Intent();
            // Wrapped with Parcels.wrap, so the caller unwraps it from
            // BUNDLE_ARG_KEY_OUTPUT_VALUE.
            intent.putExtra(BUNDLE_ARG_KEY_OUTPUT_VALUE, Parcels.wrap(mReporter));
            setResult(RESULT_OK, intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Empties both the on-screen list and every key in the "GuideList" preferences file.
     */
    private void CleanKeys(){
        mGuideList.clear();
        mGuideAdapter.notifyDataSetChanged();

        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.clear();
            editor.apply();
        }
    }

    /**
     * Rebuilds mGuideList from the newline-joined string under key "GuideList". A missing or empty
     * value leaves the list empty.
     */
    private void initKeys(){
        mGuideList.clear();
        String savedList="";
        if (mSharedPreferences != null) {
            savedList= mSharedPreferences.getString("GuideList", "");
        }
        if(TextUtils.isEmpty(savedList)) return;
        String[] datas = savedList.split("\n");
        if(datas.length == 0)
            return;
        mGuideList.addAll(Arrays.asList(datas));
    }

    /**
     * An identical entry is not added twice. Otherwise the new value goes to the front and the
     * whole list is rewritten as one string, one entry a line, e.g. ["b\t2","a\t1"] is stored as
     * "b\t2\na\t1".
     */
    private void SaveGuideInfo(String value){
        StringBuilder sb=new StringBuilder();
        if(mGuideList.contains(value)) {
            return;
        }
        mGuideList.add(0, value);
        mGuideAdapter.notifyDataSetChanged();
        int len = mGuideList.size();
        for(int i=0;i < len;i++) {
            sb.append(mGuideList.get(i));
            if(i < len - 1)
                sb.append('\n');
        }
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("GuideList", sb.toString());
            editor.apply();
        }
    }

    @OnClick({R.id.btclean})
    public void onClick(View view) {
        if(view.getId() == R.id.btclean){
            CleanKeys();
        }
    }
}
