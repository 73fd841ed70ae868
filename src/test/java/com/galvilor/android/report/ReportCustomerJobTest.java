/*
 * Walks the report form of the customer tab with Robolectric. In the main test, each picker is
 * opened from the form, filled in, and its result handed back; after submission the saved report
 * is read back from the server's report list. Other tests answer the form's picker requests
 * directly, to reach its submit checks one at a time. They also search inside the customer and
 * house pickers and drive the lead-person, guide and reporter screens on their own. The seeding
 * and waiting helpers come from ReportTest.
 */
package com.galvilor.android.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerFillCustomerActivity;
import com.galvilor.android.activities.CustomerFillCustomerSuccessActivity;
import com.galvilor.android.activities.CustomerGetGuideInfoActivity;
import com.galvilor.android.activities.CustomerGetLeadPeopleActivity;
import com.galvilor.android.activities.CustomerGetReporterInfoActivity;
import com.galvilor.android.activities.CustomerMyFillOrdersActivity;
import com.galvilor.android.activities.CustomerSearchCustomerAndGetCustomerActivity;
import com.galvilor.android.activities.CustomerSearchHouseActivity;
import com.galvilor.android.activities.ObtainSearchKeyActivity;
import com.galvilor.android.activities.CustomerSelectCustomerActivity;
import com.galvilor.android.activities.CustomerSelectHouseActivity;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.activities.common.SelectDateTimeActivity;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.app.TabType;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.House;
import com.galvilor.android.model.Reporter;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Customer tab → report form (customer, house, lead person, arrive time) → AddReportclient → success. */
public class ReportCustomerJobTest extends ReportTest {

    @Test
    public void reportACustomerFromTheCustomerTab() throws Exception {
        loginNewUser();
        String tel = newPhone();
        // The id is kept to compare with the clientID of the saved report.
        int clientId = addCustomer("报备客户", tel);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(TabType.CUSTOMER.getName());
        idle();
        main.findViewById(R.id.menu_fillCustomer).performClick();
        CustomerFillCustomerActivity form = awaitNext(main, CustomerFillCustomerActivity.class);

        form.findViewById(R.id.text_userinfo).performClick();
        CustomerSelectCustomerActivity customers = awaitNext(form, CustomerSelectCustomerActivity.class);
        waitRows(customers, 1);
        // The row's subAdd button, not the row itself, picks the customer for the form.
        row(customers, 0).findViewById(R.id.subAdd).performClick();
        handBack(form, customers);
        // Once the picker's result reaches the form, the customer field shows the phone number.
        assertTrue(((TextView) form.findViewById(R.id.text_userinfo)).getText().toString().contains(tel));

        form.findViewById(R.id.text_house_info).performClick();
        CustomerSelectHouseActivity houses = awaitNext(form, CustomerSelectHouseActivity.class);
        waitRows(houses, 5);
        // Row 1 is the second house in the picker. The saved report's propertyID is then 2, as
        // checked below.
        row(houses, 1).performClick();
        shadowOf(houses).clickMenuItem(R.id.action_done);
        handBack(form, houses);

        form.findViewById(R.id.text_lead_people).performClick();
        CustomerGetLeadPeopleActivity lead = awaitNext(form, CustomerGetLeadPeopleActivity.class);
        ((EditText) lead.findViewById(R.id.reporter_name)).setText("带看乙");
        ((EditText) lead.findViewById(R.id.reporter_phone)).setText("13900000002");
        // Done returns the typed lead person to the form.
        shadowOf(lead).clickMenuItem(R.id.action_done);
        handBack(form, lead);

        form.findViewById(R.id.text_arrive_time).performClick();
        SelectDateTimeActivity time = awaitNext(form, SelectDateTimeActivity.class);
        ((DatePicker) time.findViewById(R.id.dpPicker)).updateDate(2031, 2, 4);
        // DatePicker months count from zero, so updateDate(2031, 2, 4) is 4 March 2031, which
        // appears as 2031-03-04 in arrivedTime.
        shadowOf(time).clickMenuItem(R.id.action_done);
        handBack(form, time);

        ((EditText) form.findViewById(R.id.edit_arrive_people)).setText("3");
        ((EditText) form.findViewById(R.id.edit_memo)).setText("周末看房");
        form.findViewById(R.id.btnSubmit).performClick();
        CustomerFillCustomerSuccessActivity success = awaitNext(form, CustomerFillCustomerSuccessActivity.class);

        // Reports come back newest first, so row 0 of the first page is the report just submitted.
        JSONObject saved = new JSONArray(succeeded(post("GetReportClientList", "pageStart", 0, "pageEnd", 5))
                .getString("data")).getJSONObject(0);
        assertEquals(clientId, saved.getInt("clientID"));
        assertEquals(2, saved.getInt("propertyID"));
        assertEquals("带看乙", saved.getString("leadPeople"));
        // The test sets only the date, not the time of day, so only the date prefix is compared.
        assertTrue(saved.getString("arrivedTime").startsWith("2031-03-04 "));
        assertEquals(3, saved.getInt("arrivedClientCount"));
        assertEquals("周末看房", saved.getString("remarks"));

        shadowOf(success).clickMenuItem(R.id.action_done);
        // Confirming the success screen finishes the form with RESULT_OK, which tells whatever
        // opened the form that a report was added.
        handBack(form, success);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void myReportsAddMenuOpensTheForm() {
        loginNewUser();
        CustomerMyFillOrdersActivity reports = Robolectric.buildActivity(CustomerMyFillOrdersActivity.class).setup().get();
        shadowOf(reports).clickMenuItem(R.id.action_add);
        awaitNext(reports, CustomerFillCustomerActivity.class);
    }

    @Test
    public void formChecksCustomerHouseAndTimeThenShowsTheServersRefusal() {
        loginNewUser();
        CustomerFillCustomerActivity form = Robolectric.buildActivity(CustomerFillCustomerActivity.class).setup().get();
        tap(form, R.id.btnSubmit);
        // The first check is the customer: with nothing picked, the submit stops at a toast.
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        Customer stranger = new Customer();
        // No server record has this id, so the form's own checks pass and the refusal can only
        // come from the server.
        stranger.setId(999999);
        Intent picked = new Intent().putExtra(AppConstants.BUNDLE_ARG_KEY_CUSTOMER, stranger);
        tap(form, R.id.text_userinfo);
        // The picker screen is never run. The intent the form started is answered directly with
        // the result the form reads.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, picked);
        tap(form, R.id.btnSubmit);
        assertEquals("请选择楼盘", ShadowToast.getTextOfLatestToast());

        tap(form, R.id.text_house_info);
        // The house result is a list of house ids; one id gives the label 已选择1个楼盘.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("result", 1).putIntegerArrayListExtra(AppConstants.BUNDLE_ARG_KEY_HOUSE_LIST,
                        new ArrayList<>(Arrays.asList(4))));
        assertEquals("已选择1个楼盘", text(form, R.id.text_house_info));
        tap(form, R.id.btnSubmit);
        assertEquals("请选择到访时间", ShadowToast.getTextOfLatestToast());

