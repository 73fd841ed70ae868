/*
 * Covers registration. LoginActivity's register link opens RegisterActivity, whose privacy text
 * holds two links; each opens WebViewActivity on a help page under AppConstants.API_BASE. A filled
 * form registers, closes with a toast, and the new phone can then log in. The second test shows
 * the phones and passwords that the form refuses locally by toast, and that the backend refuses an
 * already registered phone in a dialog.
 */
package com.galvilor.android.account;

import static com.galvilor.android.account.LoginJobTest.dialogMessage;
import static com.galvilor.android.account.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvilor.android.AppTest;
import com.galvilor.android.R;
import com.galvilor.android.activities.LoginActivity;
import com.galvilor.android.activities.RegisterActivity;
import com.galvilor.android.activities.WebViewActivity;
import com.galvilor.android.app.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity leads to RegisterActivity, whose Register creates the user. */
public class RegisterJobTest extends AppTest {

    @Test
    public void registerFromLoginThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tvRegister));
        RegisterActivity register = next(login, RegisterActivity.class);

        TextView privacy = register.findViewById(R.id.privacyInfo);
        // The links are the ClickableSpans in the Spanned privacy text, returned in text order;
        // exactly two must exist.
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"Myweb/HelpPages/userDeclaration.html", "Myweb/HelpPages/privacyDeclaration.html"};
        for (int i = 0; i < 2; i++) {
            // Clicking a span starts WebViewActivity, and the loop checks the loaded URL and the
            // toolbar title for each page.
            links[i].onClick(privacy);
            WebViewActivity web = next(register, WebViewActivity.class);
            WebView page = web.findViewById(R.id.webView);
            assertEquals(AppConstants.API_BASE + pages[i], shadowOf(page).getLastLoadedUrl());
            TextView title = web.findViewById(R.id.toolbar_title);
            // The toolbar shows "加载中…" until a title arrives; a title passed to the
            // WebChromeClient's onReceivedTitle must replace it.
            assertEquals("加载中…", title.getText().toString());
            shadowOf(page).getWebChromeClient().onReceivedTitle(page, "用户协议");
            assertEquals("用户协议", title.getText().toString());
        }

        String phone = newPhone();
        fill(register, "小孙", phone, PASSWORD);
        tap(register.findViewById(R.id.btRegister));
        // Registration is asynchronous: the activity finishing marks it as done, and the latest
        // toast then holds the success text.
        idleUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new phone and PASSWORD proves that the backend stored the user.
        login(phone, PASSWORD);
    }

    @Test
    public void fieldChecksStopTheFormAndTheBackendRefusesAKnownPhone() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The button starts disabled and is checked as enabled in each case, so a refusal comes
        // from validation and not from a disabled button.
        assertFalse(register.findViewById(R.id.btRegister).isEnabled());
        String phone = newPhone();
        // Each row holds a phone, a password and the expected toast. The phone is broken by
        // changing its first digit to 2 or by adding a trailing 0. The passwords are refused for
        // being 7 or 17 characters long, letters only, or digits only.
        String[][] refused = {
                {"2" + phone.substring(1), PASSWORD, "请输入正确的手机号码"},
                {phone + "0", PASSWORD, "请输入正确的手机号码"},
                {phone, "Abc1234", "密码不符合要求，请重新输入"},
                {phone, "Abc1234567890abcd", "密码不符合要求，请重新输入"},
                {phone, "abcdefgh", "密码不符合要求，请重新输入"},
                {phone, "12345678", "密码不符合要求，请重新输入"}};
        for (String[] c : refused) {
            fill(register, "小李", c[0], c[1]);
            assertTrue(register.findViewById(R.id.btRegister).isEnabled());
            // Resetting the toasts stops a toast left from an earlier case from passing this
            // check.
            ShadowToast.reset();
            tap(register.findViewById(R.id.btRegister));
            // The password serves as the assertion message, which names the failing case.
            assertEquals(c[1], c[2], ShadowToast.getTextOfLatestToast());
        }

        // Registering the phone through the API first makes the form's own request hit an existing
        // user.
        String known = LoginJobTest.register("小周");
        fill(register, "小周", known, PASSWORD);
        tap(register.findViewById(R.id.btRegister));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("该手机号已注册", dialogMessage());
        assertFalse(register.isFinishing());
    }

    /**
     * Fills all four fields; the company is always "置业公司", the same one register sends.
     */
    private static void fill(RegisterActivity register, String name, String phone, String password) {
        type(register, R.id.etUserName, name);
        type(register, R.id.etCompanyName, "置业公司");
        type(register, R.id.etMobilePhone, phone);
        type(register, R.id.etPassword, password);
    }
}
