/*
 * Drives the Deal tab's open-deal screens against the app's managers: private helpers save orders
 * through DealManager and read entry 0 of the unfilled list back, while the tests tap through the
 * list, detail, edit, search and add form. Every test starts with loginNewUser, and the row counts
 * of 2 and 1 assume the list holds only that user's orders. Form picks reuse DealTestBase's
 * helpers, and each screen started by a tap must be fetched with next before handBack returns its
 * result to the screen that opened it.
 */
package com.galvilor.android.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.galvilor.android.R;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.activities.ObtainSearchKeyActivity;
import com.galvilor.android.activities.deal.DealAddOpenOrderSuccessActivity;
import com.galvilor.android.activities.deal.DealEditOpenOrderSuccessActivity;
import com.galvilor.android.activities.deal.DealFillOpenOrderActivity;
import com.galvilor.android.activities.deal.DealOpenOrderDetailActivity;
import com.galvilor.android.activities.deal.DealOpenOrderEditActivity;
import com.galvilor.android.activities.deal.DealOpenOrderSearchResultActivity;
import com.galvilor.android.activities.lookhouse.FillLookHousePartyActivity;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.biz.DealManager;
import com.galvilor.android.biz.LookHouseManager;
import com.galvilor.android.fragments.DealFragment;
import com.galvilor.android.model.FillCustomer;
import com.galvilor.android.model.LookHouseParty;
import com.galvilor.android.model.OpenOrder;
import com.galvilor.android.model.PeopleIdInfo;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The open deals of the Deal tab, and adding one. */
public class OpenDealJobTest extends DealTestBase {

    /** An open deal of the report's customer on house 1 without a group, saved through DealManager. */
    private static void saveOpenOrder(FillCustomer report, String memo) {
        OpenOrder order = new OpenOrder();
        order.setCustomer(report.getCustomer());
        // House 1 matches the house that newReport reports the customer on.
        order.getHouse().setId(1);
        // One test saves an empty memo and then a real reason, and expects the detail of row 0 to
        // show 已备注; row 0 is therefore the order saved second, the one with the reason.
        order.setFailedCauseMemo(memo);
        // The detail screen is asserted to show this flag as a checked switch.
        order.setChangeOtherProject(true);
        // Unpadded year-month-day, the same form that pickDate returns and that the list row and
        // followTime are compared in.
        order.setFollowupDate("2030-1-1");
        // succeeded fails the test unless the manager call reports success, so a refused save
        // stops the test here and not at a later, less clear assertion.
        succeeded(send(h -> DealManager.getInstance().apiAddEditUnfilled(app(), order, h)));
    }

    /**
     * Takes element 0 of the first page's data array; the tests compare it with row 0 of the
     * screen and with the order they saved or edited last.
     */
    private static JSONObject lastSaved() {
        return succeeded(send(h -> DealManager.getInstance().apiGetUnfilledList(app(), 0, null, h)))
                .optJSONArray("data").optJSONObject(0);
    }

    /** The Deal tab switched to its open deals. */
    private static View openDeals(MainActivity main) {
        DealFragment deal = dealFragment(main);
        // Switches the fragment to its open-deal list; the returned root is where rows and row
        // look up R.id.recyclerView.
        tap(deal.getView().findViewById(R.id.btOpenDeal));
        return deal.getView();
    }

    /** Taps the group row of the form and hands back the group as FillLookHousePartyActivity does. */
    private static void pickGroup(Activity form, int groupId) {
        tap(form, R.id.text_filllookhouseparty);
        // The group screen is never built: its start intent is taken here and answered directly,
        // so the form receives a LookHouseParty that carries only the id.
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(FillLookHousePartyActivity.class.getName(), started.getComponent().getClassName());
        LookHouseParty party = new LookHouseParty();
        party.setId(groupId);
        // From only this id, the form has to load the rest of the group itself, which is why
        // addOpenDealWithNewGroup waits for a KFT label and an unknown id brings up an error
        // dialog.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTY, party));
    }

