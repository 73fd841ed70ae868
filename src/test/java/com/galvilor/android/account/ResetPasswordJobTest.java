/*
 * Follows the forgotten-password path. ForgetLoginPasswordActivity takes a phone and a code and
 * starts RetrievePasswordResetActivity, which sends the new password to the backend and then opens
 * RetrievePasswordSuccessActivity. That screen returns to LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP set, after which only the new password logs in. The second test checks
 * each step's local refusals, and that the backend refuses a reset for an unregistered phone.
 */
package com.galvilor.android.account;

import static com.galvilor.android.account.LoginJobTest.dialogMessage;
import static com.galvilor.android.account.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvilor.android.AppTest;
import com.galvilor.android.R;
import com.galvilor.android.activities.ForgetLoginPasswordActivity;
import com.galvilor.android.activities.LoginActivity;
import com.galvilor.android.activities.RetrievePasswordResetActivity;
import com.galvilor.android.activities.RetrievePasswordSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity → ForgetLoginPasswordActivity → RetrievePasswordResetActivity → success. */
public class ResetPasswordJobTest extends AppTest {

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        String phone = LoginJobTest.register("小吴");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tvForgetPassword));
        ForgetLoginPasswordActivity forget = next(login, ForgetLoginPasswordActivity.class);
        type(forget, R.id.etMobilePhone, phone);
        // The code "123456" is accepted without any earlier request for a code, and the flow
        // continues to the reset screen.
        type(forget, R.id.etValidateCode, "123456");
        tap(forget.findViewById(R.id.btNext));
        RetrievePasswordResetActivity reset = next(forget, RetrievePasswordResetActivity.class);
        type(reset, R.id.etPassword, "Xyz98765");
        tap(reset.findViewById(R.id.btNext));
        // The reset screen finishes once the backend accepts the new password; a refused reset
        // leaves it open, as the second test shows.
        idleUntil(reset::isFinishing);
        RetrievePasswordSuccessActivity success = next(reset, RetrievePasswordSuccessActivity.class);
        tap(success.findViewById(R.id.btLogin));
        // The success screen's login button starts LoginActivity with CLEAR_TOP set, not a plain
        // new login on top.
        Intent back = shadowOf(success).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The new password logs in. The old PASSWORD, typed into the first LoginActivity, now gets
        // the backend's "密码错误" dialog.
        login(phone, "Xyz98765");
        type(login, R.id.etMobilePhone, phone);
        type(login, R.id.etPassword, PASSWORD);
        tap(login.findViewById(R.id.btLogin));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("密码错误", dialogMessage());
    }

    @Test
    public void eachStepRefusesWhatItCannotSend() {
        ForgetLoginPasswordActivity forget = Robolectric.buildActivity(ForgetLoginPasswordActivity.class).setup().get();
        type(forget, R.id.etMobilePhone, newPhone());
        // Without a code the next step is refused by toast, and no activity is started.
        tap(forget.findViewById(R.id.btNext));
        assertEquals("请输入手机号码和验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forget).getNextStartedActivity());

        // The reset screen is given the phone and code as these extras; the phone is new and was
        // never registered.
        Intent unknown = new Intent().putExtra("phoneNumber", newPhone()).putExtra("validateCode", "1234");
        RetrievePasswordResetActivity reset = Robolectric.buildActivity(RetrievePasswordResetActivity.class, unknown).setup().get();
        // Next starts disabled while the password is empty.
        assertFalse(reset.findViewById(R.id.btNext).isEnabled());
        type(reset, R.id.etPassword, "abcdefgh");
        tap(reset.findViewById(R.id.btNext));
        // A letters-only password is refused locally, with the same toast as the register form.
        assertEquals("密码不符合要求，请重新输入", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etPassword, "Xyz98765");
        tap(reset.findViewById(R.id.btNext));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // A valid password reaches the backend, which answers "用户不存在" in a dialog; the screen
        // stays open and starts nothing.
        assertEquals("用户不存在", dialogMessage());
        assertFalse(reset.isFinishing());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
