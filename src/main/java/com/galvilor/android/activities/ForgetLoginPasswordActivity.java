package com.galvilor.android.activities;

import android.content.Context;
import android.content.Intent;

import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;

/**
 * Shows only its layout. No bundle data is read and no views are set up in code.
 */
public class ForgetLoginPasswordActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ForgetLoginPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_login_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
