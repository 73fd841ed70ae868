package com.galvilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galvilor.android.R;
import com.galvilor.android.app.AppManager;
import com.galvilor.android.base.BaseActivity;

/**
 * App name, version and a short description.
 */
public class AboutUsActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText(getString(R.string.about_us_version, AppManager.getInstance().getAppVersionName(this)));
    }

    @Override
    protected void initData() {
    }
}
