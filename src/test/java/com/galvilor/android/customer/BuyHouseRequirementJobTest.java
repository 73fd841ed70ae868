/*
 * Tests the buy-house requirement form opened from a customer's summary. Area fields are filled by
 * picking a name in SelectAreaActivity, owner fields through ModifyUserInfoActivity and the memo
 * through an AlertDialog, while budget and down payment are typed in place. Submitting hands the
 * customer back to the summary, which opens a success screen and shows the new values, and a new
 * load of my customers shows them saved. The other tests check the down-payment rules while a loan
 * is on, and that areas must be picked in the order province, city, area.
 */
package com.galvilor.android.customer;

import static com.galvilor.android.customer.AddCustomerJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerBuyHouseRequirementActivity1;
import com.galvilor.android.activities.CustomerEditBuyHouseRequirementSuccessActivity;
import com.galvilor.android.activities.CustomerMyCustomersActivity;
import com.galvilor.android.activities.CustomerSummaryActivity;
import com.galvilor.android.activities.ModifyUserInfoActivity;
import com.galvilor.android.activities.common.SelectAreaActivity;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.BuyHouseRequirement;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.emulator.LoanTimes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The summary's buy-house requirement, with its area pickers, owner fields and memo, saved. */
public class BuyHouseRequirementJobTest extends CustomerJobs {

