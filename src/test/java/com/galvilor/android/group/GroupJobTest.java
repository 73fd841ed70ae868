/*
 * Tests the look-house group flow: the two-page register form opened from the Look House tab, the
 * my-groups list with its detail and edit, and on their own the pickers (cities, calendar range,
 * date steppers, head count, ID photos) and CommonUtil's ID-number rule. Records are set up and
 * read back by posting to the app's client endpoints through data, newReport and groups, while
 * screens are driven by taps. Each started screen is fetched with next or awaitNext, and its
 * result is returned with back, which also lets the main looper run. setUp logs in a new user,
 * grants storage permission and writes the small JPEG that every photo pick hands back.
 */
package com.galvilor.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.android.AppTest;
import com.galvilor.android.R;
import com.galvilor.android.activities.CustomerSelectFillOrdersActivity;
import com.galvilor.android.activities.MainActivity;
import com.galvilor.android.activities.ModifyUserInfoActivity;
import com.galvilor.android.activities.UploadIdCardPhotoActivity;
import com.galvilor.android.activities.common.SelectDateActivity;
import com.galvilor.android.activities.common.calendarlist.DateBean;
import com.galvilor.android.activities.lookhouse.EditLookHousePartyActivity;
import com.galvilor.android.activities.lookhouse.FillLookHousePartyActivity;
import com.galvilor.android.activities.lookhouse.FillLookHousePartyStepSubmitActivity;
import com.galvilor.android.activities.lookhouse.FillLookHousePartyStepTwoActivity;
import com.galvilor.android.activities.lookhouse.FillLookHousePartyUploadPaymentPhotoActivity;
import com.galvilor.android.activities.lookhouse.LookHousePartyDetailsActivity;
import com.galvilor.android.activities.lookhouse.LookHouseSelectDateActivity;
import com.galvilor.android.activities.lookhouse.LookHouseSelectDepartureCityActivity;
import com.galvilor.android.activities.lookhouse.LookHouseSelectDestinationCityActivity;
import com.galvilor.android.activities.lookhouse.LookHouseSelectPeopleActivity;
import com.galvilor.android.activities.lookhouse.MyLookHousePartyActivity;
import com.galvilor.android.adapter.CalendarViewAdapter;
import com.galvilor.android.adapter.CityAdapter;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.app.TabType;
import com.galvilor.android.biz.LookHouseManager;
import com.galvilor.android.model.LookHouseParty;
import com.galvilor.android.model.PeopleIdInfo;
import com.galvilor.android.utils.CommonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.tools.DoubleUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register a look-house group; my groups, their details and edit. */
public class GroupJobTest extends AppTest {
    /**
     * CommonUtil.isIdCardNumber accepts this number (idNumberRule checks it), while the same
     * digits ending in 4 are refused by step two.
     */
    private static final String HOST_ID = "440304199001011233";
    /**
     * Ends in X; step two also accepts it in lower case and returns it exactly as it was typed.
     */
    private static final String PARTNER_ID = "11010119800505001X";

    /**
     * JUnit makes a new folder for each test and deletes it afterwards, so the image file does not
     * carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The 8×8 JPEG written in setUp; it is handed back by gallery picks and also encoded as the
     * photo data in myGroupsDetailsEditSavesTheSameGroup.
     */
    private File image;

    @Before
    public void setUp() throws Exception {
        // A fresh user for each test lets groups() and the client list be read from entry 0, with
        // counts of 1.
        loginNewUser();
        // Granted before any photo screen opens, so the gallery option opens a picker without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        image = tmp.newFile("id.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", image);
    }

