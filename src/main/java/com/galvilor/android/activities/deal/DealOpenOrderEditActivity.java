/*
 * Reuses the fill-open-order screen to edit an existing order, adding a null-tolerant launcher and
 * a success step that opens the edit-specific success screen.
 */
package com.galvilor.android.activities.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.OpenOrder;

public class DealOpenOrderEditActivity extends DealFillOpenOrderActivity {

    public static void startActivityForResult(Activity activity, int requestCode, OpenOrder openOrder) {
        Intent intent = new Intent(activity.getBaseContext(), DealOpenOrderEditActivity.class);
        Bundle args = new Bundle();
        // A null order stores no key, so the inherited screen starts without an order in its
        // bundle.
        if (openOrder != null) {
            args.putParcelable(AppConstants.BUNDLE_ARG_KEY_OPENORDER, openOrder);
        }
        intent.putExtras(args);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void showSuccess() {
        // Opens the edit-specific success screen with request code ACTIVITY_REQUEST_ADD_OPEN_ORDER_SUCCESS.
        DealEditOpenOrderSuccessActivity.startActivityForResult(this, AppConstants.ACTIVITY_REQUEST_ADD_OPEN_ORDER_SUCCESS);
    }
}