    @Test
    public void openDealsOpenEditAndSearch() {
        loginNewUser();
        // The phone number keeps the name unique, so the later search by this name can expect
        // exactly one result.
        String other = "戊" + newPhone();
        saveOpenOrder(newReport(other), "");
        saveOpenOrder(newReport("己" + newPhone()), "客户再考虑");

        ActivityController<MainActivity> controller = dealTab();
        MainActivity main = controller.get();
        View list = openDeals(main);
        // The id of row 0 is read before any tap so that it can be matched against lastSaved after
        // the edit.
        int id = DealTestBase.<OpenOrder>rows(list, 2).getItem(0).getId();
        tap(row(list, 0));
        DealOpenOrderDetailActivity detail = next(main, DealOpenOrderDetailActivity.class);
        assertEquals("已备注", text(detail, R.id.text_faildcausememo));
        assertTrue(((Switch) detail.findViewById(R.id.switch_changeotherproject)).isChecked());
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        DealOpenOrderEditActivity edit = next(detail, DealOpenOrderEditActivity.class);
        // Three days ahead, which the form accepts because it refuses only days before today; the
        // returned label is the expected value for both the row and followTime.
        String date = pickDate(edit, R.id.frame_fillopenorder_followupdate, 3);
        tap(edit, R.id.btSubmit);
        // confirmSuccess ends the edit screen with RESULT_OK, which handBack then passes to the
        // detail screen.
        confirmSuccess(edit, DealEditOpenOrderSuccessActivity.class);
        handBack(detail, edit);
        // main is paused before the detail's result is handed back and resumed afterwards, as on a
        // real return, and row 0's new date is checked only after the resume.
        controller.pause();
        handBack(main, detail);
        controller.resume();
        assertEquals(date, text(row(list, 0), R.id.txt_followupdate));
        JSONObject saved = lastSaved();
        // The same id shows that the edit updated the existing order and did not add a new one.
        assertEquals(id, saved.optInt("id"));
        assertEquals(date, saved.optString("followTime"));
        // The edit did not touch the memo, so the reason saved earlier has to survive the save.
        assertEquals("客户再考虑", saved.optString("reason"));

        // the row saved with 注册看房团 off opens again
        tap(row(list, 0));
        // A second detail screen is opened from main, and its follow-up label must show the date
        // picked in the edit.
        assertEquals(date, text(next(main, DealOpenOrderDetailActivity.class), R.id.text_folowupdate));

        shadowOf(main).clickMenuItem(R.id.action_search);
        ObtainSearchKeyActivity search = next(main, ObtainSearchKeyActivity.class);
        ((EditText) search.findViewById(R.id.searchText)).setText(other);
        // The search screen's result goes back to main, which then opens the result list fetched
        // on the next line.
        tap(search, R.id.menu_search1);
        handBack(main, search);
        DealOpenOrderSearchResultActivity results = next(main, DealOpenOrderSearchResultActivity.class);
        // rows waits until exactly one order is listed; a count that never reaches 1 keeps the
        // wait going.
        RecyclerArrayAdapter<OpenOrder> found = rows(results.getWindow().getDecorView(), 1);
        assertEquals(other, found.getItem(0).getCustomer().getName());
    }

    /** An order without its customer still opens its detail, which shows the rest of the order. */
    @Test
    public void detailOfAnOrderWithoutItsCustomerOpens() {
        loginNewUser();
        MainActivity main = dealTab().get();
        OpenOrder order = new OpenOrder();
        order.setCustomer(null);
        order.setFollowupDate("2030-1-1");
        // The detail's own static starter is called with this order; reading its follow-up label
        // shows that the screen filled its views although the customer is null.
        DealOpenOrderDetailActivity.startActivityForResult(main, 12293, order);
        assertEquals("2030-1-1", text(next(main, DealOpenOrderDetailActivity.class), R.id.text_folowupdate));
    }