    @Test
    public void registerGroupFromLookHouseTab() throws Exception {
        int report = newReport("张三");
        // A new MainActivity is built for each openFromTab call, and the form opened from the tab
        // is waited for with awaitNext.
        FillLookHousePartyActivity fill = openFromTab(R.id.menu_fillLookHouseParty, FillLookHousePartyActivity.class);
        pickCity(fill, R.id.linelayout_filllookhouse_departure, LookHouseSelectDepartureCityActivity.class,
                R.id.fragment_hot_city_inland, "深圳");
        // 更多 first expands the inland list, after which 惠州 can be found in the adapter.
        pickCity(fill, R.id.linelayout_filllookhouse_destination, LookHouseSelectDestinationCityActivity.class,
                R.id.fragment_hot_city_inland, "更多", "惠州");
        Calendar start = daysFromNow(3);
        Calendar end = daysFromNow(5);
        // Two taps on the calendar, the later day second, close the range screen with both dates
        // (see dateRangeRules).
        tap(fill, R.id.linelayout_filllookhouse_scheduledate);
        SelectDateActivity dates = next(fill, SelectDateActivity.class);
        tapDay(dates, start);
        tapDay(dates, end);
        back(fill, dates);
        // No extra adult and one extra child, on top of the one adult the picker starts with, give
        // the 1-adult, 1-child label below.
        people(fill, 0, 1);
        assertEquals("1位成人 1位儿童", text(fill, R.id.text_filllookhouse_people));
        // Saved as viewMethod 2, as asserted below.
        tap(fill, R.id.radio_solo);
        tap(fill, R.id.btNext);

        FillLookHousePartyStepTwoActivity step = next(fill, FillLookHousePartyStepTwoActivity.class);
        // Takes row 0 of the report picker; with one report for this user that is the one made
        // above, which gives reportClientID.
        chooseReport(step);
        View host = step.findViewById(R.id.framelayout_lookhouse_host_info);
        View partner = step.findViewById(R.id.framelayout_lookhouse_partner_info);
        // Only the host's ID number is typed; the saved viewHousePerson still equals the report's
        // customer name, so the host name comes from the chosen report.
        modify(step, host, R.id.text_lookhouse_idnumber, HOST_ID);
        idPhotos(step, host);
        partner(step, "李四");
        // radio_big and radio_pay are saved as roomNature 2 and isPayment 1.
        tap(step, R.id.radio_big);
        tap(step, R.id.radio_pay);
        tap(step, R.id.text_upload_paymentimg);
        FillLookHousePartyUploadPaymentPhotoActivity pay = next(step, FillLookHousePartyUploadPaymentPhotoActivity.class);
        // The payment photo goes through the same gallery path as the ID photos; the screen's next
        // button sends it back to step two.
        pickPhoto(pay, R.id.avatar_payment);
        tap(pay, R.id.btNext);
        back(step, pay);
        memo(step, "靠窗");
        // Submits step two, waits for the submit page and taps Done, which must finish the first
        // page.
        submit(fill, step);

        // groups() makes a new call each time, so the count and the record come from two separate
        // reads.
        JSONObject g = groups().getJSONObject(0);
        assertEquals(1, groups().length());
        assertEquals("深圳", g.getString("startAddressName"));
        assertEquals("惠州", g.getString("endAddressName"));
        assertEquals(ymd(start), g.getString("startDate"));
        assertEquals(ymd(end), g.getString("endDate"));
        assertEquals(1, g.getInt("adultCount"));
        assertEquals(1, g.getInt("childCount"));
        assertEquals(2, g.getInt("viewMethod"));
        assertEquals("张三", g.getString("viewHousePerson"));
        assertEquals(HOST_ID, g.getString("viewHouseCardID"));
        assertEquals("李四", g.getString("accompanyingPerson"));
        assertEquals(PARTNER_ID, g.getString("accompanyingPersonCardID"));
        assertEquals(2, g.getInt("roomNature"));
        assertEquals(1, g.getInt("isPayment"));
        assertEquals("靠窗", g.getString("remarks"));
        assertEquals(report, g.getInt("reportClientID"));
        // Each of the five image fields has to be non-empty, so the host's and partner's photos
        // and the payment photo all reached the save.
        for (String k : new String[]{"viewHouseImagePositive", "viewHouseImageNegative",
                "accompanyingPersonImagePositive", "accompanyingPersonImageNegative", "paymentImage"}) {
            assertFalse(k, g.getString(k).isEmpty());
        }
    }