        tap(form, R.id.text_arrive_time);
        // The time comes back as a yyyy-MM-dd HH:mm string under the picker's output key.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(SelectDateTimeActivity.BUNDLE_ARG_KEY_OUTPUT_VALUE, "2031-01-02 09:00"));
        tap(form, R.id.btnSubmit);
        // The server's refusal is shown in a dialog, not a toast. AddReportclient checks the
        // customer before the house, so the unknown id gives 客户不存在.
        idleUntil(() -> dialogMessage() != null);
        assertEquals("客户不存在", dialogMessage());
        // When the server refuses, no success screen is started.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void pickersFindTheCustomerAndTheHouseBySearch() throws Exception {
        loginNewUser();
        String tel = newPhone();
        addCustomer("被搜客户", tel);
        // A second customer makes sure the search by phone has to pick out one customer.
        addCustomer("别的客户", newPhone());
        initCustomerManager();
        CustomerFillCustomerActivity form = Robolectric.buildActivity(CustomerFillCustomerActivity.class).setup().get();

        form.findViewById(R.id.text_userinfo).performClick();
        CustomerSelectCustomerActivity customers = awaitNext(form, CustomerSelectCustomerActivity.class);
        shadowOf(customers).clickMenuItem(R.id.action_search);
        ObtainSearchKeyActivity key = awaitNext(customers, ObtainSearchKeyActivity.class);
        ((EditText) key.findViewById(R.id.searchText)).setText(tel);
        key.findViewById(R.id.menu_search1).performClick();
        // The key screen hands its keyword back to the picker, and the picker then opens the
        // search result screen itself.
        handBack(customers, key);
        CustomerSearchCustomerAndGetCustomerActivity found = awaitNext(customers, CustomerSearchCustomerAndGetCustomerActivity.class);
        waitRows(found, 1);
        row(found, 0).performClick();
        shadowOf(found).clickMenuItem(R.id.action_select);
        // The choice travels back two levels, from the result screen to the picker and then from
        // the picker to the form.
        handBack(customers, found);
        handBack(form, customers);
        // The customer label is the name, a space, and the phone.
        assertEquals("被搜客户 " + tel, text(form, R.id.text_userinfo));

