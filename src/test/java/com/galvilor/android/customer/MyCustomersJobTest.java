/*
 * Drives the 我的客户 screen under Robolectric: customers are saved through the server with seed, the
 * screen is reached from the Customer tab, and every check on the list waits with waitForRows or
 * idleUntil because pages arrive asynchronously. Further tests cover a role whose deny list hides
 * the module, a tap while the lists are still loading, a tap after they fail, and the row holder's
 * phone formatting. forgetLoadedLists resets CustomerManager's static caches by reflection, so a
 * test can run as if nothing had loaded them yet.
 */
package com.galvilor.android.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerMyCustomersActivity;
import com.galvilor.android.activities.CustomerMyFillOrdersActivity;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.adapter.viewholder.CustomerViewHolder;
import com.galvilor.android.app.TabType;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.model.Customer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My customers, with the type and level filters, pages of twenty, badges and a call. */
public class MyCustomersJobTest extends CustomerJobs {

    @Test
    public void listPagesFiltersAndCalls() {
        loginNewUser();
        // Twenty level-1, type-1 customers plus one more make the list one page of twenty and a
        // second page of one.
        for (int i = 0; i < 20; i++) {
            // %04d pads the index to four digits, so i = 7 gives 13800000007 and every number is
            // eleven digits and distinct.
            seed("甲客户" + i, "1380000" + String.format("%04d", i), 1, 1);
        }
        seed("渠道丙", "13912345678", 3, 3);
        CustomerMyCustomersActivity list = openMyCustomers();
        waitForRows(list, 20);
        scrollToEnd(list);
        // Scrolling to the footer loads the second page, taking the count from 20 to 21.
        waitForRows(list, 21);
        // The last-seeded customer is expected at the top of the list.
        assertEquals("渠道丙", rows(list).getItem(0).getName());
        // Row 0 is the level-3 customer, row 1 a level-1 one, so the two badges differ.
        assertEquals(R.mipmap.icon_c_black, badge(list, 0));
        assertEquals(R.mipmap.icon_a_black, badge(list, 1));

        Spinner level = list.findViewById(R.id.spinner_customer_level);
        level.setSelection(3); // 全部级别, A, B, C
        // Only 渠道丙 is level 3, so the C filter leaves one row.
        waitForRows(list, 1);
        assertEquals("渠道丙", rows(list).getItem(0).getName());
        level.setSelection(1);
        // Level 1 (A) matches the twenty 甲 customers.
        waitForRows(list, 20);
        level.setSelection(0);
        // Checks the top row as well as the count, because the A-filtered list already held 20
        // rows and a count check alone could pass before the unfiltered list arrives.
        idleUntil(() -> rows(list).getCount() == 20 && "渠道丙".equals(rows(list).getItem(0).getName()));
        ((Spinner) list.findViewById(R.id.spinner_customer_ype)).setSelection(3); // 渠道客户
        // Type index 3 (渠道客户) matches only 渠道丙.
        waitForRows(list, 1);

        // With the permission granted, the call button starts an ACTION_CALL intent at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(list, 0).findViewById(R.id.txt_call).performClick();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());
    }

