/*
 * Opens the fill page with an existing party and keeps that party's customer name, customer phone
 * and house name in its own fields. The parent's getBundleData loads the party first, and the
 * copying is done right after it; initView adds nothing to the parent's setup.
 */
package com.galvilor.android.activities.lookhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.LookHouseParty;

public class EditLookHousePartyActivity extends FillLookHousePartyActivity {
    private String clientName;
    private String clientPhone;
    private String houseName;

    public static void startActivityForResult(Activity activity, int requestCode,
                                              LookHouseParty lookHouseParty) {
        // Puts the party under BUNDLE_ARG_KEY_LOOKHOUSEPARTNER, the key the parent's getBundleData
        // reads; a null party leaves the bundle empty.
        Intent intent = new Intent(activity.getBaseContext(), EditLookHousePartyActivity.class);
        Bundle bundle = new Bundle();
        if (lookHouseParty != null) {
            bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER, lookHouseParty);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // Runs after super, so lookHouseParty is the passed party when the bundle held one,
        // otherwise the blank party the parent field starts with.
        clientName = lookHouseParty.getCustomerName();
        clientPhone = lookHouseParty.getCustomerPhone();
        houseName = lookHouseParty.getHouseName();
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
