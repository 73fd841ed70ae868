package com.galvilor.android.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** What the customer jobs' tests share: the way in from the Customer tab and the screen hops. */
abstract class CustomerJobs extends AppTest {

    /** Logs a new user in; the MainActivity that the login starts is left aside (tests build their own). */
    protected static String loginNewUser() {
        String phone = AppTest.loginNewUser();
        forgetStartedScreens();
        return phone;
    }

    static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** A user's tap on a view of the screen (ButterKnife takes the next tap only after an idle). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Builds the screen that {@code from} started last, which must be of the given class. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void handBack(Activity from, Activity to) {
        ShadowActivity child = shadowOf(from);
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        assertEquals(from.getClass().getName(), started.getComponent().getClassName());
        shadowOf(to).receiveResult(started, child.getResultCode(), child.getResultIntent());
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
        JSONObject[] reply = new JSONObject[1];
        CustomerManager.getInstance().apiClientAddEdit(RuntimeEnvironment.getApplication(), customer,
                UserManager.getInstance().getCachedTelephone(RuntimeEnvironment.getApplication()),
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        reply[0] = response;
                    }
                });
        idleUntil(() -> reply[0] != null);
        assertEquals("0000", reply[0].optString("code"));
    }
}