    @Test
    public void myGroupsDetailsEditSavesTheSameGroup() throws Exception {
        int report = newReport("王五");
        String start = ymd(daysFromNow(10));
        String end = ymd(daysFromNow(12));
        // The JPEG is sent as a base64 data URI, in place of the pair of ID photos the UI would
        // upload.
        String photo = "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(Files.readAllBytes(image.toPath()));
        // The group is created straight through AddEditHouseTeam with id 0; the screens later show
        // city ids 31 and 21 as 广州 and 曼谷, roomNature 3 as 亲子 and viewMethod 2 as 自飞.
        int id = new JSONObject(data("AddEditHouseTeam", "id", 0, "startAddressID", 31, "endAddressID", 21,
                "startDate", start, "endDate", end, "adultCount", 1, "childCount", 1, "viewMethod", 2,
                "viewHousePerson", "王五", "viewHouseCardID", HOST_ID, "roomNature", 3, "isPayment", 0,
                "remarks", "初稿", "reportClientID", report, "viewHouseImagePositive", photo, "viewHouseImageNegative", photo))
                .getInt("id");

        MyLookHousePartyActivity list = openFromTab(R.id.menu_myLookHouseParty, MyLookHousePartyActivity.class);
        // tapRow waits until the list holds the row before it scrolls and taps.
        tapRow(list(list.getWindow().getDecorView()), 0);
        LookHousePartyDetailsActivity details = next(list, LookHousePartyDetailsActivity.class);
        // The details load in the background, so the room type is waited for before the other
        // labels are read.
        idleUntil(() -> "亲子".equals(text(details, R.id.txt_lookhouse_roomtype)));
        assertEquals("自飞", text(details, R.id.txt_lookhouse_lookhousetype));
        assertEquals("曼谷", text(details, R.id.txt_lookhouse_destination_city));

        shadowOf(details).clickMenuItem(R.id.action_edit);
        EditLookHousePartyActivity edit = next(details, EditLookHousePartyActivity.class);
        assertEquals("广州", text(edit, R.id.text_filllookhouse_departure));
        // One adult added to the saved 1-adult, 1-child count gives the 2-adult label checked
        // after the save.
        people(edit, 1, 0);
        tap(edit, R.id.btNext);
        FillLookHousePartyStepTwoActivity step = next(edit, FillLookHousePartyStepTwoActivity.class);
        // Step two loads the group's report id in the background, and the radio check is read only
        // once that label is filled.
        idleUntil(() -> !text(step, R.id.text_filllookhouse_reportclientid).isEmpty());
        // roomNature 3 from the saved record is shown as the checked child radio.
        assertTrue(((RadioButton) step.findViewById(R.id.radio_child)).isChecked());
        partner(step, "赵六");
        submit(edit, step);
        // After the edit closes, the details screen reloads, and the new head count and partner
        // name are waited for.
        back(details, edit);
        idleUntil(() -> "2位成人 1位儿童".equals(text(details, R.id.txt_lookhouse_people)));
        assertEquals("赵六", text(details, R.id.txt_partnername));
        // The details screen is finished by hand so that back can return its result to the list.
        details.finish();
        back(list, details);

        JSONArray all = groups();
        // A single record with the same id shows that the edit saved over the group and did not
        // add a second one.
        assertEquals(1, all.length());
        JSONObject g = all.getJSONObject(0);
        assertEquals(id, g.getInt("id"));
        assertEquals(2, g.getInt("adultCount"));
        assertEquals(1, g.getInt("childCount"));
        // Dates, method, room type and remarks were not touched in the edit, so they must be saved
        // unchanged.
        assertEquals(start, g.getString("startDate"));
        assertEquals(end, g.getString("endDate"));
        assertEquals(2, g.getInt("viewMethod"));
        assertEquals(3, g.getInt("roomNature"));
        assertEquals("初稿", g.getString("remarks"));
        assertEquals(PARTNER_ID, g.getString("accompanyingPersonCardID"));
    }