    @Test
    public void callWithoutPermissionOnlyPrompts() {
        loginNewUser();
        seed("乙客户", "13700001111", 2, 1);
        CustomerMyCustomersActivity list = openMyCustomers();
        waitForRows(list, 1);
        // With the permission denied, the tap must start nothing and show the call prompt toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        row(list, 0).findViewById(R.id.txt_call).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.permission_prompt_call), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleDeniedTheCustomerModuleSeesNoEntries() {
        login("13900000004", "123456ab"); // 财务: its deny list holds the customer module
        // Drops screens queued during login, so the check at the end sees only what the tap
        // starts.
        forgetStartedScreens();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(TabType.CUSTOMER.getName());
        idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag(TabType.CUSTOMER.getName()).getView();
        // The entry is hidden, yet a forced tap must still be refused with a toast and start no
        // screen.
        assertEquals(View.GONE, tab.findViewById(R.id.menu_myCustomer).getVisibility());
        tap(tab.findViewById(R.id.menu_myCustomer));
        assertEquals(main.getString(R.string.can_not_operate_cause_unauthority), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A tap on 我的客户 while the tab's own first load of the lists is still under way opens the screen once. */
    @Test
    public void tapDuringTheFirstLoadOfTheListsOpensMyCustomersOnce() throws Exception {
        loginNewUser();
        // Emptying the caches makes showing the tab start its own load, so the tap below lands
        // while that load runs.
        forgetLoadedLists();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(TabType.CUSTOMER.getName());
        idle();
        main.getSupportFragmentManager().findFragmentByTag(TabType.CUSTOMER.getName()).getView()
                .findViewById(R.id.menu_myCustomer).performClick();
        // Waits for the first start without taking it off the queue.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Thirty rounds of a 20 ms real pause plus idle give work off the main looper time to
        // finish and queue any second start.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20); // lets the tab's own load end as well
            idle();
        }
        assertEquals(CustomerMyCustomersActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A second start would mean the tap and the end of the tab's load both opened the screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The plain customer row, rebound to another customer, shows that customer's own number. */
    @Test
    public void reboundCustomerRowShowsItsOwnNumber() {
        loginNewUser();
        CustomerMyCustomersActivity list = openMyCustomers();
        // A holder built straight on the recycler, with no adapter behind it, so setData alone
        // decides what it shows.
        CustomerViewHolder row = new CustomerViewHolder(recycler(list), null, null);
        Customer mobile = new Customer();
        mobile.setName("甲客户");
        mobile.setPhoneNumber("13812345678");
        row.setData(mobile);
        // An eleven-digit number starting with 1 is shown in 3-4-4 groups.
        assertEquals("138-1234-5678", ((TextView) row.itemView.findViewById(R.id.txt_phonenumber)).getText().toString());
        Customer landline = new Customer();
        landline.setName("乙客户");
        landline.setPhoneNumber("075588886666");
        row.setData(landline);
        // A twelve-digit landline is shown unchanged, proving the rebind did not keep the previous
        // formatting.
        assertEquals("075588886666", ((TextView) row.itemView.findViewById(R.id.txt_phonenumber)).getText().toString());
    }

    /** After the lists fail to load, the customer tab's buttons still answer taps. */
    @Test
    public void customerButtonsWorkAfterTheListsFail() throws Exception {
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(TabType.CUSTOMER.getName());
        idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag(TabType.CUSTOMER.getName()).getView();
        // The caches are emptied after the tab's first load, so the tap below has to load again
        // and fails against the unreachable server.
        forgetLoadedLists();
        // Clears earlier toasts so the wait below returns only on one raised by the failing tap.
        ShadowToast.reset();
        withServerUnreachable(() -> {
            tap(tab.findViewById(R.id.menu_myCustomer));
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        tap(tab.findViewById(R.id.menu_myFills));
        // After the failure another entry still starts its screen.
        awaitNext(main, CustomerMyFillOrdersActivity.class);
    }

    /** As at a fresh start, before anything has loaded the lists. */
    private static void forgetLoadedLists() throws ReflectiveOperationException {
        CustomerManager.getInstance();
        // Static fields, hence the null receiver: the boolean flag is set false and each
        // collection is emptied through its own clear method, called reflectively.
        for (String cache : new String[]{"Initialized", "areaArrayList", "customerTypeArrayList", "customerLevelMap"}) {
            Field field = CustomerManager.class.getDeclaredField(cache);
            field.setAccessible(true);
            if (field.getType() == boolean.class) field.setBoolean(null, false);
            else field.getType().getMethod("clear").invoke(field.get(null));
        }
    }

    private static int badge(CustomerMyCustomersActivity list, int position) {
        ImageView grade = row(list, position).findViewById(R.id.txt_grade);
        // Robolectric's drawable shadow reports the resource id the badge was loaded from.
        return shadowOf(grade.getDrawable()).getCreatedFromResId();
    }
}
