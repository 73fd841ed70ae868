package com.galvilor.android.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.android.AppTest;
import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerMyCustomersActivity;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.app.TabType;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.model.Customer;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the customer jobs' tests share: the way in from the Customer tab and the screen hops. */
abstract class CustomerJobs extends AppTest {

    static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
    }

    /** Launcher → Customer tab → 我的客户, once CustomerManager has loaded its lists. */
    static CustomerMyCustomersActivity openMyCustomers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        customerTab(main).findViewById(R.id.menu_myCustomer).performClick();
        return open(main, CustomerMyCustomersActivity.class);
    }

    /** The Customer tab's view, once the lists that its entries need have loaded. */
    static View customerTab(MainActivity main) {
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(TabType.CUSTOMER.getName());
        idleUntil(() -> CustomerManager.getInstance().IsReady());
        return main.getSupportFragmentManager().findFragmentByTag(TabType.CUSTOMER.getName()).getView();
    }

    /** Builds the screen that {@code from} started last, which must be of the given class. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        T screen = awaitNext(from, type);
        idle();
        return screen;
    }

    /** Hands the finished screen's result back to the screen that started it for a result, as that start recorded. */
    static void handBackFrom(Activity from, Activity to) {
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        assertEquals(from.getClass().getName(), started.getComponent().getClassName());
        handBack(to, started, from);
        idle();
    }

    @SuppressWarnings("unchecked")
    static RecyclerArrayAdapter<Customer> rows(Activity list) {
        return (RecyclerArrayAdapter<Customer>) recycler(list).getAdapter();
    }

    static RecyclerView recycler(Activity list) {
        return ((EasyRecyclerView) list.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /** The laid-out row of a list position (scrolled into view first). */
    static View row(Activity list, int position) {
        recycler(list).scrollToPosition(position);
        idle();
        return recycler(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the list's footer, as a user does to load the next page. */
    static void scrollToEnd(Activity list) {
        recycler(list).scrollToPosition(rows(list).getItemCount() - 1);
        idle();
    }

    static void waitForRows(Activity list, int count) {
        idleUntil(() -> rows(list).getCount() == count);
    }

    /** CustomerManager's levels, types and areas, as the Customer tab loads them. */
    static void loadLists() {
        boolean[] ready = new boolean[1];
        CustomerManager.getInstance().initialize(RuntimeEnvironment.getApplication(), () -> ready[0] = true);
        idleUntil(() -> ready[0]);
    }

    /** Saves a customer through the app's own ClientAddEdit call (levels and types loaded first). */
    static void seed(String name, String tel, int levelId, int typeId) {
        loadLists();
        Customer customer = new Customer();
        customer.setName(name);
        customer.setPhoneNumber(tel);
        customer.setCustomGrade(levelId);
        customer.setUserTypeId(typeId);
        succeeded(send(handler -> CustomerManager.getInstance().apiClientAddEdit(RuntimeEnvironment.getApplication(),
                customer, UserManager.getInstance().getCachedTelephone(RuntimeEnvironment.getApplication()), handler)));
    }
}
