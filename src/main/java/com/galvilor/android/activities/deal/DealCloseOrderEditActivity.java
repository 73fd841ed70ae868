/*
 * Reuses the fill-order form to edit an existing closed order. The launcher puts the order in the
 * bundle, and ShowSuccess is replaced so that success opens the edit-specific message screen.
 */
package com.galvilor.android.activities.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.ClosedOrder;

public class DealCloseOrderEditActivity extends DealFillCloseOrderActivity {
    public static void startActivityForResult(Activity activity, int requestCode, ClosedOrder order) {
        Intent intent = new Intent(activity.getBaseContext(), DealCloseOrderEditActivity.class);
        Bundle bundle = new Bundle();
        // A null order leaves the bundle empty, but it is still attached.
        if(order != null){
            bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_CLOSEDORDER, order);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void ShowSuccess() {
        // That screen returns RESULT_OK with a "success" extra when its done action is chosen.
        DealEditCloseOrderSuccessActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_ADD_CLOSE_ORDER_SUCCESS);
    }
}
