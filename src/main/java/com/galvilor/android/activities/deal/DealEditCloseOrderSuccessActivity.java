/*
 * Reuses the closed-order success screen's layout, done menu and RESULT_OK "success" result,
 * changing only the launcher and the message shown after an edit.
 */
package com.galvilor.android.activities.deal;

import android.app.Activity;
import android.content.Intent;

public class DealEditCloseOrderSuccessActivity extends DealAddCloseOrderSuccessActivity {
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity.getBaseContext(), DealEditCloseOrderSuccessActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        mTextMessage.setText("已成交订单修改成功");
    }

}
