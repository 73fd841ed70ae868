package com.galvilor.android.activities;

import android.content.Context;
import android.content.Intent;

import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;

/**
 * Last step of password recovery: tells the password was reset and leads back to login.
 */
public class RetrievePasswordSuccessActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RetrievePasswordSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password_success;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btLogin).setOnClickListener(v -> {
            // Returns to the login screen below, closing the recovery screens above it.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void initData() {
    }
}
