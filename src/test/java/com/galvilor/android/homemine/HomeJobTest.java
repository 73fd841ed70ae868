package com.galvilor.android.homemine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvilor.android.R;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.activities.ObtainSearchKeyActivity;
import com.galvilor.android.app.TabType;
import com.galvilor.android.fragments.HomeFragment;
import com.galvilor.android.model.House;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.ProgressDialogView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** The Home tab's houses, search and share. */
public class HomeJobTest extends HomeMineTest {

    private MainActivity main;
    private HomeFragment home;
    private EasyRecyclerView list;
    private RecyclerArrayAdapter<House> adapter;

    @SuppressWarnings("unchecked")
    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.HOME.getName());
        list = home.getView().findViewById(R.id.recyclerView);
        adapter = (RecyclerArrayAdapter<House>) list.getRecyclerView().getAdapter();
    }

    private View homeView(int id) {
        return home.getView().findViewById(id);
    }

    /** Scrolls to the list's end, which asks for the next page. */
    private void scrollToEnd(int expectedRows) {
        list.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
        idleUntil(() -> adapter.getCount() == expectedRows);
    }

    private ObtainSearchKeyActivity openSearch() {
        homeView(R.id.menu_search1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ObtainSearchKeyActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ObtainSearchKeyActivity.class, started.intent).setup().get();
    }

    /** Pages of five with load more to the end, the index image, and pull to refresh. */
    @Test
    public void browseHouses() {
        loginNewUser();
        openHome();
        idleUntil(() -> adapter.getCount() == 5);
        assertEquals("万科城市花园", adapter.getItem(0).getName());
        ImageView image = (ImageView) homeView(R.id.index_image);
        // the stand-in serves its one-colour picture for the index image path
        idleUntil(() -> centrePixel(image.getDrawable()) == 0xff5b9bd5);

        scrollToEnd(10);
        scrollToEnd(14);
        assertEquals("金地格林小城", adapter.getItem(11).getName());

        list.getRecyclerView().scrollToPosition(0);
        idle();
        pullDown(list);
        idleUntil(() -> adapter.getCount() == 5);
    }

    /** The list tab's wait window shows and closes, as its base's own wait methods do. */
    @Test
    public void listTabWaitWindowShowsAndCloses() {
        openHome();
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        ReflectionHelpers.callInstanceMethod(home, "showWaitDialog");
        assertTrue(windows.getViews().stream().anyMatch(v -> v instanceof ProgressDialogView));
        ReflectionHelpers.callInstanceMethod(home, "hideWaitDialog");
        assertTrue(windows.getViews().stream().noneMatch(v -> v instanceof ProgressDialogView));
    }

    /** Search through the keyword screen (its history kept), then cancel to the full list. */
    @Test
    public void searchHousesThenCancel() {
        loginNewUser();
        openHome();
        idleUntil(() -> adapter.getCount() == 5);

        ObtainSearchKeyActivity search = openSearch();
        ((EditText) search.findViewById(R.id.searchText)).setText("保利");
        search.findViewById(R.id.menu_search1).performClick();
        handBack(main, search);
        idleUntil(() -> adapter.getCount() == 2);
        assertEquals("保利天汇", adapter.getItem(0).getName());
        assertEquals("保利海上五月花", adapter.getItem(1).getName());
        assertEquals(View.VISIBLE, homeView(R.id.menu_cancel).getVisibility());
        assertEquals(View.GONE, homeView(R.id.menu_search1).getVisibility());

        ListView history = openSearch().findViewById(R.id.list_keys);
        assertEquals("保利", history.getAdapter().getItem(0));

        homeView(R.id.menu_cancel).performClick();
        idleUntil(() -> adapter.getCount() == 5);
        assertEquals(View.VISIBLE, homeView(R.id.menu_search1).getVisibility());
        scrollToEnd(10);
    }

    /** A row's share button opens the share dialog; its WeChat entry hands the page to the SDK. */
    @Test
    public void shareHouse() {
        loginNewUser();
        openHome();
        idleUntil(() -> adapter.getCount() == 5);
        idle();
        View row = list.getRecyclerView().getLayoutManager().findViewByPosition(0);
        tap(row.findViewById(R.id.submit));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();

        // with no WeChat app here the SDK sends its request to WeChat's entry screen
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        Bundle req = sent.getExtras();
        assertTrue(req.getString("_wxwebpageobject_webpageUrl").endsWith("/Myweb/House/1.html"));
        assertEquals("万科城市花园", req.getString("_wxobject_description"));
        assertEquals(0, req.getInt("_wxapi_sendmessagetowx_req_scene"));
    }

    @Test
    public void loggedOutHomeAsksToLogIn() {
        openHome();
        assertEquals("请先登录", toast());
        ShadowToast.reset();
        homeView(R.id.menu_search1).performClick();
        assertEquals("请先登录", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, adapter.getCount());
    }

    /** A role whose deny list holds the Home module (finance) sees no panel or search, and search is refused. */
    @Test
    public void roleWithoutHomeRightsCannotSearch() {
        login("13900000004", "123456ab");
        openHome();
        assertEquals(View.GONE, homeView(R.id.panel_home_fragment).getVisibility());
        assertEquals(View.GONE, homeView(R.id.menu_search1).getVisibility());
        homeView(R.id.menu_search1).performClick();
        assertEquals("您没有权限进行此操作", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The keyword screen: an empty keyword is refused; the keyboard's search key searches; history is newest first without repeats, a comma kept; clean empties it. */
    @Test
    public void keywordHistoryRules() {
        ObtainSearchKeyActivity search = Robolectric.buildActivity(ObtainSearchKeyActivity.class).setup().get();
        EditText text = search.findViewById(R.id.searchText);
        search.findViewById(R.id.menu_search1).performClick();
        assertEquals("请输入搜索条件", toast());
        assertFalse(search.isFinishing());

        for (String key : new String[]{"天河", "番禺,花都", "天河"}) {
            text.setText(key);
            text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertTrue(search.isFinishing()); // the keyboard's search key hands the keyword back as 搜索 does
        assertEquals("天河", shadowOf(search).getResultIntent().getStringExtra("keyword"));
        ListView keys = Robolectric.buildActivity(ObtainSearchKeyActivity.class).setup().get().findViewById(R.id.list_keys);
        assertEquals(2, keys.getAdapter().getCount());
        assertEquals("番禺,花都", keys.getAdapter().getItem(0)); // a comma stays inside its keyword
        assertEquals("天河", keys.getAdapter().getItem(1));

        search.findViewById(R.id.btclean).performClick();
        keys = Robolectric.buildActivity(ObtainSearchKeyActivity.class).setup().get().findViewById(R.id.list_keys);
        assertEquals(0, keys.getAdapter().getCount());
    }

    /** A house the server sends without its protection period still reads its price, fee, telephone, picture and link. */
    @Test
    public void houseWithoutProtectionPeriodReadsWhole() throws Exception {
        House house = new House(new JSONObject("{id:1, propertyName:'万科城市花园', price:15800, commission:'1.5%',"
                + "telephone:'020-81000001', propertysImage:'Images/house1.jpg', propertyUrl:'http://example.com/1.html'}"));
        assertEquals("0 15800 1.5% 020-81000001 http://example.com/1.html", house.getProtectDays() + " " + house.getPrice()
                + " " + house.getFee() + " " + house.getTelephone() + " " + house.getPropertyUrl());
        assertTrue(house.getHouseImage().endsWith("/Images/house1.jpg"));
    }

    /** The reply text the HTTP handler formats comes back indented, its brackets kept. */
    @Test
    public void replyJsonIsFormatted() {
        assertEquals("{\n\t\"code\":\"0000\",\n\t\"data\":[\n\t\t1,\n\t\t2\n\t]\n}",
                StringUtil.jsonFormat("{\"code\":\"0000\",\"data\":[1,2]}"));
    }

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}};
        for (int[] m : moves) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, m[0], 100, m[1], 0));
        }
    }
}
