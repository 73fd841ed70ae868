/*
 * Follows one seeded customer from a list row to its summary, through the edit and success
 * screens, and back again. Each return goes through handBackFrom, which checks which screen was
 * started for a result before passing the result on, and a fresh list from the server then
 * confirms the saved change. The second test starts the summary without a customer and expects the
 * server's refusal in a dialog.
 */
package com.galvilor.android.customer;

import static com.galvilor.android.customer.AddCustomerJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerEditCustomerActivity;
import com.galvilor.android.activities.CustomerEditCustomerSuccessActivity;
import com.galvilor.android.activities.CustomerMyCustomersActivity;
import com.galvilor.android.activities.CustomerSummaryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A row opens the customer's summary; its edit menu saves a change the summary then shows. */
public class SummaryEditJobTest extends CustomerJobs {

    @Test
    public void summaryShowsTheCustomerAndItsEdit() {
        loginNewUser();
        // Level 2 and type 1, which the summary is expected to show as the B badge and 展厅上访.
        seed("编辑前", "13822223333", 2, 1);
        CustomerMyCustomersActivity list = openMyCustomers();
        waitForRows(list, 1);
        row(list, 0).performClick();
        CustomerSummaryActivity summary = open(list, CustomerSummaryActivity.class);
        // Waits because the summary loads the customer before showing it.
        idleUntil(() -> "编辑前".equals(text(summary, R.id.txt_customname)));
        assertEquals("展厅上访", text(summary, R.id.txt_customer_type));
        assertEquals(R.mipmap.icon_b_white, grade(summary));

        shadowOf(summary).clickMenuItem(R.id.action_edit);
        CustomerEditCustomerActivity edit = open(summary, CustomerEditCustomerActivity.class);
        assertEquals("编辑前", text(edit, R.id.edit_customer_name));
        ((TextView) edit.findViewById(R.id.edit_customer_name)).setText("编辑后");
        ((Spinner) edit.findViewById(R.id.spinner_customer_level)).setSelection(0); // A级
        tap(edit, R.id.btnSubmit);
        CustomerEditCustomerSuccessActivity success = open(edit, CustomerEditCustomerSuccessActivity.class);
        assertEquals("修改客户成功", text(success, R.id.txt_msg));
        // Done finishes the success screen; results then go back one hop at a time, success to
        // edit and then edit to summary, matching the order the screens were started in.
        shadowOf(success).clickMenuItem(R.id.action_done);
        handBackFrom(success, edit);
        handBackFrom(edit, summary);
        assertEquals("编辑后", text(summary, R.id.txt_customname));
        // Selection 0 (A级) gives grade 1 and the A badge.
        assertEquals(R.mipmap.icon_a_white, grade(summary));

        summary.onBackPressed();
        // Going back hands the summary's result to the list, which renames its row in place.
        handBackFrom(summary, list);
        assertEquals("编辑后", rows(list).getItem(0).getName());
        // A new MainActivity reloads from the server; one row with grade 1 and a positive id shows
        // that the edit changed the stored customer rather than adding another.
        CustomerMyCustomersActivity again = openMyCustomers();
        waitForRows(again, 1);
        assertEquals("编辑后", rows(again).getItem(0).getName());
        assertEquals(1, rows(again).getItem(0).getCustomGrade());
        assertTrue(rows(again).getItem(0).getId() > 0);
    }

    @Test
    public void summaryStartedWithoutACustomerShowsTheServersAnswer() {
        loginNewUser();
        // Built with no extras, as a plain start gives.
        Robolectric.buildActivity(CustomerSummaryActivity.class).setup(); // no extras, as startActivity(Context) gives
        // The server's answer arrives asynchronously as a dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("客户不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
    }

    private static int grade(CustomerSummaryActivity summary) {
        // The resource id the summary's grade icon was loaded from.
        return shadowOf(((ImageView) summary.findViewById(R.id.imv_customgrade)).getDrawable()).getCreatedFromResId();
    }
}
