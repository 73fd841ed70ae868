package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.views.CleanableEditText;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Search screen with a keyword history. The history is kept newest first in the "keywords"
 * preferences under "KeyWords" as one newline-joined string, and the chosen keyword goes back to the
 * caller as the activity result.
 */
public class ObtainSearchKeyActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    //bind views
    @BindView(R.id.searchText)
    CleanableEditText mSearchText;

    @BindView(R.id.list_keys)
    ListView mList;

    ArrayList<String> mSearchKeyList = new ArrayList<>();
    private ArrayAdapter<String> SearchKeyAdapter;
    private int fragmentId;
    SharedPreferences mSharedPreferences;

    /**
     * fragmentId is put back into the result unchanged, so the caller can tell which fragment
     * started the search.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int fragmentId) {
        Intent intent = new Intent(activity.getBaseContext(), ObtainSearchKeyActivity.class);
        intent.putExtra(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, fragmentId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No fragment id is passed here, so the result carries 0, the int default.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity.getBaseContext(), ObtainSearchKeyActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Without the extra, fragmentId keeps its default of 0.
        if (bundle.containsKey(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID)) {
            fragmentId = bundle.getInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // This must run before initKeys(), which reads these preferences; otherwise the history
        // loads empty.
        mSharedPreferences = this.getSharedPreferences("keywords", Context.MODE_PRIVATE);

        mSearchText.setOnEditorActionListener(this);
        initKeys();
        // The adapter wraps mSearchKeyList itself, so every later add or clear on that list needs
        // notifyDataSetChanged().
        SearchKeyAdapter = new ArrayAdapter<>(this, R.layout.item_simple_listview, mSearchKeyList);
        mList.setAdapter(SearchKeyAdapter);
        // Tapping a history entry only fills the text field; the search starts from the button or
        // the IME action.
        mList.setOnItemClickListener((adapterView, view, i, l) -> ObtainSearchKeyActivity.this.mSearchText.setText(ObtainSearchKeyActivity.this.mSearchKeyList.get(i)));
    }

    /**
     * A keyword already in the list is ignored and keeps its old position. A new one goes to index
     * 0, and the whole list is rewritten, one keyword a line, since a keyword is typed in a one-line
     * field. For example, adding "c,d" to ["b","a"] stores "c,d\nb\na".
     */
    private void SaveSearchKey(String key){
        StringBuilder value = new StringBuilder();
        if(mSearchKeyList.contains(key)){
            return;
        }
        mSearchKeyList.add(0,key);
        SearchKeyAdapter.notifyDataSetChanged();
        int nCount = mSearchKeyList.size();
        for(int index=0; index < nCount; index++){
            String k = mSearchKeyList.get(index);

            value.append(k);
            if(index < nCount-1){
                value.append('\n');
            }
        }

        // The in-memory list and adapter are updated even when preferences are missing; only
        // persistence is skipped.
        if(mSharedPreferences != null){
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("KeyWords",value.toString());
            editor.apply();
        }
    }
    private void CleanKeys(){
        mSearchKeyList.clear();
        SearchKeyAdapter.notifyDataSetChanged();

        if(mSharedPreferences != null){
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            // clear() wipes every key in the "keywords" file, not just "KeyWords".
            editor.clear().apply();
        }

    }
    private void initKeys() {
        mSearchKeyList.clear();

        String key = "";
        if(mSharedPreferences != null){
            key = mSharedPreferences.getString("KeyWords","");
        }

        // "".split("\n") gives [""] (length 1), so isEmpty() is what keeps a blank entry out.
        // "\n\n" splits to length 0 because trailing empty strings are dropped.
        String []keywords = key.split("\n");
        if(key.isEmpty() || keywords.length == 0){
            return;
        }
        mSearchKeyList.addAll(Arrays.asList(keywords));
    }

    @OnClick({R.id.menu_search1,R.id.btclean})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The text is not trimmed, so input made only of spaces counts as a keyword.
            case R.id.menu_search1:
                String keyword = mSearchText.getText().toString();
                if (keyword.isEmpty()) {
                    showToast("请输入搜索条件");
                } else {
                    SaveSearchKey(keyword);
                    handleMenuSearch(keyword);
                }
                break;
            case R.id.btclean:
                CleanKeys();
                break;
        }
    }

    /**
     * Returns the keyword to the caller as RESULT_OK and closes the screen; SearchActivity's
     * subclasses run their own search with it instead.
     */
    protected void handleMenuSearch(String keyword) {
        Intent intent = new Intent();
        intent.putExtra("keyword", keyword);
        intent.putExtra(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, fragmentId);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void hideSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The IME search action does what the search button does. It returns true even for
        // empty input, so the action is always consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput();
            String keyword = mSearchText.getText().toString();
            if (keyword.isEmpty()) {
                showToast("请输入搜索条件");
            } else {
                SaveSearchKey(keyword);
                handleMenuSearch(keyword);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
