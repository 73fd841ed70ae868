package com.galvilor.android.activities.lookhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.fragments.SelectNumberFragment;

/**
 * Sets the number of adults and children of a party, each with its own number picker. Submit
 * returns ints "adult" and "child".
 */
public class LookHouseSelectPeopleActivity extends BaseActivity implements SelectNumberFragment.OnDataChangeListener {

    private int adult;
    private int child;

    public static void startActivityForResult(Activity activity, int requestCode, int adult, int child) {
        Intent intent = new Intent(activity, LookHouseSelectPeopleActivity.class);
        intent.putExtra("adult", adult);
        intent.putExtra("child", child);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        adult = bundle.getInt("adult", AppConstants.ADULT_CURRENT);
        child = bundle.getInt("child", AppConstants.CHILD_CURRENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_house_select_people;
    }

    @Override
    protected void initView() {
        // Each picker gets its container id back in onDataChange.
        showNumberFragment(R.id.fragment_select_adult, AppConstants.ADULT_MIN, AppConstants.ADULT_MAX, adult);
        showNumberFragment(R.id.fragment_select_child, AppConstants.CHILD_MIN, AppConstants.CHILD_MAX, child);
        findViewById(R.id.btSubmit).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("adult", adult);
            intent.putExtra("child", child);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void showNumberFragment(int containerId, int min, int max, int current) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, containerId);
        bundle.putInt("min", min);
        bundle.putInt("max", max);
        bundle.putInt("current", current);
        SelectNumberFragment fragment = new SelectNumberFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    @Override
    public void onDataChange(int itemId, int data) {
        if (itemId == R.id.fragment_select_adult) {
            adult = data;
        } else {
            child = data;
        }
    }

    @Override
    protected void initData() {

    }
}
