/*
 * Drives the Mine tab of MainActivity and the screens it opens under Robolectric, checking both
 * what each screen shows and what the server, reached through post, has stored. Most tests log in
 * a new user, call openMineLoaded so the user's name has arrived, then open screens with tapMine
 * or tapForResult and close each with returnResult so the starting screen receives the result.
 * Avatar tests hand back a temporary PNG of one colour as the picker's result and compare the
 * server's stored avatar with that colour. The fields main and mine are set by openMine and read
 * by tapMine and counter, so openMine must run first.
 */
package com.galvilor.android.homemine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.galvilor.android.R;
import com.galvilor.android.activities.AboutUsActivity;
import com.galvilor.android.activities.FeedbackActivity;
import com.galvilor.android.activities.LoginActivity;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.activities.ModifyUserInfoActivity;
import com.galvilor.android.activities.common.SelectGenderActivity2;
import com.galvilor.android.activities.common.SettingUserBirthdayActivity;
import com.galvilor.android.activities.mine.MineAppShareActivity;
import com.galvilor.android.activities.mine.MineEditUserPhotoActivity;
import com.galvilor.android.activities.mine.MineSettingsActivity;
import com.galvilor.android.activities.mine.MineSettingsPasswordActivity;
import com.galvilor.android.app.TabType;
import com.galvilor.android.fragments.MineFragment;
import com.galvilor.android.views.ProgressDialogView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** The Mine tab and the screens it leads to. */
public class MineJobTest extends HomeMineTest {

    /**
     * Gives each test fresh files for the picked images and deletes them after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Null until openMine runs.
     */
    MainActivity main;
    MineFragment mine;