    @Test
    public void requirementIsPickedSavedAndShown() {
        loginNewUser();
        // The seeded customer is the new user's only one, so row 0 is that customer.
        seed("需求客户", "13833334444", 2, 1);
        CustomerMyCustomersActivity list = openMyCustomers();
        waitForRows(list, 1);
        row(list, 0).performClick();
        CustomerSummaryActivity summary = open(list, CustomerSummaryActivity.class);
        // The summary fills in the customer after it opens, so the test waits for the name.
        idleUntil(() -> "需求客户".equals(text(summary, R.id.txt_customname)));
        tap(summary, R.id.frameworkBuyHouseRequirement);
        CustomerBuyHouseRequirementActivity1 form = open(summary, CustomerBuyHouseRequirementActivity1.class);

        pickArea(form, R.id.text_province, "海南省");
        pickArea(form, R.id.text_city, "三亚市");
        pickArea(form, R.id.text_area, "天涯区");
        type(form, R.id.edit_loan_owner, "林业主");
        type(form, R.id.edit_loan_profession, "教师");
        tap(form, R.id.others);
        // The memo dialog is the latest dialog after the tap on others; its positive button keeps
        // the text, and the field then reads "已添加" rather than the memo.
        AlertDialog memo = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) memo.findViewById(R.id.DialogMemo)).setText("想要学区房");
        tap(memo.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已添加", text(form, R.id.others));
        ((TextView) form.findViewById(R.id.txt_buybudget)).setText("300");
        // Turning on switch_isloan makes the down payment required; radio_loan_two is then saved
        // as LoanTimes.TWO.
        tap(form, R.id.switch_isloan);
        ((TextView) form.findViewById(R.id.txt_initpayment)).setText("90");
        tap(form, R.id.radio_loan_two);
        tap(form, R.id.btnSubmit);
        // Submitting finishes the form, and its result goes to the summary, which then starts the
        // success screen.
        handBackFrom(form, summary);

        CustomerEditBuyHouseRequirementSuccessActivity success =
                open(summary, CustomerEditBuyHouseRequirementSuccessActivity.class);
        assertEquals("完善购房需求成功", text(success, R.id.txt_msg));
        shadowOf(success).clickMenuItem(R.id.action_done);
        handBackFrom(success, summary);
        // The summary shows the budget and down payment as typed, and "有" for the loan.
        assertEquals("300", text(summary, R.id.buy_budget));
        assertEquals("90", text(summary, R.id.init_payment));
        assertEquals("有", text(summary, R.id.isloan));

        // A new list load shows that the requirement was stored by the backend and not only held
        // in the summary.
        CustomerMyCustomersActivity again = openMyCustomers();
        waitForRows(again, 1);
        Customer saved = rows(again).getItem(0);
        BuyHouseRequirement requirement = saved.getBuyHouseRequirement();
        // The areas are stored on the customer, and the other values on its BuyHouseRequirement.
        assertEquals("海南省/三亚市/天涯区", saved.getProvince() + "/" + saved.getCity() + "/" + saved.getArea());
        assertEquals(300, requirement.getBuyBudget());
        assertEquals(90, requirement.getInitPayment());
        assertTrue(requirement.isLoan());
        assertEquals(LoanTimes.TWO, requirement.getLoanTimes());
        assertEquals("林业主/教师/想要学区房",
                requirement.getLoanName() + "/" + requirement.getLoanProfession() + "/" + requirement.getOthers());
    }

    @Test
    public void downPaymentIsNeededAndWithinTheBudgetWhenLoaned() {
        // The form is built directly with an empty Customer, with no login and no summary.
        CustomerBuyHouseRequirementActivity1 form = form(new Customer());
        ((TextView) form.findViewById(R.id.txt_buybudget)).setText("300");
        tap(form, R.id.switch_isloan);
        tap(form, R.id.btnSubmit);
        // With the loan on, an empty down payment is refused, and so is 301 against a budget of
        // 300; the screen stays open.
        assertEquals("请输入首付金额.", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.txt_initpayment)).setText("301");
        tap(form, R.id.btnSubmit);
        assertEquals("首付金额不应大于购房预算.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        tap(form, R.id.switch_isloan); // no loan: the down payment is not checked
        // With the loan off, the same 301 passes, the form finishes, and its result customer
        // carries a budget of 300 and no loan.
        tap(form, R.id.btnSubmit);
        assertTrue(form.isFinishing());
        Customer out = shadowOf(form).getResultIntent().getParcelableExtra(AppConstants.BUNDLE_ARG_KEY_CUSTOMER);
        assertEquals(300, out.getBuyHouseRequirement().getBuyBudget());
        assertFalse(out.getBuyHouseRequirement().isLoan());
    }

    @Test
    public void areasAreChosenTopDownAndANewProvinceClearsTheRest() {
        loginNewUser();
        CustomerBuyHouseRequirementActivity1 form = form(new Customer());
        // City and area refuse to open a picker until the level above has a value, and no activity
        // is started.
        tap(form, R.id.text_city);
        assertEquals("请先选择省会", ShadowToast.getTextOfLatestToast());
        pickArea(form, R.id.text_province, "广东省");
        tap(form, R.id.text_area);
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        pickArea(form, R.id.text_city, "深圳市");
        pickArea(form, R.id.text_area, "南山区");
        // Picking the same city again keeps the area.
        pickArea(form, R.id.text_city, "深圳市");
        assertEquals("南山区", text(form, R.id.text_area));
        // A different province empties both city and area.
        pickArea(form, R.id.text_province, "北京市");
        assertEquals("", text(form, R.id.text_city) + text(form, R.id.text_area));
    }

    /**
     * Starts the form with the customer under BUNDLE_ARG_KEY_CUSTOMER, the key its result customer
     * is read from as well.
     */
    private static CustomerBuyHouseRequirementActivity1 form(Customer customer) {
        Bundle extras = new Bundle();
        extras.putParcelable(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, customer);
        return Robolectric.buildActivity(CustomerBuyHouseRequirementActivity1.class,
                new Intent().putExtras(extras)).setup().get();
    }

    /** Taps the field, picks the name in SelectAreaActivity's list, and hands the pick back. */
    private static void pickArea(Activity form, int field, String name) {
        tap(form, field);
        SelectAreaActivity select = open(form, SelectAreaActivity.class);
        ListView names = select.findViewById(R.id.list_area);
        // The area names load after the picker opens, so the test waits for a non-empty list.
        idleUntil(() -> names.getAdapter().getCount() > 0);
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            if (name.equals(names.getAdapter().getItem(i))) {
                // Each row equal to name is clicked by position with no row view, and with an id
                // equal to the position.
                names.performItemClick(null, i, i);
            }
        }
        // The pick is handed back to the form, and the field must then read the picked name.
        handBackFrom(select, form);
        assertEquals(name, text(form, field));
    }

    /** Taps the field and enters the value in ModifyUserInfoActivity. */
    private static void type(Activity form, int field, String value) {
        // Tapping the field opens ModifyUserInfoActivity; its done menu returns the value, which
        // the field must then show.
        tap(form, field);
        ModifyUserInfoActivity modify = open(form, ModifyUserInfoActivity.class);
        ((TextView) modify.findViewById(R.id.etValue)).setText(value);
        shadowOf(modify).clickMenuItem(R.id.action_done);
        handBackFrom(modify, form);
        assertEquals(value, text(form, field));
    }
}
