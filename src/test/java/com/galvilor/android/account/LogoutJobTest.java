/*
 * Checks logout end to end: a new user logs in, the Mine tab opens MineSettingsActivity, and
 * logout is first cancelled and then confirmed in its dialog. Once the SignOut reply has closed
 * the progress window, the cached phone and role are cleared, both screens are finishing, and a
 * fresh MainActivity shows the logged-out label. Finally the saved token is put back, and the
 * backend must refuse it.
 */
package com.galvilor.android.account;

import static com.galvilor.android.account.LoginJobTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvilor.android.AppTest;
import com.galvilor.android.R;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.activities.mine.MineSettingsActivity;
import com.galvilor.android.app.TabType;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.views.ProgressDialogView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Mine → MineSettingsActivity → logout → SignOut, cache cleared, a new MainActivity. */
public class LogoutJobTest extends AppTest {

    @Test
    public void logoutFromSettingsLeavesOneLoggedOutMain() {
        String phone = loginNewUser();
        Context app = RuntimeEnvironment.getApplication();
        // The token is saved before logout so that the end of the test can check that the server
        // also dropped the session.
        String token = UserManager.getInstance().getCachedToken(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = tab(main, TabType.MINE).getView();
        // The Mine tab must show the logged-in user's name, "测试员", before settings is opened.
        idleUntil(() -> "测试员".equals(((TextView) mine.findViewById(R.id.tvUserByName)).getText().toString()));
        tap(mine.findViewById(R.id.menu_settings));
        MineSettingsActivity settings = next(main, MineSettingsActivity.class);
        idleUntil(() -> phone.equals(((TextView) settings.findViewById(R.id.tvPhoneNumber)).getText().toString()));

        tap(settings.findViewById(R.id.btnLogout));
        // btn_neg cancels the confirmation and leaves the user logged in; the second tap on logout
        // confirms with btn_pos.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));
        assertTrue(UserManager.getInstance().isLoggedIn(app));
        tap(settings.findViewById(R.id.btnLogout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        // SignOut's reply closes the wait window.
        ShadowWindowManagerImpl windows = Shadow.extract(settings.getSystemService(Context.WINDOW_SERVICE));
        // The progress view is found among the window manager's views rather than among the
        // dialogs, so the test waits for it to leave that list.
        idleUntil(() -> windows.getViews().stream().noneMatch(v -> v instanceof ProgressDialogView));

        assertFalse(UserManager.getInstance().isLoggedIn(app));
        assertNull(UserManager.getInstance().getCachedTelephone(app));
        // Once the cache is cleared the role id reads 0, against 0xf0001 while logged in.
        assertEquals(0, UserManager.getInstance().getCachedRoleId(app));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        // The new MainActivity is started from settings, not from the finished main.
        MainActivity fresh = next(settings, MainActivity.class);
        TextView freshName = tab(fresh, TabType.MINE).getView().findViewById(R.id.tvUserByName);
        assertEquals("登录|注册", freshName.getText().toString());

        // The server ended the old session too.
        UserManager.getInstance().cacheToken(app, token);
        // With the old token restored, apiGetUserInfo answers with code "401" instead of user
        // data.
        assertEquals("401", send(handler -> UserManager.getInstance().apiGetUserInfo(app, handler)).optString("code"));
    }
}
