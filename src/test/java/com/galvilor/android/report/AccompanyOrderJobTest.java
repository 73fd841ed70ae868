/*
 * Tests the accompany-order upload reached from a report's detail screen. A report is created
 * through the server, its detail screen is opened, and openUpload taps the upload entry and waits
 * for the started upload screen. A JPEG written to a temporary folder is handed back as the
 * gallery picker's result, and submitting stores it as the report's leadImage, which a reopened
 * upload screen then shows. A second test recreates the upload screen between starting the picker
 * and receiving its result; a third checks the messages for a missing photo and for denied
 * storage.
 */
package com.galvilor.android.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerMyFillCustomerDetailActivity;
import com.galvilor.android.activities.CustomerMyFillCustomerUploadAccompanyOrderActivity;
import com.galvilor.android.model.FillCustomer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Report detail → upload screen → a photo from the picker → UpdateReportClientImage. */
public class AccompanyOrderJobTest extends ReportTest {
    /**
     * Holds the JPEG files handed back as picked photos and removes them after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * awaitNext waits for the screen that the detail started and builds it.
     */
    private CustomerMyFillCustomerUploadAccompanyOrderActivity openUpload(CustomerMyFillCustomerDetailActivity detail) {
        detail.findViewById(R.id.txt_fillcustomer_upload).performClick();
        return awaitNext(detail, CustomerMyFillCustomerUploadAccompanyOrderActivity.class);
    }

    @Test
    public void uploadAnAccompanyOrderPhotoFromTheDetail() throws Exception {
        loginNewUser();
        int id = addReport(addCustomer("带看单客户", newPhone()), 2, "");
        CustomerMyFillCustomerDetailActivity detail = ReportDetailJobTest.openDetail(id);
        CustomerMyFillCustomerUploadAccompanyOrderActivity upload = openUpload(detail);

        // The gallery source checks storage permission before starting the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        tap(upload, R.id.avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.actionGallery).performClick();
        // The picker is started with a plain start, so its intent comes from
        // getNextStartedActivity and is then passed to receiveResult.
        Intent picker = shadowOf(upload).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File photo = temp.newFile("order.jpg");
        // Java's desktop ImageIO writes a real 40 by 30 JPEG, so the picked path points to a
        // decodable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, pickerResult(photo, "image/jpeg"));
        tap(upload, R.id.btnSubmit);
        idleUntil(upload::isFinishing);
        assertEquals("带看单保存成功", ShadowToast.getTextOfLatestToast());

        // Handing the upload screen's result back makes the detail load the report again.
        handBack(detail, upload);
        // report(id) reads the server's record; a non-empty leadImage shows the photo was stored.
        String image = report(id).getString("leadImage");
        assertFalse(image.isEmpty());
        // The detail reloads the report before its upload screen can show the stored image.
        idleUntil(() -> ((FillCustomer) ReflectionHelpers.getField(detail, "fillCustomer"))
                .getLeadImagePath().endsWith(image));
        // Opened again, the upload screen receives the reloaded report in its fileCustomer extra.
        CustomerMyFillCustomerUploadAccompanyOrderActivity again = openUpload(detail);
        FillCustomer shown = again.getIntent().getParcelableExtra("fileCustomer");
        assertTrue(shown.getLeadImagePath().endsWith(image));
        ImageView avatar = again.findViewById(R.id.avatar);
        // Glide sets the image asynchronously; a BitmapDrawable appears once the stored photo has
        // loaded.
        idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    /** A rotation while the gallery is open recreates the upload screen; the photo handed back is still shown and uploaded. */
    @Test
    public void photoPickedWhileTheUploadScreenIsRecreatedIsUploaded() throws Exception {
        loginNewUser();
        CustomerMyFillCustomerDetailActivity detail = ReportDetailJobTest.openDetail(
                addReport(addCustomer("旋转客户", newPhone()), 2, ""));
        tap(detail, R.id.txt_fillcustomer_upload);
        // The detail starts the upload screen asynchronously, so the wait stops once a started
        // intent is waiting.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Built through an ActivityController, unlike openUpload, so the screen can be recreated
        // below.
        ActivityController<CustomerMyFillCustomerUploadAccompanyOrderActivity> upload = Robolectric.buildActivity(
                CustomerMyFillCustomerUploadAccompanyOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        tap(upload.get(), R.id.avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.actionGallery).performClick();
        Intent picker = shadowOf(upload.get()).getNextStartedActivity();
        // recreate destroys the activity and builds a new instance, as a rotation does; the picker
        // intent was captured before this.
        upload.recreate();
        File photo = temp.newFile("order.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result goes to the new instance returned by upload.get(), not to the destroyed one.
        shadowOf(upload.get()).receiveResult(picker, Activity.RESULT_OK, pickerResult(photo, "image/jpeg"));
        tap(upload.get(), R.id.btnSubmit);
        idleUntil(upload.get()::isFinishing);
        assertEquals("带看单保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadNeedsAPhotoAndTheGalleryNeedsStorage() throws Exception {
        loginNewUser();
        CustomerMyFillCustomerDetailActivity detail = ReportDetailJobTest.openDetail(
                addReport(addCustomer("无图客户", newPhone()), 2, ""));
        CustomerMyFillCustomerUploadAccompanyOrderActivity upload = openUpload(detail);
        // Submitting before any photo is chosen only shows a message.
        tap(upload, R.id.btnSubmit);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // With storage denied, the gallery source shows a message and starts no picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        tap(upload, R.id.avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.actionGallery).performClick();
        assertEquals("请在系统设置中允许读写存储权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(upload).getNextStartedActivity());
        assertFalse(upload.isFinishing());
    }
}