    /** A city list that fails to load, as when the server is unreachable, leaves both tab buttons working. */
    @Test
    public void lookHouseButtonsWorkAfterTheCityListFails() throws Exception {
        // The static flag is cleared through reflection so that the next tap has to fetch the city
        // lists again, as on a fresh start.
        Field loaded = LookHouseManager.class.getDeclaredField("cityInitialized");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(TabType.LOOK_HOUSE.getName());
        idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag(TabType.LOOK_HOUSE.getName()).getView();
        // Cleared first so that the wait below ends only on a toast raised by the failed fetch,
        // not on an older one.
        ShadowToast.reset();
        // Only the fill-form tap runs while the server is unreachable; the my-groups tap after it
        // runs with the server back.
        withServerUnreachable(() -> {
            tap(tab.findViewById(R.id.menu_fillLookHouseParty));
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        tap(tab.findViewById(R.id.menu_myLookHouseParty));
        // The my-groups screen must still open after the failed fetch; awaitNext waits for it to
        // start.
        awaitNext(main, MyLookHousePartyActivity.class);
    }

    /** The first page's checks in their order, and each picker's result filling its row. */
    @Test
    public void fillFormChecksCitiesAndSchedule() {
        FillLookHousePartyActivity fill = Robolectric.buildActivity(FillLookHousePartyActivity.class).setup().get();
        // Waits until the form has filled its default head count, so the checks below run on a
        // fully loaded page.
        idleUntil(() -> !text(fill, R.id.text_filllookhouse_people).isEmpty());
        // Toasts come in this order: destination, then departure, then dates, each shown only once
        // the earlier ones pass.
        assertNextToast(fill, R.id.btNext, "请选择目的地");
        pickCity(fill, R.id.linelayout_filllookhouse_destination, LookHouseSelectDestinationCityActivity.class,
                R.id.fragment_hot_city_abroad, "悉尼");
        assertNextToast(fill, R.id.btNext, "请选择出发地");
        pickCity(fill, R.id.linelayout_filllookhouse_departure, LookHouseSelectDepartureCityActivity.class,
                R.id.fragment_hot_city_inland, "北京");
        assertNextToast(fill, R.id.btNext, "请选择出发返回日期");
        // None of the refused taps on next may start step two.
        assertNull(shadowOf(fill).getNextStartedActivity());
    }

    /** Step two refuses to return the party until report, host, partner and payment are complete. */
    @Test
    public void stepTwoChecksPeopleIdNumbersPhotosAndPayment() throws Exception {
        newReport("钱七");
        LookHouseParty party = new LookHouseParty();
        // Two adults with one partner entry make step two ask for the partner's details;
        // paymentStateId 2 leaves no payment radio checked.
        party.setAdultSum(2);
        party.setPaymentStateId(2);
        party.getPartnerPeopleInfo().add(new PeopleIdInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillLookHousePartyStepTwoActivity.class)
                .putExtra(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER, party);
        FillLookHousePartyStepTwoActivity step =
                Robolectric.buildActivity(FillLookHousePartyStepTwoActivity.class, intent).setup().get();
        View host = step.findViewById(R.id.framelayout_lookhouse_host_info);
        View partner = step.findViewById(R.id.framelayout_lookhouse_partner_info);
        // No payment choice is checked at the start, which the payment checks at the end depend
        // on.
        assertEquals(View.NO_ID, ((RadioGroup) step.findViewById(R.id.radiogroup_payment)).getCheckedRadioButtonId());
        assertNextToast(step, R.id.btSubmit, "请选择报备单");
        chooseReport(step);
        assertNextToast(step, R.id.btSubmit, "请填写看房人身份证号码");
        modify(step, host, R.id.text_lookhouse_idnumber, "440304199001011234");
        // The same number with a different last digit fails the ID-number check.
        assertNextToast(step, R.id.btSubmit, "看房人身份证号码不正确");
        modify(step, host, R.id.text_lookhouse_idnumber, HOST_ID);
        // Setting the host's number leaves the partner's field empty, so the two fragments keep
        // their values apart.
        assertEquals("", ((TextView) partner.findViewById(R.id.text_lookhouse_idnumber)).getText().toString());
        assertNextToast(step, R.id.btSubmit, "请上传看房人身份证正面照片");
        idPhotos(step, host);
        assertNextToast(step, R.id.btSubmit, "请填写陪同人姓名");
        modify(step, partner, R.id.text_lookhouse_name, "孙八");
        // Sixteen characters, too short for the rule, so the partner's number is refused.
        modify(step, partner, R.id.text_lookhouse_idnumber, "1101011980050500");
        assertNextToast(step, R.id.btSubmit, "陪同人身份证号码不正确");
        // A lower-case x is accepted here, and the returned party keeps it in lower case.
        modify(step, partner, R.id.text_lookhouse_idnumber, PARTNER_ID.toLowerCase(Locale.ROOT));
        assertNextToast(step, R.id.btSubmit, "请上传陪同人身份证反面照片");
        idPhotos(step, partner);
        // Choosing paid without a receipt is refused; switching to unpaid lets submit finish the
        // screen.
        tap(step, R.id.radio_pay);
        assertNextToast(step, R.id.btSubmit, "请上传付款凭证");
        tap(step, R.id.radio_unpay);
        tap(step, R.id.btSubmit);
        assertTrue(step.isFinishing());
        // The returned party has to keep a single partner entry and both ID numbers as they were
        // typed.
        LookHouseParty back = shadowOf(step).getResultIntent().getParcelableExtra(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER);
        assertEquals(1, back.getPartnerPeopleInfo().size());
        assertEquals(PARTNER_ID.toLowerCase(Locale.ROOT), back.getPartnerPeopleInfo().get(0).getIdCard());
        assertEquals(HOST_ID, back.getMajorPeopleInfo().getIdCard());
    }

    @Test
    public void idNumberRule() {
        // X or x is accepted only as the final character; a changed check digit, 17 characters, an
        // X in a middle position, empty and null are all refused.
        assertTrue(CommonUtil.isIdCardNumber("11010519491231002X"));
        assertTrue(CommonUtil.isIdCardNumber("11010519491231002x"));
        assertTrue(CommonUtil.isIdCardNumber(HOST_ID));
        assertFalse(CommonUtil.isIdCardNumber("110105194912310021"));
        assertFalse(CommonUtil.isIdCardNumber("11010519491231002"));
        assertFalse(CommonUtil.isIdCardNumber("1101051949123100X2"));
        assertFalse(CommonUtil.isIdCardNumber(""));
        assertFalse(CommonUtil.isIdCardNumber(null));
    }

    /** Past days are refused, an earlier second tap moves the start, a later one ends the range. */
    @Test
    public void dateRangeRules() {
        Calendar today = Calendar.getInstance();
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), SelectDateActivity.class)
                .putExtra("startDate", ymd(daysFromNow(1))).putExtra("endDate", ymd(daysFromNow(2)));
        SelectDateActivity marked = Robolectric.buildActivity(SelectDateActivity.class, shown).setup().get();
        Calendar first = daysFromNow(1);
        // The page index comes from monthsFromNow, the same mapping tapDay uses to find a month.
        DateBean bean = ((CalendarViewAdapter) calendar(marked).getAdapter()).getItem(monthsFromNow(first));
        assertEquals(ymd(first), new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(bean.startDay));

        SelectDateActivity dates = Robolectric.buildActivity(SelectDateActivity.class).setup().get();
        // On the first of the month yesterday falls in the previous month, whose page index would
        // be −1, so this check is skipped that day.
        if (today.get(Calendar.DAY_OF_MONTH) > 1) {
            tapDay(dates, daysFromNow(-1));
            assertEquals("不能选择今天以前的日期", ShadowToast.getTextOfLatestToast());
        }
        // The first tap sets the start at +6; +2 is earlier, so it moves the start; tapping +2
        // again leaves the screen open; the later +4 ends the range.
        tapDay(dates, daysFromNow(6));
        tapDay(dates, daysFromNow(2));
        tapDay(dates, daysFromNow(2));
        assertFalse(dates.isFinishing());
        tapDay(dates, daysFromNow(4));
        assertTrue(dates.isFinishing());
        Intent range = shadowOf(dates).getResultIntent();
        assertEquals(ymd(daysFromNow(2)), range.getStringExtra("startDate"));
        assertEquals(ymd(daysFromNow(4)), range.getStringExtra("endDate"));
    }

