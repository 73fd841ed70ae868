package com.galvilor.android.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.android.AppTest;
import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerSelectFillOrdersActivity;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.activities.ModifyUserInfoActivity;
import com.galvilor.android.activities.SelectPhotosActivity;
import com.galvilor.android.app.TabType;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.fragments.DealFragment;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.FillCustomer;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/** What the deal jobs share: reports made through the app's managers, and the form's pickers driven as a user does. */
abstract class DealTestBase extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new customer of that name and a report of them on house 1, as the customer screens make them; returns the report. */
    static FillCustomer newReport(String name) {
        boolean[] ready = new boolean[1];
        CustomerManager.getInstance().initialize(app(), () -> ready[0] = true);
        idleUntil(() -> ready[0]);
        Customer customer = new Customer();
        customer.setName(name);
        customer.setPhoneNumber(newPhone());
        succeeded(send(h -> CustomerManager.getInstance().apiClientAddEdit(app(), customer,
                UserManager.getInstance().getCachedTelephone(app()), h)));
        customer.setId(succeeded(send(h -> CustomerManager.getInstance().apiGetClientList(app(), 0, null, 0, name, h)))
                .optJSONArray("data").optJSONObject(0).optInt("id"));
        FillCustomer report = new FillCustomer();
        report.setCustomer(customer);
        report.getHousesIdList().add(1);
        report.setId(succeeded(send(h -> CustomerManager.getInstance().apiAddReportClient(app(), report, h)))
                .optJSONObject("data").optInt("id"));
        return report;
    }

    /** The launcher's main screen on the Deal tab. */
    static ActivityController<MainActivity> dealTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabHost) controller.get().findViewById(R.id.tabhost)).setCurrentTabByTag(TabType.DEAL.getName());
        idle();
        return controller;
    }

    static DealFragment dealFragment(MainActivity main) {
        return (DealFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.DEAL.getName());
    }

    /** The list under root once it holds count rows. */
    @SuppressWarnings("unchecked")
    static <T> RecyclerArrayAdapter<T> rows(View root, int count) {
        EasyRecyclerView list = root.findViewById(R.id.recyclerView);
        RecyclerArrayAdapter<T> adapter = (RecyclerArrayAdapter<T>) list.getRecyclerView().getAdapter();
        idleUntil(() -> adapter.getCount() == count);
        return adapter;
    }

    /** The row view at position under root, scrolled into sight. */
    static View row(View root, int position) {
        RecyclerView list = ((EasyRecyclerView) root.findViewById(R.id.recyclerView)).getRecyclerView();
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void assertToast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the report row of a deal form and picks the named customer's report in CustomerSelectFillOrdersActivity. */
    static void pickReport(Activity form, String customerName) {
        tap(form, R.id.frame_fillcloseorder_add_fillclient);
        CustomerSelectFillOrdersActivity picker = next(form, CustomerSelectFillOrdersActivity.class);
        RecyclerArrayAdapter<FillCustomer> reports = rows(picker.getWindow().getDecorView(), 1);
        assertEquals(customerName, reports.getItem(0).getCustomer().getName());
        tap(row(picker.getWindow().getDecorView(), 0));
        shadowOf(picker).clickMenuItem(R.id.action_select);
        handBack(form, picker);
    }

    /** Taps a value of a form and types it in ModifyUserInfoActivity. */
    static void enter(Activity form, int viewId, String value) {
        tap(form, viewId);
        ModifyUserInfoActivity editor = next(form, ModifyUserInfoActivity.class);
        ((EditText) editor.findViewById(R.id.etValue)).setText(value);
        shadowOf(editor).clickMenuItem(R.id.action_done);
        handBack(form, editor);
    }

    /** Taps a date row and sets the day that many days from today in its dialog; returns the label it should show. */
    static String pickDate(Activity form, int frameId, int daysFromToday) {
        tap(form, frameId);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    /** Taps a photo row, picks one image in SelectPhotosActivity from the gallery (handed back as the picker does) and saves. */
    static void pickPhoto(Activity form, int viewId) {
        pickPhoto(form, viewId, false);
    }

    /** As above; with recreate, the photo screen is recreated (as on a rotation) while the gallery is open. */
    static void pickPhoto(Activity form, int viewId, boolean recreate) {
        tap(form, viewId);
        Intent request = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectPhotosActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<SelectPhotosActivity> controller = Robolectric.buildActivity(SelectPhotosActivity.class, request).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(controller.get(), R.id.avatar);
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.actionGallery).performClick();
        Intent gallery = shadowOf(controller.get()).getNextStartedActivity();
        if (recreate) {
            controller.recreate();
        }
        SelectPhotosActivity photos = controller.get();
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, pickerResult(image(), "image/png"));
        tap(photos, R.id.btnSubmit);
        handBack(form, photos);
    }

    /** A user's moment: the picker ignores an opening within 800 ms (real time) of the previous one. */
    private static void pause() {
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A small PNG file, as the gallery hands back. */
    static File image() {
        File file = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Waits for the save to open its success screen, taps its Done and hands the result back. */
    static void confirmSuccess(Activity form, Class<? extends Activity> successScreen) {
        Activity success = awaitNext(form, successScreen);
        shadowOf(success).clickMenuItem(R.id.action_done);
        handBack(form, success);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }
}
