/*
 * Checks the report detail screen, opened either from a list row or directly with a fillCustomerId
 * extra. The screen shows the report's fields and a six-step progress whose current step follows
 * the server schedule. The schedule advances when a report is reviewed and when a deal is added.
 * The call button starts an ACTION_CALL only when CALL_PHONE is granted. Without a loaded report,
 * the call, upload and edit actions start nothing.
 */
package com.galvilor.android.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerMyFillCustomerDetailActivity;
import com.galvilor.android.activities.CustomerMyFillOrdersActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A report row → its detail (GetReportClientByID, the six schedule steps), call the customer. */
public class ReportDetailJobTest extends ReportTest {

    /** Opens a report's detail and waits until both replies have filled it. */
    static CustomerMyFillCustomerDetailActivity openDetail(int reportId) throws Exception {
        initCustomerManager();
        // The report number, read through the API, is the text that tells idleUntil the detail
        // reply has filled the screen.
        String number = report(reportId).getString("reportNumber");
        CustomerMyFillCustomerDetailActivity detail = Robolectric.buildActivity(CustomerMyFillCustomerDetailActivity.class,
                new Intent().putExtra("fillCustomerId", reportId)).setup().get();
        idleUntil(() -> text(detail, R.id.txt_fillcustomer_id).equals(number));
        return detail;
    }

    static int currentStep(CustomerMyFillCustomerDetailActivity detail) {
        // The node view keeps its step in a private field, mCurrentNode, which is read by
        // reflection. Steps count from 0, so 0 means only S1 has been reached.
        return ReflectionHelpers.getField(detail.findViewById(R.id.node_progress), "mCurrentNode");
    }

    @Test
    public void rowOpensTheReportWithItsStepsAndCallsTheCustomer() throws Exception {
        loginNewUser();
        String tel = newPhone();
        // House 3 is 保利天汇, the name checked below.
        int id = addReport(addCustomer("详情客户", tel), 3, "详情备注");
        JSONObject saved = report(id);
        initCustomerManager();

        CustomerMyFillOrdersActivity reports = Robolectric.buildActivity(CustomerMyFillOrdersActivity.class).setup().get();
        waitRows(reports, 1);
        row(reports, 0).performClick();
        CustomerMyFillCustomerDetailActivity detail = awaitNext(reports, CustomerMyFillCustomerDetailActivity.class);
        idleUntil(() -> text(detail, R.id.txt_fillcustomer_id).equals(saved.optString("reportNumber")));
        assertEquals("详情客户", text(detail, R.id.txt_customname));
        assertEquals("保利天汇", text(detail, R.id.txt_housename));
        assertEquals("带看甲 13900000001", text(detail, R.id.txt_looker));
        // These are the values the seeding helpers send: arrival 2030-05-06 10:30, two visitors
        // shown as 2人, type 自有老客户, and level 1 shown as A级(重点客户).
        assertEquals("2030-05-06 10:30", text(detail, R.id.txt_arrive_time));
        assertEquals("2人", text(detail, R.id.txt_arrive_people));
        assertEquals("自有老客户", text(detail, R.id.txt_fillcustomer_usertype));
        assertEquals("A级(重点客户)", text(detail, R.id.txt_fillcustomer_customergrade));
        assertEquals("详情备注", text(detail, R.id.txt_fillcustomer_mem));
        // A new report keeps status 0 and shows 报备未审批.
        assertEquals("报备未审批", text(detail, R.id.txt_fillcustomer_result));
        assertEquals("报备", text(detail, R.id.title_processnode_1));
        assertEquals("返佣", text(detail, R.id.title_processnode_6));
        // Only S1 has a time so far, so the text of step 2 is empty and the current step is 0.
        assertFalse(text(detail, R.id.text_processnode_1).isEmpty());
        assertEquals("", text(detail, R.id.text_processnode_2));
        assertEquals(0, currentStep(detail));

        // The permission is granted first; without it the click only asks for it, as the next test
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.txt_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call dials the customer's own phone.
        assertEquals("tel:" + tel, call.getDataString());
    }

    @Test
    public void currentStepIsTheLastStepReached() throws Exception {
        loginNewUser();
        int customer = addCustomer("进度客户", newPhone());
        int id = addReport(customer, 5, "");
        backend.review(id, 1);
        CustomerMyFillCustomerDetailActivity detail = openDetail(id);
        // Review with status 1 sets the S2 time, so the current step moves to index 1.
        assertEquals(1, currentStep(detail));
        assertEquals("报备有效", text(detail, R.id.txt_fillcustomer_result));

        // A deal for the report's customer and house reaches step 4 with no look-house group (step 3).
        succeeded(post("AddEditDealdone", "id", 0, "propertyID", 5, "clientID", customer, "roomNumber", "1-101",
                "constructionArea", 90, "transactionTime", "2031-01-01"));
        // A fresh detail screen reads the schedule that now includes the deal.
        detail = openDetail(id);
        assertEquals("", text(detail, R.id.text_processnode_3));
        // Index 3 is S4, the last step reached, even though S3 is empty.
        assertEquals(3, currentStep(detail));
    }

    @Test
    public void callWithoutThePermissionOnlyAsksForIt() throws Exception {
        loginNewUser();
        CustomerMyFillCustomerDetailActivity detail = openDetail(addReport(addCustomer("无权客户", newPhone()), 1, ""));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.txt_call).performClick();
        assertEquals("请在系统设置中允许拨打电话权限", ShadowToast.getTextOfLatestToast());
        // Without the permission, the click starts no call intent.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void callUploadAndEditWaitForTheReport() {
        loginNewUser();
        // No report id, as the one-argument startActivity opens it: the detail request fails.
        CustomerMyFillCustomerDetailActivity detail = Robolectric.buildActivity(CustomerMyFillCustomerDetailActivity.class).setup().get();
        // The failing detail request ends in an error dialog. Waiting for it means the screen has
        // stopped loading before the taps below.
        idleUntil(() -> dialogMessage() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(detail, R.id.txt_call);
        tap(detail, R.id.txt_fillcustomer_upload);
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        // With no report loaded, none of call, upload or edit starts a screen.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
