/*
 * Logs in as four users in turn, one newly registered and three with fixed phones. For each user
 * it checks the role id the login caches and which of four entries, one per tab, are visible. A
 * row's string gives Y or N per tab in TABS order; an N entry must be GONE and, if it is
 * clickable, a tap must bring the no-permission toast.
 */
package com.galvilor.android.account;

import static com.galvilor.android.account.LoginJobTest.tab;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.galvilor.android.AppTest;
import com.galvilor.android.R;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.app.TabType;
import com.galvilor.android.biz.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A role whose deny list (AuthorityManager) holds a module is refused that module's entries. */
public class RolesTest extends AppTest {

    /**
     * TABS and ENTRIES run in parallel: ENTRIES[m] is the view checked on tab TABS[m], and
     * charAt(m) of the row's string says whether it is allowed.
     */
    private static final TabType[] TABS = {TabType.HOME, TabType.CUSTOMER, TabType.LOOK_HOUSE, TabType.DEAL};
    private static final int[] ENTRIES = {R.id.panel_home_fragment, R.id.menu_myCustomer,
            R.id.menu_fillLookHouseParty, R.id.radio_panel};

    @Test
    public void eachRoleSeesOnlyTheModulesItsDenyListLeaves() {
        // phone (null: a newly registered user), role the login caches, modules 1-4 allowed
        Object[][] users = {
                {null, 0xf0001, "YYYY"},
                {"13900000002", 0xf002, "YYNN"},
                {"13900000004", 0xf004, "NNNN"},
                {"13900000006", 0xf006, "NNYN"}};
        for (Object[] user : users) {
            // AppTest.login waits for a token, so the previous user's goes first.
            UserManager.getInstance().clearCache(RuntimeEnvironment.getApplication());
            // A null phone means a new user from loginNewUser, whose returned phone then labels
            // any failure; fixed phones log in with their shared password.
            String phone = user[0] == null ? loginNewUser() : (String) user[0];
            if (user[0] != null) {
                login(phone, "123456ab");
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The cached role is checked before visibility, so a wrong role fails here and not as
            // a visibility mismatch.
            assertEquals(user[1], UserManager.getInstance().getCachedRoleId(main));
            for (int m = 0; m < TABS.length; m++) {
                View entry = tab(main, TABS[m]).getView().findViewById(ENTRIES[m]);
                // For the role 0xf006 with "NNYN", only LOOK_HOUSE's entry (m = 2) is expected to
                // be VISIBLE.
                boolean allowed = ((String) user[2]).charAt(m) == 'Y';
                assertEquals(phone + " " + TABS[m], allowed ? View.VISIBLE : View.GONE, entry.getVisibility());
                // A hidden entry that is still clickable is tapped, so the click handler's refusal
                // is covered as well.
                if (!allowed && entry.isClickable()) {
                    ShadowToast.reset();
                    tap(entry);
                    assertEquals("您没有权限进行此操作", ShadowToast.getTextOfLatestToast());
                }
            }
        }
    }
}
