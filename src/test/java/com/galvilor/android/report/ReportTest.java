package com.galvilor.android.report;


import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.android.AppTest;
import com.galvilor.android.R;
import com.galvilor.android.biz.CustomerManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers shared by the report jobs' tests: seeding through the API and walking the screens. */
abstract class ReportTest extends AppTest {

    /** Loads the level, type and area caches, as the Customer tab does before opening a screen. */
    static void initCustomerManager() {
        boolean[] ready = new boolean[1];
        CustomerManager.getInstance().initialize(RuntimeEnvironment.getApplication(), () -> ready[0] = true);
        idleUntil(() -> ready[0]);
    }

    /** Adds a customer of the logged-in user and returns its id. */
    static int addCustomer(String name, String tel) throws Exception {
        succeeded(post("ClientAddEdit", "id", 0, "clientName", name, "clientTel", tel, "clientSex", 0, "clientLvID", 1,
                "clientTypeID", 2, "clientTypeName", "自有老客户"));
        return new JSONArray(succeeded(post("GetClientList", "pageStart", 0, "pageEnd", 20, "where", tel))
                .getString("data")).getJSONObject(0).getInt("id");
    }

    /** Adds a report of that customer on that house and returns its id. */
    static int addReport(int clientId, int houseId, String memo) throws Exception {
        return new JSONObject(succeeded(post("AddReportclient", "id", 0, "propertyID", houseId, "clientID", clientId,
                "clientTypeID", 2, "arrivedTime", "2030-05-06 10:30", "arrivedClientCount", 2, "leadPeople", "带看甲",
                "leadTel", "13900000001", "remarks", memo)).getString("data")).getInt("id");
    }

    static JSONObject report(int id) throws Exception {
        return new JSONArray(succeeded(post("GetReportClientByID", "id", id)).getString("data")).getJSONObject(0);
    }

    static EasyRecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static int rows(Activity activity) {
        return ((RecyclerArrayAdapter<?>) list(activity).getRecyclerView().getAdapter()).getCount();
    }

    /** Waits until the screen's list holds the given number of rows. */
    static void waitRows(Activity activity, int rows) {
        idleUntil(() -> rows(activity) == rows);
    }

    @SuppressWarnings("unchecked")
    static <T> T item(Activity activity, int position) {
        return ((RecyclerArrayAdapter<T>) list(activity).getRecyclerView().getAdapter()).getItem(position);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
    }

    /** The row view at that position, laid out. */
    static View row(Activity activity, int position) {
        RecyclerView recycler = list(activity).getRecyclerView();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