    /** The two-picker date screen returns the departure and return dates it shows. */
    @Test
    public void selectDateScreenReturnsBothDates() {
        LookHouseSelectDateActivity dates = Robolectric.buildActivity(LookHouseSelectDateActivity.class).setup().get();
        // Only the return picker's year goes up by one; the departure picker keeps today's date.
        tap(dates.findViewById(R.id.fragment_select_back).findViewById(R.id.increase_year));
        tap(dates, R.id.btSubmit);
        Intent range = shadowOf(dates).getResultIntent();
        String today = ymd(daysFromNow(0));
        assertEquals(today, range.getStringExtra("startDate"));
        // The expected end date is today's yyyy-MM-dd label with its first four characters raised
        // by one, and month and day kept.
        assertEquals((Integer.parseInt(today.substring(0, 4)) + 1) + today.substring(4), range.getStringExtra("endDate"));
    }

    /** Adults stay within 1..10 and children within 0..10. */
    @Test
    public void peopleLimits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookHouseSelectPeopleActivity.class)
                .putExtra("adult", 1).putExtra("child", 9);
        LookHouseSelectPeopleActivity people = Robolectric.buildActivity(LookHouseSelectPeopleActivity.class, intent).setup().get();
        View adult = people.findViewById(R.id.fragment_select_adult);
        View child = people.findViewById(R.id.fragment_select_child);
        // Adults start at 1 and one decrease keeps them at 1; children start at 9 and two
        // increases stop at 10.
        tap(adult.findViewById(R.id.btn_decrease));
        tap(child.findViewById(R.id.btn_increase));
        tap(child.findViewById(R.id.btn_increase));
        // item3 is the centre cell with the value, item2 is the cell below and item4 the cell
        // above, left blank past the limits.
        assertEquals("1", text(adult, R.id.item3));
        assertEquals("", text(adult, R.id.item2));
        assertEquals("10", text(child, R.id.item3));
        assertEquals("", text(child, R.id.item4));
        // A picker whose view is made again (as on a return from the back stack) shows the same cells.
        Fragment picker = people.getSupportFragmentManager().findFragmentById(R.id.fragment_select_adult);
        // Detaching and attaching again makes the fragment build its view anew, after which the
        // cells must show the same values as before.
        people.getSupportFragmentManager().beginTransaction().detach(picker).commitNow();
        people.getSupportFragmentManager().beginTransaction().attach(picker).commitNow();
        assertEquals("1", text(adult, R.id.item3));
        assertEquals("2", text(adult, R.id.item4));
        tap(people, R.id.btSubmit);
        // The submitted counts are the capped ones, 1 and 10.
        assertEquals(1, shadowOf(people).getResultIntent().getIntExtra("adult", -1));
        assertEquals(10, shadowOf(people).getResultIntent().getIntExtra("child", -1));
    }

    /** A month with fewer days brings the day down to its last one, and no date goes before today. */
    @Test
    public void dateStepperKeepsARealDateNotBeforeToday() {
        LookHouseSelectDateActivity dates = Robolectric.buildActivity(LookHouseSelectDateActivity.class).setup().get();
        View picker = dates.findViewById(R.id.fragment_select_departure);
        Calendar today = Calendar.getInstance();
        // After one year up, twelve month decreases must leave January, since one increase is then
        // expected to give February of next year.
        tap(picker.findViewById(R.id.increase_year));
        for (int i = 0; i < 12; i++) tap(picker.findViewById(R.id.decrease_month));
        // Thirty-one day increases take the day to January's end; moving to February clamps it to
        // February's last day, 28 or 29 as getActualMaximum gives.
        for (int i = 0; i < 31; i++) tap(picker.findViewById(R.id.increase_day));
        tap(picker.findViewById(R.id.increase_month));
        Calendar february = new GregorianCalendar(today.get(Calendar.YEAR) + 1, Calendar.FEBRUARY, 1);
        assertEquals(String.valueOf(february.getActualMaximum(Calendar.DAY_OF_MONTH)), text(picker, R.id.text_day));
        tap(picker.findViewById(R.id.decrease_month));
        // Going back to January, taking thirty-one days down and then a year down would go before
        // today, so the stepper is expected to stop at today's year, month and day.
        for (int i = 0; i < 31; i++) tap(picker.findViewById(R.id.decrease_day));
        tap(picker.findViewById(R.id.decrease_year));
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(picker, R.id.text_year));
        assertEquals(String.valueOf(today.get(Calendar.MONTH) + 1), text(picker, R.id.text_month));
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), text(picker, R.id.text_day));
    }

    /** "收起" after a pick in the expanded list, and each destination list marks the city it was given. */
    @Test
    public void cityListsExpandCollapseAndKeepTheirCity() {
        FillLookHousePartyActivity fill = Robolectric.buildActivity(FillLookHousePartyActivity.class).setup().get();
        idleUntil(() -> !text(fill, R.id.text_filllookhouse_people).isEmpty());
        // Each name is looked up again in the adapter, because 更多 and 收起 change which cities the
        // list holds; the last name is the city the form should show.
        pickCity(fill, R.id.linelayout_filllookhouse_destination, LookHouseSelectDestinationCityActivity.class,
                R.id.fragment_hot_city_inland, "更多", "惠州", "收起", "桂林", "更多", "威海");
        assertEquals("威海", text(fill, R.id.text_filllookhouse_destination));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookHouseSelectDestinationCityActivity.class)
                .putExtra("cityName", "新加坡").putExtra("cityId", 23);
        LookHouseSelectDestinationCityActivity picker =
                Robolectric.buildActivity(LookHouseSelectDestinationCityActivity.class, intent).setup().get();
        CityAdapter abroad = (CityAdapter) list(picker.findViewById(R.id.fragment_hot_city_abroad)).getAdapter();
        assertTrue(abroad.getItem(2).getSelected());
        tap(picker, R.id.btOk);
        assertEquals(23, shadowOf(picker).getResultIntent().getIntExtra("cityId", 0));
    }

    /** Two callers that ask for the city lists before the first fetch has ended are each called back once. */
    @Test
    public void cityListCallersBeforeTheFirstFetchEndsAreEachCalledOnce() throws Exception {
        // as at a fresh start, before any screen has loaded the lists
        Field loaded = LookHouseManager.class.getDeclaredField("cityInitialized");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        // One counter for each caller; both start the fetch before either has finished.
        int[] calls = new int[2];
        LookHouseManager.getInstance().initCityList(RuntimeEnvironment.getApplication(), () -> calls[0]++);
        LookHouseManager.getInstance().initCityList(RuntimeEnvironment.getApplication(), () -> calls[1]++);
        idleUntil(() -> calls[0] + calls[1] == 2);
        // Compared as one string so that a failure shows both counts, for example 2 0 when the
        // first callback ran twice.
        assertEquals("1 1", calls[0] + " " + calls[1]);
    }

    /** The ID photo screen opens from its plain starter; a side tapped before a rotation recreates it while the picker is open still takes the photo. */
    @Test
    public void idPhotoScreenFromItsPlainStarterKeepsTheTappedSideAcrossARecreation() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen is started through its static starter, and the intent that starter produced
        // is used to build the activity.
        UploadIdCardPhotoActivity.startActivity(main);
        ActivityController<UploadIdCardPhotoActivity> upload = Robolectric.buildActivity(UploadIdCardPhotoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        assertNextToast(upload.get(), R.id.btSubmit, "请上传身份证正面照片");
        // The front side is tapped, then the screen is recreated while the gallery is open, and
        // the result is delivered to the new instance.
        tap(upload.get(), R.id.front_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.actionGallery).performClick();
        Intent picker = shadowOf(upload.get()).getNextStartedActivity();
        upload.recreate();
        shadowOf(upload.get()).receiveResult(picker, Activity.RESULT_OK, pickerResult(image, "image/jpeg"));
        // With the front photo taken, submit now asks for the back, which shows that the tapped
        // side was kept across the recreation.
        assertNextToast(upload.get(), R.id.btSubmit, "请上传身份证反面照片");
    }

    // ------------------------------------------------------------------------------ helpers

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Resetting first means a tap that shows no toast leaves null and fails the comparison, rather
     * than matching an older toast.
     */
    private static void assertNextToast(Activity a, int id, String toast) {
        ShadowToast.reset();
        tap(a, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Hands a finished screen's result back to the screen that started it, then lets the main looper run. */
    private static void back(Activity from, Activity child) {
        // Returns the child's result to the screen that started it and then idles, so the result's
        // effects are on screen before the next check.
        handBack(from, child);
        idle();
    }

    /**
     * A new MainActivity each call; the tab's button starts the screen, which awaitNext waits for.
     */
    private static <T extends Activity> T openFromTab(int button, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(TabType.LOOK_HOUSE.getName());
        idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(TabType.LOOK_HOUSE.getName());
        tap(tab.getView().findViewById(button));
        return awaitNext(main, cls);
    }

    private static RecyclerView list(View root) {
        return ((EasyRecyclerView) root.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    private static void tapRow(RecyclerView rv, int position) {
        // Waits until the adapter holds the row; scrolling and idling then make sure a view is
        // laid out at that position before the tap.
        idleUntil(() -> rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        idle();
        tap(rv.getLayoutManager().findViewByPosition(position));
    }

    private static void pickCity(Activity from, int row, Class<? extends Activity> cls, int listId, String... names) {
        tap(from, row);
        Activity picker = next(from, cls);
        for (String name : names) {
            RecyclerView rv = list(picker.findViewById(listId));
            CityAdapter cities = (CityAdapter) rv.getAdapter();
            int found = -1;
            // The loop stops at the first match; a name that is not in the list leaves −1 and
            // fails the assertion that carries the name.
            for (int i = 0; i < cities.getItemCount() && found < 0; i++) {
                if (cities.getItem(i).getName().equals(name)) found = i;
            }
            assertTrue(name, found >= 0);
            tapRow(rv, found);
        }
        // The picker's label has to show the last name picked before OK sends it back.
        assertEquals(names[names.length - 1], text(picker, R.id.text_city));
        tap(picker, R.id.btOk);
        back(from, picker);
    }

    private static Calendar daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /**
     * Counts calendar pages from the current month; for example, with now in November (MONTH 10)
     * and the day in February of next year (MONTH 1), this gives 12 + 1 − 10 = 3.
     */
    private static int monthsFromNow(Calendar day) {
        Calendar now = Calendar.getInstance();
        return (day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH);
    }

    /**
     * Zero-pads month and day, so month 3 day 7 reads -03-07; the endpoints and
     * SelectDateActivity's extras are compared in this form.
     */
    private static String ymd(Calendar c) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
    }

    private static RecyclerView calendar(Activity a) {
        return list(a.findViewById(R.id.calendar_list));
    }

    /** Taps the day's cell on its month's drawn grid. */
    private static void tapDay(Activity a, Calendar day) {
        RecyclerView rv = calendar(a);
        // The month page is found the same way as in dateRangeRules, scrolled into view and laid
        // out before its grid is used.
        int position = monthsFromNow(day);
        rv.scrollToPosition(position);
        idle();
        View month = rv.getLayoutManager().findViewByPosition(position);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index counts from the Sunday of the first week; a month starting on a Tuesday
        // (DAY_OF_WEEK 3) puts day 10 at cell 2 + 9 = 11, column 4, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        float dp = a.getResources().getDisplayMetrics().density;
        // x is the middle of the column, with the page's width split into seven.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7f;
        // y is 76 dp plus 48 dp for each row, to the middle of the row; for row 1 that is 76 + 72
        // = 148 dp, scaled by density.
        float y = (44 + 32 + (cell / 7 + 0.5f) * 48) * dp;
        // A down and an up at the same point make the page handle a tap on that cell.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Presses the adult and child "+" buttons and submits the head count. */
    private static void people(Activity fill, int moreAdults, int moreChildren) {
        tap(fill, R.id.linelayout_filllookhouse_people);
        LookHouseSelectPeopleActivity people = next(fill, LookHouseSelectPeopleActivity.class);
        // The picker starts from the form's current counts, so the presses add to them.
        for (int i = 0; i < moreAdults; i++) tap(people.findViewById(R.id.fragment_select_adult).findViewById(R.id.btn_increase));
        for (int i = 0; i < moreChildren; i++) tap(people.findViewById(R.id.fragment_select_child).findViewById(R.id.btn_increase));
        tap(people, R.id.btSubmit);
        back(fill, people);
    }

    private static void chooseReport(Activity step) {
        tap(step, R.id.text_filllookhouse_reportclientid);
        CustomerSelectFillOrdersActivity orders = next(step, CustomerSelectFillOrdersActivity.class);
        // Always row 0; the tests hold one report each, so row 0 is that report.
        tapRow(list(orders.getWindow().getDecorView()), 0);
        shadowOf(orders).clickMenuItem(R.id.action_select);
        back(step, orders);
    }

    private static void modify(Activity step, View fragment, int field, String value) {
        tap(fragment.findViewById(field));
        ModifyUserInfoActivity modify = next(step, ModifyUserInfoActivity.class);
        ((EditText) modify.findViewById(R.id.etValue)).setText(value);
        shadowOf(modify).clickMenuItem(R.id.action_done);
        back(step, modify);
        // The fragment must show the typed value once the editor's result has come back.
        assertEquals(value, text(fragment, field));
    }

    private void partner(Activity step, String name) throws Exception {
        View partner = step.findViewById(R.id.framelayout_lookhouse_partner_info);
        modify(step, partner, R.id.text_lookhouse_name, name);
        modify(step, partner, R.id.text_lookhouse_idnumber, PARTNER_ID);
        // The partner needs a name, an ID number and both photos before step two accepts them.
        idPhotos(step, partner);
    }

    private void idPhotos(Activity step, View fragment) throws Exception {
        // The photo screen must get both sides before its submit returns, after which the fragment
        // shows 已上传.
        tap(fragment.findViewById(R.id.text_upload_photo));
        UploadIdCardPhotoActivity upload = next(step, UploadIdCardPhotoActivity.class);
        pickPhoto(upload, R.id.front_photo);
        pickPhoto(upload, R.id.back_photo);
        tap(upload, R.id.btSubmit);
        back(step, upload);
        assertEquals("已上传", text(fragment, R.id.text_upload_photo));
    }

    /** Taps the photo, picks the gallery and hands the file back as the picker does. */
    private void pickPhoto(Activity a, int view) throws Exception {
        // The picker ignores a call within 800 ms of the last one; a user's taps are further apart.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The static last-click time is cleared through reflection before each pick, so a front
        // pick followed at once by the back pick is not ignored.
        last.setAccessible(true);
        last.setLong(null, 0);
        tap(a, view);
        ShadowDialog.getLatestDialog().findViewById(R.id.actionGallery).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // A null here means the gallery option started nothing, for instance when the click was
        // ignored.
        assertNotNull("picker not opened", picker);
        // The picker's answer is built from the temporary JPEG, and idle lets the screen handle it
        // before the next step.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, pickerResult(image, "image/jpeg"));
        idle();
    }

    private static void memo(Activity step, String memo) {
        tap(step, R.id.frame_fillCustomer_memo);
        // The memo dialog's positive button stores the text, and the row then shows only 已添加.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.DialogMemo)).setText(memo);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已添加", text(step, R.id.text_memo_msg));
    }

    /** Step two returns the party; AddEditHouseTeam saves it; the submit page's Done ends the form. */
    private static void submit(Activity fill, Activity step) {
        // Step two's submit returns the party to the first page, which saves it and opens the
        // submit page; awaitNext waits for that.
        tap(step, R.id.btSubmit);
        back(fill, step);
        FillLookHousePartyStepSubmitActivity done = awaitNext(fill, FillLookHousePartyStepSubmitActivity.class);
        tap(done, R.id.btDone);
        back(fill, done);
        // The first page must finish after Done on the submit page.
        assertTrue(fill.isFinishing());
    }

    // ------------------------------------------------------------ data through the app's client

    /** The data of a call through the app's client, which must succeed. */
    private static String data(String endpoint, Object... keyValues) {
        // Reads data as a string; callers parse it as an array or an object, depending on the
        // endpoint.
        return succeeded(post(endpoint, keyValues)).optString("data");
    }

    /** A customer with a report on the first house; returns the report id. */
    private static int newReport(String customer) throws Exception {
        data("ClientAddEdit", "id", 0, "clientName", customer, "clientTel", newPhone());
        // Takes entry 0 of the client list as the client just added, which relies on the fresh
        // user from setUp having no other client.
        int client = new JSONArray(data("GetClientList", "pageStart", 0, "pageEnd", 20)).getJSONObject(0).getInt("id");
        // Entry 0 of the property list is the house the report is made on.
        int house = new JSONArray(data("GetPropertyList", "pageStart", 0, "pageEnd", 5)).getJSONObject(0).getInt("id");
        // The arrival time lies well ahead, and the new report's id is read from the returned
        // object.
        return new JSONObject(data("AddReportclient", "id", 0, "clientID", client, "propertyID", house,
                "clientTypeID", 1, "arrivedTime", "2030-01-01 10:00", "arrivedClientCount", 1)).getInt("id");
    }

    private static JSONArray groups() throws Exception {
        // The first page of up to five groups; the tests expect one.
        return new JSONArray(data("GetHouseTeamList", "pageStart", 0, "pageEnd", 5));
    }
}
