/*
 * Same success screen as its parent, with its own launcher and message; the layout, done menu and
 * RESULT_OK "success" result are inherited unchanged.
 */
package com.galvilor.android.activities.deal;

import android.app.Activity;
import android.content.Intent;

public class DealAddOpenOrderSuccessActivity extends DealAddCloseOrderSuccessActivity {
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity.getBaseContext(), DealAddOpenOrderSuccessActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void initView() {
        mTextMessage.setText("未成交订单添加成功");
    }

}
