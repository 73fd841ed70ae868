/*
 * Robolectric tests of the my-reports list that seed a fresh login's customers and reports through
 * the API before opening any screen. One test pages the list in fives, then searches by phone from
 * the list's menu and opens the single matching report's detail. The other reviews reports on the
 * server and switches the list's all, valid and invalid filters. The row counts the tests wait for
 * assume the list holds only the reports seeded in that test.
 */
package com.galvilor.android.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TabHost;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerMyFillCustomerDetailActivity;
import com.galvilor.android.activities.CustomerMyFillOrdersActivity;
import com.galvilor.android.activities.CustomerMyFillOrdersSearchResultActivity;
import com.galvilor.android.activities.CustomerSearchFillCustomerActivity;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.app.TabType;
import com.galvilor.android.model.FillCustomer;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Customer tab → my reports: pages of five, search → result list → a row's detail. */
public class MyReportsJobTest extends ReportTest {

    @Test
    public void myReportsPageByFiveAndSearchLeadsToAReport() throws Exception {
        loginNewUser();
        int customer = addCustomer("翻页客户", newPhone());
        // Five reports fill the first page of five exactly, so the sixth report, added next, is
        // the one the second page must bring.
        for (int house = 1; house <= 5; house++) {
            addReport(customer, house, "");
        }
        String tel = newPhone();
        int wanted = addReport(addCustomer("要找的客户", tel), 7, "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(TabType.CUSTOMER.getName());
        // idle runs the work queued by the tab switch before the tab's menu entry is clicked.
        idle();
        main.findViewById(R.id.menu_myFills).performClick();
        CustomerMyFillOrdersActivity reports = awaitNext(main, CustomerMyFillOrdersActivity.class);
        waitRows(reports, 5);
        row(reports, 4); // the laid-out list shows its more footer, which asks for page two
        waitRows(reports, 6);
        // Rows come newest first. Page one holds the house-7 report and the reports on houses 5 to
        // 2, so row 5, which comes from page two, is the oldest report, on house 1.
        assertEquals(1, this.<FillCustomer>item(reports, 5).getHouse().getId());

        shadowOf(reports).clickMenuItem(R.id.action_search);
        CustomerSearchFillCustomerActivity search = awaitNext(reports, CustomerSearchFillCustomerActivity.class);
        ((EditText) search.findViewById(R.id.searchText)).setText(tel);
        // The phone is that of the second customer only, so the result list should hold just the
        // wanted report.
        search.findViewById(R.id.menu_search1).performClick();
        CustomerMyFillOrdersSearchResultActivity found = awaitNext(search, CustomerMyFillOrdersSearchResultActivity.class);
        waitRows(found, 1);
        assertEquals("要找的客户", this.<FillCustomer>item(found, 0).getCustomer().getName());
        row(found, 0).performClick();
        CustomerMyFillCustomerDetailActivity detail = awaitNext(found, CustomerMyFillCustomerDetailActivity.class);
        // The detail gets the report id under fillCustomerId; 0 is the default returned when the
        // extra is absent.
        assertEquals(wanted, detail.getIntent().getIntExtra("fillCustomerId", 0));
    }

    @Test
    public void statusFilterShowsAllValidOrInvalidReports() throws Exception {
        loginNewUser();
        int customer = addCustomer("审核客户", newPhone());
        int valid = addReport(customer, 1, "");
        int invalid = addReport(customer, 2, "");
        addReport(customer, 3, "");
        // Status 1 marks a report valid and 2 invalid. The third report keeps status 0, so it
        // appears only under the All filter.
        backend.review(valid, 1);
        backend.review(invalid, 2);

        CustomerMyFillOrdersActivity reports = Robolectric.buildActivity(CustomerMyFillOrdersActivity.class).setup().get();
        waitRows(reports, 3);
        reports.findViewById(R.id.btValid).performClick();
        waitRows(reports, 1);
        assertEquals(valid, this.<FillCustomer>item(reports, 0).getId());
        assertEquals("报备有效", text(row(reports, 0), R.id.txt_state));

        reports.findViewById(R.id.btInValid).performClick();
        // The valid filter already left one row, so a row count cannot show that the reload
        // arrived. The id of row 0 changing to the invalid report does show it.
        idleUntil(() -> this.<FillCustomer>item(reports, 0).getId() == invalid);
        assertEquals(1, rows(reports));

        reports.findViewById(R.id.btAll).performClick();
        waitRows(reports, 3);
    }
}
