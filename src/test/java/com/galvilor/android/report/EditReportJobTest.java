/*
 * Edits an existing report from its detail screen and checks that the edit changes that report
 * rather than adding one. The detail's edit menu opens the edit screen with the customer and house
 * fields disabled and the memo and arrival count filled in. Submitting leads to a success screen
 * whose Done returns RESULT_OK to the edit screen, which in turn hands its result to the detail,
 * and the detail then shows the new values. The server's report list is read at the end to confirm
 * a single report with the fields that were not edited kept unchanged.
 */
package com.galvilor.android.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerEditFillCustomerActivity;
import com.galvilor.android.activities.CustomerEditFillCustomerSuccessActivity;
import com.galvilor.android.activities.CustomerMyFillCustomerDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Report detail → edit menu → CustomerEditFillCustomerActivity → AddReportclient (same id) → success. */
public class EditReportJobTest extends ReportTest {

    @Test
    public void editAReportFromItsDetail() throws Exception {
        loginNewUser();
        // The report is made with property 6 and the memo checked below; the arrival count,
        // arrival time, lead person and customer category come from addReport and are checked at
        // the end.
        int id = addReport(addCustomer("改单客户", newPhone()), 6, "旧备注");
        CustomerMyFillCustomerDetailActivity detail = ReportDetailJobTest.openDetail(id);

        shadowOf(detail).clickMenuItem(R.id.action_edit);
        CustomerEditFillCustomerActivity edit = awaitNext(detail, CustomerEditFillCustomerActivity.class);
        assertFalse(edit.findViewById(R.id.text_userinfo).isEnabled());
        assertFalse(edit.findViewById(R.id.text_house_info).isEnabled());
        assertEquals("旧备注", text(edit, R.id.edit_memo));
        assertEquals("2", text(edit, R.id.edit_arrive_people));
        ((EditText) edit.findViewById(R.id.edit_memo)).setText("新备注");
        ((EditText) edit.findViewById(R.id.edit_arrive_people)).setText("4");
        edit.findViewById(R.id.btnSubmit).performClick();

        CustomerEditFillCustomerSuccessActivity success = awaitNext(edit, CustomerEditFillCustomerSuccessActivity.class);
        assertEquals("修改成功", text(success, R.id.txt_msg));
        shadowOf(success).clickMenuItem(R.id.action_done);
        handBack(edit, success);
        // The success screen's Done leaves the edit screen with RESULT_OK, which it hands on to
        // the detail.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        handBack(detail, edit);
        idleUntil(() -> text(detail, R.id.txt_fillcustomer_mem).equals("新备注"));
        assertEquals("4人", text(detail, R.id.txt_arrive_people));

        // A page of five is enough; exactly one entry shows the edit kept the same report and
        // added none.
        JSONArray all = new JSONArray(succeeded(post("GetReportClientList", "pageStart", 0, "pageEnd", 5)).getString("data"));
        assertEquals(1, all.length());
        JSONObject saved = all.getJSONObject(0);
        assertEquals(id, saved.getInt("id"));
        assertEquals(6, saved.getInt("propertyID"));
        assertEquals("2030-05-06 10:30", saved.getString("arrivedTime"));
        assertEquals("带看甲", saved.getString("leadPeople"));
        assertEquals("自有老客户", saved.getString("clientCategory"));
    }
}
