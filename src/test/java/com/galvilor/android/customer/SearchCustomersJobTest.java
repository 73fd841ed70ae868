/*
 * Seeds three customers, two of whose names contain 搜索, then goes from the my-customers menu
 * through the search screen to its results and on to one customer's summary. The second test
 * checks that an empty keyword is refused without leaving the search screen.
 */
package com.galvilor.android.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerMyCustomersActivity;
import com.galvilor.android.activities.CustomerSearchCustomerActivity;
import com.galvilor.android.activities.CustomerSearchCustomerResultActivity;
import com.galvilor.android.activities.CustomerSummaryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search my customers, see the results, open one's summary. */
public class SearchCustomersJobTest extends CustomerJobs {

    @Test
    public void keywordListsMatchesAndARowOpensTheSummary() {
        loginNewUser();
        seed("搜索王五", "13811112222", 1, 1);
        seed("搜索赵六", "13811113333", 2, 2);
        seed("别的客户", "13811114444", 2, 2);
        CustomerMyCustomersActivity list = openMyCustomers();
        waitForRows(list, 3);

        shadowOf(list).clickMenuItem(R.id.action_search_customer);
        CustomerSearchCustomerActivity search = open(list, CustomerSearchCustomerActivity.class);
        TextView keyword = search.findViewById(R.id.searchText);
        keyword.setText("搜索");
        // Acts as the keyboard's search key, which is what submits the keyword here.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        CustomerSearchCustomerResultActivity results = open(search, CustomerSearchCustomerResultActivity.class);
        waitForRows(results, 2);
        // 赵六, seeded after 王五, is expected first, so row 1 below is 王五.
        assertEquals("搜索赵六", rows(results).getItem(0).getName());

        row(results, 1).performClick();
        CustomerSummaryActivity summary = open(results, CustomerSummaryActivity.class);
        TextView name = summary.findViewById(R.id.txt_customname);
        // The summary fills its fields after loading, so the name is waited for.
        idleUntil(() -> "搜索王五".equals(name.getText().toString()));
        // The summary groups 13811112222 as 1-381-111-2222, not in the 3-4-4 groups of the list
        // row.
        assertEquals("1-381-111-2222", ((TextView) summary.findViewById(R.id.txt_customphone)).getText().toString());
    }

    @Test
    public void emptyKeywordIsRefused() {
        loginNewUser();
        CustomerMyCustomersActivity list = openMyCustomers();
        shadowOf(list).clickMenuItem(R.id.action_search_customer);
        CustomerSearchCustomerActivity search = open(list, CustomerSearchCustomerActivity.class);
        // The search menu is tapped with the field left empty.
        tap(search, R.id.menu_search1);
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
