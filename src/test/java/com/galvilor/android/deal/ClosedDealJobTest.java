/*
 * Covers the Deal tab's closed deals: paging the list, opening and editing one, searching by
 * customer name, and the add form with its checks. Deals are saved through DealManager with
 * saveDeal, and results are read back through savedDeals, so the assertions check what the server
 * stored as well as what the screens show. Each edit or add ends on a success screen, and results
 * are handed back screen by screen before the list is checked again.
 */
package com.galvilor.android.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.galvilor.android.R;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.activities.ObtainSearchKeyActivity;
import com.galvilor.android.activities.deal.DealAddCloseOrderSuccessActivity;
import com.galvilor.android.activities.deal.DealCloseOrderDetailActivity;
import com.galvilor.android.activities.deal.DealCloseOrderEditActivity;
import com.galvilor.android.activities.deal.DealCloseOrderSearchResultActivity;
import com.galvilor.android.activities.deal.DealEditCloseOrderSuccessActivity;
import com.galvilor.android.activities.deal.DealFillCloseOrderActivity;
import com.galvilor.android.biz.DealManager;
import com.galvilor.android.model.ClosedOrder;
import com.galvilor.android.model.FillCustomer;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The closed deals of the Deal tab, and adding one. */
public class ClosedDealJobTest extends DealTestBase {

    /** A closed deal of the report's customer on house 1 with both proofs, saved through DealManager. */
    private static void saveDeal(FillCustomer report, String room) {
        // House 1, 90 square units and both proof images, so the saved deal passes the server's
        // checks.
        ClosedOrder order = new ClosedOrder();
        order.setCustomer(report.getCustomer());
        order.getHouse().setId(1);
        order.setRoomNumber(room);
        order.setHouseAreaSize(90);
        order.setDealDate("2030-1-1");
        order.setDealTransactionPicPath(image().getPath());
        order.setDealSignPicPath(image().getPath());
        // send wraps the DealManager call; succeeded returns the JSON answer.
        succeeded(send(h -> DealManager.getInstance().apiAddEditDealDone(app(), order, h)));
    }

    private static JSONArray savedDeals(String where) {
        // Reads page 0, filtered by the given text; with null, the first unfiltered page.
        return succeeded(send(h -> DealManager.getInstance().apiGetDealDoneList(app(), 0, where, h))).optJSONArray("data");
    }

    @Test
    public void closedDealsPageOpenEditAndSearch() {
        loginNewUser();
        String other = "乙" + newPhone();
        // The other customer's deal, room 201, is saved first and so is expected last in the list.
        saveDeal(newReport(other), "201");
        FillCustomer report = newReport("甲" + newPhone());
        // Rooms 101 to 105 follow, so the newest, room 105, is expected at row 0.
        for (int room = 101; room <= 105; room++) {
            saveDeal(report, String.valueOf(room));
        }

        MainActivity main = dealTab().get();
        View list = dealFragment(main).getView();
        // The first page holds five of the six deals.
        RecyclerArrayAdapter<ClosedOrder> deals = rows(list, 5);
        row(list, 5); // scrolling to the end loads the next page
        // The sixth row arrives with the second page.
        rows(list, 6);
        assertEquals(other, deals.getItem(5).getCustomer().getName());

        // Kept so the server record after the edit can be matched to the same deal.
        int id = deals.getItem(0).getId();
        tap(row(list, 0));
        DealCloseOrderDetailActivity detail = next(main, DealCloseOrderDetailActivity.class);
        assertEquals("105", text(detail, R.id.text_roomnumber));
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        DealCloseOrderEditActivity edit = next(detail, DealCloseOrderEditActivity.class);
        enter(edit, R.id.text_roomnumber, "1505");
        tap(edit, R.id.btSubmit);
        confirmSuccess(edit, DealEditCloseOrderSuccessActivity.class);
        // Results go back edit to detail and then detail to the main screen, which refreshes its
        // row.
        handBack(detail, edit);
        handBack(main, detail);
        assertEquals("1505", text(row(list, 0), R.id.txt_roomnumber));
        JSONObject saved = savedDeals(null).optJSONObject(0);
        assertEquals(id, saved.optInt("id"));
        assertEquals("1505", saved.optString("roomNumber"));
        // Editing the room keeps the transaction image the deal already had.
        assertFalse(saved.optString("transactionImage").isEmpty());

        shadowOf(main).clickMenuItem(R.id.action_search);
        ObtainSearchKeyActivity search = next(main, ObtainSearchKeyActivity.class);
        ((EditText) search.findViewById(R.id.searchText)).setText(other);
        tap(search, R.id.menu_search1);
        // The search screen hands its keyword back to the main screen, which then starts the
        // results screen.
        handBack(main, search);
        DealCloseOrderSearchResultActivity results = next(main, DealCloseOrderSearchResultActivity.class);
        // rows takes a View, so the results screen's decor view is passed.
        RecyclerArrayAdapter<ClosedOrder> found = rows(results.getWindow().getDecorView(), 1);
        // Filtering by the other customer's name leaves only room 201.
        assertEquals("201", found.getItem(0).getRoomNumber());
    }