    void openMine() {
        // setup() takes the activity through create, start and resume, so its tab host and
        // fragments exist.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(TabType.MINE.getName());
        // Lets the tab switch's fragment transaction run; without it findFragmentByTag below can
        // return null.
        idle();
        mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.MINE.getName());
    }

    void openMineLoaded() {
        openMine();
        // Until the user-info reply arrives the name view holds its logged-out label, so waiting
        // for the test user's name shows the profile has loaded.
        idleUntil(() -> "测试员".equals(text(mine.getView().findViewById(R.id.tvUserByName))));
    }

    /** Taps a Mine entry and builds the screen it starts. */
    <T extends Activity> T tapMine(int id, Class<T> screen) {
        // Taps the entry, then next builds the activity that the tap started from main.
        tap(mine.getView().findViewById(id));
        return next(main, screen);
    }

    String counter(int container) {
        // Each counter is a container layout with its own textSum child, so the container id picks
        // the counter.
        return text(mine.getView().findViewById(container).findViewById(R.id.textSum));
    }

    /** What the picker hands back: the LocalMedia list holding a small image file of one colour. */
    Intent picked(int colour) throws Exception {
        // newFile creates an empty file in the temporary folder; the PNG written below replaces
        // its content.
        File file = tmp.newFile();
        // 32 by 32, so the pixel (16, 16) that changeAvatar reads from the stored avatar lies in
        // the middle of the image.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the file holds exactly the
            // chosen colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Wraps the file and its MIME type into the intent the picker would return.
        return pickerResult(file, "image/png");
    }

    /** The picker ignores a second call within 800 ms (real time) as a double tap; a user is slower. */
    static void pauseBeforePicker() throws InterruptedException {
        Thread.sleep(800);
    }

    /** The avatar the stand-in now serves for the user, decoded. */
    static Bitmap storedAvatar() throws Exception {
        // The data.userImage field of the GetUserInfoByName reply is a URL; opening it downloads
        // the image the server now holds.
        String url = post("GetUserInfoByName").getJSONObject("data").getString("userImage");
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * True when each of red, green and blue differs by less than 16; alpha is not compared. For
     * example, pixel (250, 8, 3) against Color.RED gives differences 5, 8 and 3, so it counts as
     * near.
     */
    static boolean near(int pixel, int colour) {
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 16 && Math.abs(Color.green(pixel) - Color.green(colour)) < 16
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 16;
    }

    /** The Mine tab shows the user's name and the six counters the stand-in counts. */
    @Test
    public void profileAndCounters() throws Exception {
        // A fresh account means every counter not fed below starts at zero.
        loginNewUser();
        // id 0 asks ClientAddEdit to create a customer; the id in the reply is what the report
        // below refers to.
        int customer = post("ClientAddEdit", "id", 0, "clientName", "客户甲", "clientTel", "13800000001")
                .getJSONObject("data").getInt("id");
        post("ClientAddEdit", "id", 0, "clientName", "客户乙", "clientTel", "13800000002");
        // One report for the first customer: the fill-customer counter becomes 1 while the
        // customer counter counts both customers, 2.
        post("AddReportclient", "id", 0, "clientID", customer, "propertyID", 1);
        openMineLoaded();
        // Counters arrive after the name, so the wait is on a counter value rather than on the
        // already-loaded profile.
        idleUntil(() -> "2".equals(counter(R.id.framelayout_my_customer)));
        assertEquals("1", counter(R.id.framelayout_fillcustom));
        // Nothing posted feeds these four counters, so each must read 0.
        for (int zero : new int[]{R.id.framelayout_lookhouse_party, R.id.framelayout_deal, R.id.framelayout_sign,
                R.id.framelayout_feed_fee}) {
            assertEquals("0", counter(zero));
        }

        // Coming back to the tab asks again behind the wait window, which the reply closes.
        TabHost tabs = main.findViewById(R.id.tabhost);
        // Leaving the tab and coming back starts the profile request again.
        tabs.setCurrentTabByTag(TabType.HOME.getName());
        tabs.setCurrentTabByTag(TabType.MINE.getName());
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        // Checked before any idling, while the request is still pending and its progress view is
        // still attached to the window manager.
        assertTrue(windows.getViews().stream().anyMatch(v -> v instanceof ProgressDialogView));
        idleUntil(() -> windows.getViews().stream().noneMatch(v -> v instanceof ProgressDialogView));
    }

    /** Mine avatar -> sheet -> picker -> UpdateUserImage; settings -> edit photo screen -> upload. */
    @Test
    public void changeAvatar() throws Exception {
        loginNewUser();
        openMineLoaded();
        // Both permissions are granted because the gallery and camera sources each check them
        // before opening the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Tapping the avatar shows a dialog of image sources, which getLatestDialog then returns.
        mine.getView().findViewById(R.id.user_photo).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        pauseBeforePicker();
        sheet.findViewById(R.id.actionGallery).performClick();
        assertFalse(sheet.isShowing());
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.intent.getComponent().getClassName());
        // Delivers a red image as the picker's result to main; the upload follows from this
        // result.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, picked(Color.RED));
        idleUntil(() -> "修改头像成功".equals(toast()));
        assertTrue(near(storedAvatar().getPixel(16, 16), Color.RED));

        // Second route to the same upload: the settings screen's photo entry opens
        // MineEditUserPhotoActivity for a result.
        MineSettingsActivity settings = tapMine(R.id.menu_settings, MineSettingsActivity.class);
        MineEditUserPhotoActivity edit = tapForResult(settings, R.id.user_photo, MineEditUserPhotoActivity.class);
        // Submit stays disabled until a picture has been chosen.
        assertFalse(edit.findViewById(R.id.btSubmit).isEnabled());
        pauseBeforePicker();
        edit.findViewById(R.id.text_camera).performClick();
        picker = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, picked(Color.BLUE));
        idle();
        assertTrue(edit.findViewById(R.id.btSubmit).isEnabled());
        edit.findViewById(R.id.btSubmit).performClick();
        // Cleared so that the success toast waited for next comes from this upload and not from
        // the earlier one with the same text.
        ShadowToast.reset();
        // The success toast is awaited only after the edit screen's result has been handed back to
        // settings.
        returnResult(settings, edit);
        idleUntil(() -> "修改头像成功".equals(toast()));
        assertTrue(near(storedAvatar().getPixel(16, 16), Color.BLUE));

        // A picked file that is no image reaches the stand-in empty; its refusal is shown, not success.
        edit = tapForResult(settings, R.id.user_photo, MineEditUserPhotoActivity.class);
        pauseBeforePicker();
        edit.findViewById(R.id.text_camera).performClick();
        picker = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, pickerResult(tmp.newFile(), "image/png"));
        idle();
        edit.findViewById(R.id.btSubmit).performClick();
        ShadowToast.reset();
        returnResult(settings, edit);
        // Waits until the latest dialog has a message view, which is how the refusal is shown.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        assertEquals("请选择头像图片", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)));
        // toast() gives "null" when no toast was shown since the reset, so no success message
        // appeared.
        assertEquals("null", toast());
    }

    /** An avatar upload the server refuses, here after the session ended, shows its answer and no success. */
    @Test
    public void refusedAvatarUploadIsNotReportedAsChanged() throws Exception {
        loginNewUser();
        openMineLoaded();
        // The gallery source checks only storage, so this permission alone lets the picker open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Ends the session on the server while the app still holds it, so the upload that follows
        // is refused.
        succeeded(post("SignOut"));
        mine.getView().findViewById(R.id.user_photo).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        pauseBeforePicker();
        sheet.findViewById(R.id.actionGallery).performClick();
        // Cleared so that a toast found later can only come from the upload.
        ShadowToast.reset();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(Color.RED));
        // Stops at whichever comes first, a new dialog replacing the source sheet or any toast, so
        // either outcome ends the wait.
        idleUntil(() -> ShadowDialog.getLatestDialog() != sheet || !"null".equals(toast()));
        assertEquals("null", toast());
        assertEquals("账号未登录", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)));
    }

    /** Gender, birthday, email, QQ and WeChat from the settings screen, each saved and shown. */
    @Test
    public void editProfileFields() {
        loginNewUser();
        openMineLoaded();
        MineSettingsActivity settings = tapMine(R.id.menu_settings, MineSettingsActivity.class);
        TextView sex = settings.findViewById(R.id.tvSex);
        // A new user's gender is shown as male once the settings screen has loaded; waiting for it
        // avoids comparing against the empty view.
        idleUntil(() -> "男".equals(text(sex)));

        SelectGenderActivity2 gender = tapForResult(settings, R.id.frame_gender, SelectGenderActivity2.class);
        gender.findViewById(R.id.frame_female).performClick();
        // The Done menu item saves the choice and finishes the screen, which returnResult waits
        // for.
        shadowOf(gender).clickMenuItem(R.id.action_done);
        returnResult(settings, gender);
        idleUntil(() -> "女".equals(text(sex)));

        SettingUserBirthdayActivity birthday = tapForResult(settings, R.id.frame_birthday, SettingUserBirthdayActivity.class);
        ((NumberPicker) birthday.findViewById(R.id.np_year)).setValue(1990);
        ((NumberPicker) birthday.findViewById(R.id.np_month)).setValue(4);
        ((NumberPicker) birthday.findViewById(R.id.np_day)).setValue(20);
        // The pickers are set directly; Done saves the date they show.
        shadowOf(birthday).clickMenuItem(R.id.action_done);
        returnResult(settings, birthday);

        // Each row pairs the entry to tap with the view that shows its value; values holds the
        // text for the row at the same index.
        int[][] rows = {{R.id.frame_email, R.id.tvEmail}, {R.id.frame_qq, R.id.tvQQ}, {R.id.frame_webchat, R.id.tvWeChat}};
        String[] values = {"agent@example.com", "12345678", "wx_agent"};
        for (int i = 0; i < rows.length; i++) {
            ModifyUserInfoActivity modify = tapForResult(settings, rows[i][0], ModifyUserInfoActivity.class);
            ((EditText) modify.findViewById(R.id.etValue)).setText(values[i]);
            shadowOf(modify).clickMenuItem(R.id.action_done);
            returnResult(settings, modify);
        }

        // A fresh settings screen loads everything from the server again, so the checks below
        // prove the values were saved and not only displayed.
        MineSettingsActivity again = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        // WeChat is saved last, so once it shows, the earlier fields are already stored.
        idleUntil(() -> "wx_agent".equals(text(again.findViewById(R.id.tvWeChat))));
        assertEquals("女", text(again.findViewById(R.id.tvSex)));
        // The month picker was set to 4 and the date reads 05, so it counts months from zero; year
        // 1990 and day 20 pass through unchanged.
        assertEquals("1990-05-20", text(again.findViewById(R.id.tvBirthday)));
        assertEquals("agent@example.com", text(again.findViewById(R.id.tvEmail)));
        assertEquals("12345678", text(again.findViewById(R.id.tvQQ)));
    }

    /** Settings -> password screen -> UpdatePassword; the new password logs in. */
    @Test
    public void changePassword() {
        // The phone number returned by loginNewUser is needed to log in again with the new
        // password.
        String phone = loginNewUser();
        openMineLoaded();
        MineSettingsActivity settings = tapMine(R.id.menu_settings, MineSettingsActivity.class);
        settings.findViewById(R.id.frame_password).performClick();
        // The password screen is started with a plain start, not for a result, so
        // getNextStartedActivity finds it.
        Intent next = shadowOf(settings).getNextStartedActivity();
        MineSettingsPasswordActivity password = Robolectric.buildActivity(MineSettingsPasswordActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.etOldPassword)).setText(PASSWORD);
        ((EditText) password.findViewById(R.id.etNewPassword)).setText("Xyz98765");
        ((EditText) password.findViewById(R.id.etConfirmNewPassword)).setText("Xyz98765");
        password.findViewById(R.id.btnSubmit).performClick();
        idleUntil(password::isFinishing);
        assertEquals("密码修改成功", toast());
        // Logging in with the new password shows the server accepted the change.
        login(phone, "Xyz98765");
    }

    /** Mine -> feedback screen -> AddFeedback. */
    @Test
    public void sendFeedback() {
        loginNewUser();
        openMineLoaded();
        FeedbackActivity feedback = tapMine(R.id.menu_feedback, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.etContent)).setText("列表加载很快");
        // The counter shows the six characters of the text entered against the limit of 500.
        assertEquals("6/500", text(feedback.findViewById(R.id.tvContentWordsLength)));
        feedback.findViewById(R.id.btnSubmit).performClick();
        idleUntil(feedback::isFinishing);
        assertEquals("反馈提交成功，感谢您的意见", toast());
    }

    /** Mine -> about us (version); Mine -> app share (GetAndroidUrl and the download image). */
    @Test
    public void aboutUsAndShareApp() {
        loginNewUser();
        openMineLoaded();
        AboutUsActivity about = tapMine(R.id.menu_about_us, AboutUsActivity.class);
        assertEquals("版本 1.0", text(about.findViewById(R.id.tvVersion)));

        MineAppShareActivity share = tapMine(R.id.menu_share, MineAppShareActivity.class);
        TextView url = share.findViewById(R.id.tvDownloadUrl);
        // Only the end of the download address is fixed; its start depends on the server address.
        idleUntil(() -> text(url).endsWith("/Myweb/Download/android.html"));
        ImageView image = share.findViewById(R.id.imvDownload);
        // Glide loads the image asynchronously and centrePixel gives 0 while no bitmap is set, so
        // waiting for this exact pixel value shows the image has arrived and been decoded.
        idleUntil(() -> centrePixel(image.getDrawable()) == 0xff5b9bd5);
    }

    @Test
    public void loggedOutMineShowsDefaultsAndEntriesLeadToLogin() {
        // No login here, so the tab shows its logged-out state.
        openMine();
        assertEquals("登录|注册", text(mine.getView().findViewById(R.id.tvUserByName)));
        // Each of these entries sends a logged-out user to LoginActivity; getNextStartedActivity
        // removes each started intent, so every iteration sees only its own tap.
        for (int entry : new int[]{R.id.menu_settings, R.id.menu_feedback, R.id.menu_share, R.id.user_photo,
                R.id.tvUserByName}) {
            tap(mine.getView().findViewById(entry));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // About us opens without a login.
        tapMine(R.id.menu_about_us, AboutUsActivity.class);
    }

    /** The picker opens only with the permissions each source checks; a cancelled pick changes nothing. */
    @Test
    public void avatarSourcesNeedPermissions() throws InterruptedException {
        loginNewUser();
        openMineLoaded();
        String storage = "请在系统设置中允许读写存储权限", camera = "请在系统设置中允许使用相机权限";
        // A two-element step taps a source and expects that toast; a one-element step grants that
        // permission. Traced: gallery without storage gives the storage toast, camera without
        // storage also gives the storage toast, storage is granted, and camera then gives the
        // camera toast.
        Object[][] steps = {{R.id.actionGallery, storage}, {R.id.actionCamera, storage},
                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, {R.id.actionCamera, camera}};
        for (Object[] step : steps) {
            if (step.length == 1) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions((String) step[0]);
                continue;
            }
            mine.getView().findViewById(R.id.user_photo).performClick();
            tap(ShadowDialog.getLatestDialog().findViewById((Integer) step[0]));
            assertEquals(step[1], toast());
            // A refused source starts no picker.
            assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
        }
        // A cancelled pick is tried with no data at all and with an empty intent.
        for (Intent cancelled : new Intent[]{null, new Intent()}) {
            mine.getView().findViewById(R.id.user_photo).performClick();
            pauseBeforePicker();
            ShadowDialog.getLatestDialog().findViewById(R.id.actionGallery).performClick();
            // Cleared so that any toast after the cancelled result would show here.
            ShadowToast.reset();
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, cancelled);
            idle();
            assertEquals("null", toast());
        }

        // Storage is granted but the camera is not, so the edit screen's camera source is refused
        // as well.
        MineEditUserPhotoActivity edit = Robolectric.buildActivity(MineEditUserPhotoActivity.class).setup().get();
        edit.findViewById(R.id.text_camera).performClick();
        assertEquals(camera, toast());
        assertEquals(null, shadowOf(edit).getNextStartedActivityForResult());
    }

    /** Unchanged values are refused with content_is_same, a malformed email locally; nothing is saved. */
    @Test
    public void unchangedOrMalformedValuesAreNotSaved() {
        loginNewUser();
        // The settings screen is built directly, without going through the Mine tab.
        MineSettingsActivity settings = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        // Waits for the profile so the screens below compare against loaded values.
        idleUntil(() -> "测试员".equals(text(settings.findViewById(R.id.tvUserByName))));

        SelectGenderActivity2 gender = tapForResult(settings, R.id.frame_gender, SelectGenderActivity2.class);
        // Done without a new choice leaves the gender as it was; the screen refuses and stays
        // open.
        shadowOf(gender).clickMenuItem(R.id.action_done);
        assertEquals("内容未修改", toast());
        assertFalse(gender.isFinishing());

        ModifyUserInfoActivity modify = tapForResult(settings, R.id.frame_email, ModifyUserInfoActivity.class);
        shadowOf(modify).clickMenuItem(R.id.action_done);
        assertEquals("内容未修改", toast());
        ((EditText) modify.findViewById(R.id.etValue)).setText("agent.example.com");
        shadowOf(modify).clickMenuItem(R.id.action_done);
        assertEquals("请输入正确的Email", toast());
        assertFalse(modify.isFinishing());

        // For a new user, Done without touching the pickers saves their starting date and closes
        // the screen; the fresh screen below shows it as the first of January.
        SettingUserBirthdayActivity birthday = tapForResult(settings, R.id.frame_birthday, SettingUserBirthdayActivity.class);
        shadowOf(birthday).clickMenuItem(R.id.action_done);
        idleUntil(birthday::isFinishing);
        MineSettingsActivity again = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        idleUntil(() -> text(again.findViewById(R.id.tvBirthday)).matches("\\d{4}-01-01"));
        ShadowToast.reset();
        // Opened again with that saved date, Done without changes now counts as unchanged and the
        // screen stays open.
        birthday = tapForResult(again, R.id.frame_birthday, SettingUserBirthdayActivity.class);
        shadowOf(birthday).clickMenuItem(R.id.action_done);
        assertEquals("内容未修改", toast());
        assertFalse(birthday.isFinishing());
    }

    /** The password screen's own checks stop a request; a wrong old password shows the stand-in's message. */
    @Test
    public void passwordChecksAndWrongOldPassword() {
        loginNewUser();
        MineSettingsPasswordActivity screen = Robolectric.buildActivity(MineSettingsPasswordActivity.class).setup().get();
        int[] fields = {R.id.etOldPassword, R.id.etNewPassword, R.id.etConfirmNewPassword};
        // Each case gives old, new and confirm texts and the expected toast. "abc" is too short as
        // the old password, "Xyz987" is too short as the new one, the third case has mismatching
        // new and confirm values, and null means an empty old password, which only disables
        // submit.
        String[][] cases = {{"abc", "Xyz98765", "Xyz98765", "旧密码太短"}, {PASSWORD, "Xyz987", "Xyz987", "新密码太短"},
                {PASSWORD, "Xyz98765", "Xyz98766", "新密码与确认新密码不一致"}, {"", "Xyz98765", "Xyz98765", null}};
        for (String[] c : cases) {
            for (int i = 0; i < 3; i++) ((EditText) screen.findViewById(fields[i])).setText(c[i]);
            if (c[3] == null) {
                assertFalse(screen.findViewById(R.id.btnSubmit).isEnabled());
                continue;
            }
            tap(screen, R.id.btnSubmit);
            assertEquals(c[3], toast());
        }
        // Wrong1234 passes the local length check, so the request reaches the server, which
        // refuses the old password.
        for (int i = 0; i < 3; i++) ((EditText) screen.findViewById(fields[i])).setText(i == 0 ? "Wrong1234" : "Xyz98765");
        screen.findViewById(R.id.btnSubmit).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("原密码错误", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)));
        // The refusal keeps the screen open.
        assertFalse(screen.isFinishing());
    }

    /** Feedback: submit is enabled only with text, which is cut at 500 characters. */
    @Test
    public void feedbackNeedsTextAndKeepsToTheLimit() {
        // Only local checks are exercised here, so no login is needed.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = feedback.findViewById(R.id.etContent);
        content.setText("好");
        assertTrue(feedback.findViewById(R.id.btnSubmit).isEnabled());
        content.setText("");
        assertFalse(feedback.findViewById(R.id.btnSubmit).isEnabled());
        // Builds 600 copies of one character, more than the field accepts.
        content.setText(new String(new char[600]).replace('\0', '字'));
        assertEquals(500, content.length());
        assertEquals("500/500", text(feedback.findViewById(R.id.tvContentWordsLength)));
    }
}