    @Test
    public void addOpenDealWithNewGroup() {
        loginNewUser();
        String name = "庚" + newPhone();
        FillCustomer report = newReport(name);
        LookHouseParty group = new LookHouseParty();
        // The group needs one partner entry and the report id before LookHouseManager saves it;
        // the id comes back under data.
        group.getPartnerPeopleInfo().add(new PeopleIdInfo());
        group.setReportClientId(report.getId());
        int groupId = succeeded(send(h -> LookHouseManager.getInstance().apiAddEditHouseTeam(app(), group, h)))
                .optJSONObject("data").optInt("id");

        MainActivity main = dealTab().get();
        openDeals(main);
        // The add menu item of main opens the fill form once the open-deal list is showing.
        shadowOf(main).clickMenuItem(R.id.action_add);
        DealFillOpenOrderActivity form = next(main, DealFillOpenOrderActivity.class);
        pickReport(form, name);
        tap(form, R.id.frame_fillopenorder_failedcausememo);
        AlertDialog memo = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) memo.findViewById(R.id.DialogMemo)).setText("预算不足");
        tap(memo.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已添加", text(form, R.id.text_faildcausememo));
        // The group row counts only after the switch is turned on, and the saved order reports
        // this as ishouseTeam 1.
        tap(form, R.id.switch_registerlookhouseparty);
        pickGroup(form, groupId);
        // After pickGroup the form fetches the group for that id in the background, and the label
        // starts with KFT once the fetch has finished.
        idleUntil(() -> text(form, R.id.text_filllookhouseparty).startsWith("KFT"));
        String date = pickDate(form, R.id.frame_fillopenorder_followupdate, 2);
        tap(form, R.id.btSubmit);
        confirmSuccess(form, DealAddOpenOrderSuccessActivity.class);

        JSONObject order = lastSaved();
        assertEquals(name, order.optString("clientName"));
        assertEquals("预算不足", order.optString("reason"));
        assertEquals(date, order.optString("followTime"));
        assertEquals(1, order.optInt("ishouseTeam"));
        assertEquals(groupId, order.optInt("houseTeamID"));
        // The KFT number shown on the form must be the one that was saved with the order.
        assertEquals(text(form, R.id.text_filllookhouseparty), order.optString("KFTnumber"));
    }

    @Test
    public void openDealFormChecksAndAnUnknownGroup() {
        loginNewUser();
        String name = "辛" + newPhone();
        newReport(name);
        // The form is built directly, with no Deal tab, so its checks run without the list screen
        // behind it.
        DealFillOpenOrderActivity form = Robolectric.buildActivity(DealFillOpenOrderActivity.class).setup().get();
        View submit = form.findViewById(R.id.btSubmit);

        // The checks run in a fixed order: report, then group (only while the switch is on), then
        // follow-up date, and each tap of submit shows the first one that fails.
        tap(submit);
        assertToast("请添加报备客户");
        pickReport(form, name);
        tap(form, R.id.switch_registerlookhouseparty);
        tap(submit);
        assertToast("请添加看房团");
        // An id that no saved group has; the form is expected to answer with a dialog whose
        // message is 看房团不存在.
        pickGroup(form, 999999);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("看房团不存在", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg));
        // The unknown group was not kept, so submit still asks for a group.
        tap(submit);
        assertToast("请添加看房团");

        // Turning the switch off again drops the group check, so the next missing item is the
        // follow-up date.
        tap(form, R.id.switch_registerlookhouseparty);
        tap(submit);
        assertToast("请设置跟进时间");
        // A day before today is refused with a toast, and the follow-up label stays empty.
        pickDate(form, R.id.frame_fillopenorder_followupdate, -1);
        assertToast(form.getString(R.string.can_not_early_today));
        assertEquals("", text(form, R.id.text_folowupdate));
    }
}