    @Test
    public void addClosedDeal() {
        loginNewUser();
        String name = "丙" + newPhone();
        newReport(name);
        MainActivity main = dealTab().get();
        shadowOf(main).clickMenuItem(R.id.action_add);
        DealFillCloseOrderActivity form = next(main, DealFillCloseOrderActivity.class);

        pickReport(form, name);
        enter(form, R.id.text_roomnumber, "1802");
        // An offset of 1 from today; the returned text is what the server must store as
        // transactionTime.
        String date = pickDate(form, R.id.frame_fillcloseorder__dealdate, 1);
        enter(form, R.id.text_houseareasize, "98");
        // Turning the prepaid switch on makes the deposit field usable, giving deposit 20000.
        tap(form, R.id.switch_prepaidstate);
        enter(form, R.id.text_prepaidsum, "20000");
        pickPhoto(form, R.id.text_dealtransactionpic);
        pickPhoto(form, R.id.text_dealsignpic);
        tap(form, R.id.btSubmit);
        confirmSuccess(form, DealAddCloseOrderSuccessActivity.class);

        JSONObject deal = savedDeals(null).optJSONObject(0);
        assertEquals(name, deal.optString("clientName"));
        assertEquals("1802", deal.optString("roomNumber"));
        assertEquals(98, deal.optInt("constructionArea"));
        assertEquals(date, deal.optString("transactionTime"));
        assertEquals(20000, deal.optInt("deposit"));
        // The down-payment and group-fee switches stay off, so both flags are 0.
        assertEquals(0, deal.optInt("isDownpayment") + deal.optInt("isGroupfee"));
        assertFalse(deal.optString("transactionImage").isEmpty());
        assertFalse(deal.optString("signingImage").isEmpty());
    }

    /** A rotation while the gallery is open recreates the photo screen; the photo handed back still reaches the form. */
    @Test
    public void photoPickedWhileThePhotoScreenIsRecreated() {
        loginNewUser();
        DealFillCloseOrderActivity form = Robolectric.buildActivity(DealFillCloseOrderActivity.class).setup().get();
        pickPhoto(form, R.id.text_dealsignpic, true);
        // 已选择图片 is the label the form shows once a photo arrives.
        assertEquals("已选择图片", text(form, R.id.text_dealsignpic));
    }

    @Test
    public void closedDealFormChecksRunInOrderAndAmountsFollowTheirSwitches() {
        loginNewUser();
        String name = "丁" + newPhone();
        newReport(name);
        DealFillCloseOrderActivity form = Robolectric.buildActivity(DealFillCloseOrderActivity.class).setup().get();
        View submit = form.findViewById(R.id.btSubmit);

        // Each submit stops at the first missing field: report, then room, then date, then area.
        tap(submit);
        assertToast("请选择报备客户");
        pickReport(form, name);
        tap(submit);
        assertToast("请输入房间号码");
        enter(form, R.id.text_roomnumber, "1");
        tap(submit);
        assertToast("请选择时间");
        // A date before today is refused with a toast and the field stays empty.
        pickDate(form, R.id.frame_fillcloseorder__dealdate, -1);
        assertToast(form.getString(R.string.can_not_early_today));
        assertEquals("", text(form, R.id.text_dealdate));
        pickDate(form, R.id.frame_fillcloseorder__dealdate, 0);
        tap(submit);
        assertToast("请输入建筑面积");
        enter(form, R.id.text_houseareasize, "90");

        // an amount or the fee receipt opens its editor only while its switch is on
        tap(form, R.id.text_initpaymentsum);
        tap(form, R.id.text_teamfeepic);
        // With both switches off, neither tap opened an editor.
        assertNull(shadowOf(form).getNextStartedActivity());
        // Switching down payment on makes its amount required.
        tap(form, R.id.switch_initpaymentstate);
        tap(submit);
        assertToast("请输入首付金额");
        enter(form, R.id.text_initpaymentsum, "5");
        tap(form, R.id.switch_initpaymentstate);
        // Switching it off again clears the entered amount.
        assertEquals("", text(form, R.id.text_initpaymentsum));
        tap(form, R.id.switch_teamfeestate);
        enter(form, R.id.text_teamfeesum, "300");
        tap(submit);
        // With the fee switch on and an amount entered, the fee receipt photo becomes required;
        // switching it off drops that check.
        assertToast("请添加团费刷卡凭证照片");
        tap(form, R.id.switch_teamfeestate);

        tap(submit);
        // Then the two proof photos are required, in this order.
        assertToast("请添加成交确认单照片");
        pickPhoto(form, R.id.text_dealtransactionpic);
        tap(submit);
        assertToast("请添加合同照片");
        pickPhoto(form, R.id.text_dealsignpic);
        tap(submit);
        confirmSuccess(form, DealAddCloseOrderSuccessActivity.class);
        JSONObject deal = savedDeals(null).optJSONObject(0);
        // The down payment of 5 was cleared and the fee switched off, so the saved deal has
        // neither flag nor amount.
        assertEquals(0, deal.optInt("isDownpayment") + deal.optInt("downpayment") + deal.optInt("isGroupfee"));
    }
}
