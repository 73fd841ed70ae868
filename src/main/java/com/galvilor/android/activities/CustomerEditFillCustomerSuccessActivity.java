/*
 * Success screen for the fill-customer edit flow, reusing the fill-customer success screen with
 * its own message. Its helper starts it for a result without any extras.
 */
package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.galvilor.android.R;

public class CustomerEditFillCustomerSuccessActivity extends CustomerFillCustomerSuccessActivity {

    @BindView(R.id.txt_msg)
    TextView mTextMsg;

    public static void startActivityForResult(Activity context, int requestCode){
        Intent intent = new Intent(context.getBaseContext(), CustomerEditFillCustomerSuccessActivity.class);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void initView() {
        super.initView();
        // Set after super.initView, so this text wins over what the parent sets.
        mTextMsg.setText("修改成功");
    }
}
