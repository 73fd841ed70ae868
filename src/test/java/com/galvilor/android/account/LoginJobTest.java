/*
 * Drives the login screens through Robolectric: a user is first registered through UserManager,
 * then MainActivity's Mine tab is opened and its name label is tapped to reach LoginActivity. A
 * successful login is judged by UserManager's cached state and by the old MainActivity finishing
 * while a new one shows the user's name. A refused login must leave the user logged out and the
 * screen open. The static helpers register, tab, type and dialogMessage are shared with the other
 * account tests, which import them.
 */
package com.galvilor.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvilor.android.AppTest;
import com.galvilor.android.R;
import com.galvilor.android.activities.LoginActivity;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.app.TabType;
import com.galvilor.android.biz.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's "登录|注册" leads to LoginActivity; the tabs then work as that user. */
public class LoginJobTest extends AppTest {

    @Test
    public void mineTabLogsInAndShowsTheUser() {
        // register returns the phone it used, so the login below types the same number the backend
        // accepted.
        String phone = register("小赵");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = tab(main, TabType.MINE).getView().findViewById(R.id.tvUserByName);
        // Before any login the label reads "登录|注册"; after login the new MainActivity must show the
        // registered name in the same view.
        assertEquals("登录|注册", name.getText().toString());

        tap(name);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.etMobilePhone, phone);
        type(login, R.id.etPassword, PASSWORD);
        tap(login.findViewById(R.id.btLogin));
        // Login completes asynchronously, so the test idles until LoginActivity is finishing
        // before it reads the cached login state.
        idleUntil(login::isFinishing);

        UserManager users = UserManager.getInstance();
        assertTrue(users.isLoggedIn(login));
        assertEquals(phone, users.getCachedTelephone(login));
        // 0xf0001 is the role id cached for a newly registered user; RolesTest expects the same
        // value for its new user.
        assertEquals(0xf0001, users.getCachedRoleId(login));
        // Login finishes the MainActivity that opened it, and the replacement is started from
        // LoginActivity, which is why next is given login here.
        assertTrue(main.isFinishing());
        MainActivity fresh = next(login, MainActivity.class);
        TextView freshName = tab(fresh, TabType.MINE).getView().findViewById(R.id.tvUserByName);
        // The name reaches the fresh Mine tab only after that tab loads, so the test waits for it
        // rather than asserting at once.
        idleUntil(() -> "小赵".equals(freshName.getText().toString()));
    }

    @Test
    public void loggedOutEntryOpensLoginAndAWrongPasswordShowsTheBackendsMessage() {
        String phone = register("小钱");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = tab(main, TabType.MINE);
        // On a logged-out Mine tab, menu_settings opens LoginActivity instead of the settings
        // screen.
        tap(mine.getView().findViewById(R.id.menu_settings));
        LoginActivity login = next(main, LoginActivity.class);

        // Empty fields are refused locally with a toast before any request is sent.
        tap(login.findViewById(R.id.btLogin));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etMobilePhone, phone);
        // Appending "x" makes the password wrong for a registered phone, so the backend's refusal
        // arrives in a dialog that the test waits to see showing.
        type(login, R.id.etPassword, PASSWORD + "x");
        tap(login.findViewById(R.id.btLogin));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("密码错误", dialogMessage());
        assertFalse(UserManager.getInstance().isLoggedIn(login));
        assertFalse(login.isFinishing());
    }

    // ---- helpers shared by the account tests

    /** Registers a new user named name through UserManager; returns the phone. */
    static String register(String name) {
        // The request goes through apiRegister with the application context, the fixed company
        // name and the shared PASSWORD; send supplies the handler and succeeded checks the reply
        // before the phone is returned.
        String phone = newPhone();
        succeeded(send(handler -> UserManager.getInstance().apiRegister(RuntimeEnvironment.getApplication(), name,
                "置业公司", phone, PASSWORD, handler)));
        return phone;
    }

    /**
     * Switches MainActivity's TabHost by the tab's name, then waits until a fragment tagged with
     * that name exists, since it may not be attached right after the switch.
     */
    static Fragment tab(MainActivity main, TabType type) {
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(type.getName());
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /**
     * Sets the whole text at once on the view found by id; that view must be an EditText or the
     * cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads R.id.txt_msg from the dialog Robolectric saw last; callers wait for a dialog first,
     * because getLatestDialog is null when none has been shown.
     */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
    }
}