        form.findViewById(R.id.text_house_info).performClick();
        CustomerSelectHouseActivity houses = awaitNext(form, CustomerSelectHouseActivity.class);
        shadowOf(houses).clickMenuItem(R.id.action_search);
        key = awaitNext(houses, ObtainSearchKeyActivity.class);
        ((EditText) key.findViewById(R.id.searchText)).setText("保利");
        key.findViewById(R.id.menu_search1).performClick();
        handBack(houses, key);
        CustomerSearchHouseActivity search = awaitNext(houses, CustomerSearchHouseActivity.class);
        // Two houses match 保利; the second one, 保利海上五月花, is the one picked.
        waitRows(search, 2);
        assertEquals("保利海上五月花", this.<House>item(search, 1).getName());
        row(search, 1).performClick();
        // Back, not a done menu item, carries the selection out of the house search screen.
        search.onBackPressed();
        handBack(houses, search);
        handBack(form, houses);
        assertEquals("已选择1个楼盘", text(form, R.id.text_house_info));
    }

    @Test
    public void leadPersonComesFromHistoryWhichCanBeCleared() throws Exception {
        loginNewUser();
        // The seeding helper records lead person 带看甲 with phone 13900000001, so the history starts
        // with that one entry.
        addReport(addCustomer("带看客户", newPhone()), 1, "");
        CustomerGetLeadPeopleActivity lead = Robolectric.buildActivity(CustomerGetLeadPeopleActivity.class).setup().get();
        waitRows(lead, 1);
        row(lead, 0).performClick();
        assertEquals("带看甲", text(lead, R.id.reporter_name));
        assertEquals("13900000001", text(lead, R.id.reporter_phone));

        lead.findViewById(R.id.btclean).performClick();
        // Clearing empties both the screen's list and the server's history, as the empty array
        // from GetHisLeadPeoplesList shows.
        waitRows(lead, 0);
        assertEquals("[]", succeeded(post("GetHisLeadPeoplesList", "pageStart", 0, "pageEnd", 20)).getString("data"));

        ((EditText) lead.findViewById(R.id.reporter_name)).setText("");
        // With the name emptied, done is refused with a toast and the screen stays open.
        shadowOf(lead).clickMenuItem(R.id.action_done);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(lead.isFinishing());
    }

    @Test
    public void guideAndReporterScreensStartedWithoutOneReturnThePersonTyped() {
        // The form serves only as the caller for startActivityForResult; this test logs in no
        // user.
        CustomerFillCustomerActivity form = Robolectric.buildActivity(CustomerFillCustomerActivity.class).setup().get();
        // A null person starts the screen without one to edit.
        CustomerGetGuideInfoActivity.startActivityForResult(form, 1, null);
        Activity guide = next(form, CustomerGetGuideInfoActivity.class);
        CustomerGetReporterInfoActivity.startActivityForResult(form, 2, null);
        Activity reporter = next(form, CustomerGetReporterInfoActivity.class);
        for (Activity screen : Arrays.asList(guide, reporter)) {
            ((EditText) screen.findViewById(R.id.reporter_name)).setText("带看丙");
            ((EditText) screen.findViewById(R.id.reporter_phone)).setText("13900000003");
            shadowOf(screen).clickMenuItem(R.id.action_done);
            // The result carries the person wrapped with Parceler under outputValue, and
            // Parcels.unwrap returns the Reporter.
            Reporter typed = Parcels.unwrap(shadowOf(screen).getResultIntent().getParcelableExtra("outputValue"));
            assertEquals("带看丙 13900000003", typed.getName() + " " + typed.getPhonenum());
        }
    }

    @Test
    public void savedGuideIsPickedBackWholeThoughItsNameHoldsAHyphenAndAComma() {
        CustomerFillCustomerActivity form = Robolectric.buildActivity(CustomerFillCustomerActivity.class).setup().get();
        CustomerGetGuideInfoActivity.startActivityForResult(form, 1, new Reporter("李-四, 五", "13900000004"));
        // Finishing with the given person stores it in the history that the next guide screen
        // lists, hence the count of 1 below.
        shadowOf(next(form, CustomerGetGuideInfoActivity.class)).clickMenuItem(R.id.action_done);
        CustomerGetGuideInfoActivity.startActivityForResult(form, 1, null);
        CustomerGetGuideInfoActivity guide = next(form, CustomerGetGuideInfoActivity.class);
        ListView history = guide.findViewById(R.id.list_keys);
        assertEquals(1, history.getCount());
        // performItemClick with a null view still fires the list's item listener for position 0.
        history.performItemClick(null, 0, 0);
        // The name holds a hyphen and a comma, so getting it back whole shows it was not split at
        // either.
        assertEquals("李-四, 五", text(guide, R.id.reporter_name));
        assertEquals("13900000004", text(guide, R.id.reporter_phone));
    }
}
