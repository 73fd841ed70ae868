/*
 * Inherits through the open-order success screen down to the closed-order one, keeping the same
 * layout, done menu and result; only the launcher and the edit message differ.
 */
package com.galvilor.android.activities.deal;

import android.app.Activity;
import android.content.Intent;

public class DealEditOpenOrderSuccessActivity extends DealAddOpenOrderSuccessActivity {

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity.getBaseContext(), DealEditOpenOrderSuccessActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        mTextMessage.setText("未成交订单修改成功");
    }

}
