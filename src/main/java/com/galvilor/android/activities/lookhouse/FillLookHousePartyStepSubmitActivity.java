/*
 * Shows the result page after a party is submitted and answers its caller with RESULT_OK and an
 * empty intent. The Done button and the back key take the same path, and the fill page reacts by
 * returning its own copy of the party and finishing. The passed party is only stored here.
 */
package com.galvilor.android.activities.lookhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.model.LookHouseParty;

public class FillLookHousePartyStepSubmitActivity extends BaseActivity implements
        View.OnClickListener {
    private LookHouseParty lookHouseParty;

    /**
     * 打开提交结果页面
     *
     * @param activity    父页面
     * @param requestCode 请求码
     * @param lookHouseParty       组队对象
     */
    public static void startActivityForResult(Activity activity, int requestCode,
                                              LookHouseParty lookHouseParty) {
        Intent intent = new Intent(activity.getBaseContext(),
                FillLookHousePartyStepSubmitActivity.class);
        Bundle bundle = new Bundle();
        // 传参对象非空判断
        if (lookHouseParty != null) {
            bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER,
                    lookHouseParty);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        handleDone();
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Without the key, lookHouseParty stays null.
        if (bundle.containsKey(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER)) {
            lookHouseParty = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btDone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btDone:
                handleDone();
                break;
            default:
                break;
        }
    }

    private void handleDone() {
        // The intent carries no extras; the caller reads nothing from it.
        Intent intent = new Intent();
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lookhouse_filllookhouseparty_submit;
    }
}
