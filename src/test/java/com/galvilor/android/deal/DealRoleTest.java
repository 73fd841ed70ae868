/*
 * Logs in with a fixed account, opens the Deal tab and expects that role to be refused: an
 * unauthorised toast, a hidden radio panel, no child fragments, and add and search menu items that
 * start nothing.
 */
package com.galvilor.android.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.galvilor.android.R;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.fragments.DealFragment;

import org.junit.Test;

/** The role rule of the Deal tab: a role whose deny list holds the deal module gets its entries refused. */
public class DealRoleTest extends DealTestBase {

    @Test
    public void financeRoleSeesTheDealEntriesRefused() {
        login("13900000004", "123456ab");
        MainActivity main = dealTab().get();
        DealFragment deal = dealFragment(main);

        assertToast(main.getString(R.string.can_not_operate_cause_unauthority));
        assertEquals(View.GONE, deal.getView().findViewById(R.id.radio_panel).getVisibility());
        assertTrue(deal.getChildFragmentManager().getFragments().isEmpty());
        // Both menu taps happen before the single getNextStartedActivity check, so a screen
        // started by either one would leave an intent behind and fail the null assertion.
        shadowOf(main).clickMenuItem(R.id.action_add);
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
