/*
 * Collects a viewing party's departure and destination cities, travel dates, head count and type,
 * opening a picker activity for each field and taking the choice back in onActivityResult. The
 * lookHouseParty field is the shared state: getBundleData may swap in a passed party, initData
 * copies its dates, counts and type into working fields, and handleUpdateLookHousePartyInfo writes
 * them back before the step-two checks. ActivityStateManager marks a request code busy when its
 * picker opens and idle when its result comes back, so repeated taps open one picker. Views are
 * filled only after LookHouseManager's city list load reports success, and
 * AddEditHouseTeamHttpResponseHandler stores the returned id before the result page opens.
 */
package com.galvilor.android.activities.lookhouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.activities.common.SelectDateActivity;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.LookHouseManager;
import com.galvilor.android.interfaces.OnHttpResponseHandlerSuccess;
import com.galvilor.android.model.ActivityStateManager;
import com.galvilor.android.model.LookHouseParty;
import com.galvilor.android.model.emulator.ActivityState;
import com.galvilor.android.model.emulator.LookHouseType;
import com.galvilor.android.utils.DateUtils;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.StringUtil;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * First page of filling in a viewing party: cities, dates, head count and type. Step two returns
 * under ACTIVITY_REQUEST_STEP_TWO, the party is then submitted, the result page returns under
 * ACTIVITY_REQUEST_STEP_SUBMIT, and the party is passed back to the caller.
 */
public class FillLookHousePartyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tracks which request codes have a picker open; it is created in initView, and the pickers
     * and onActivityResult use it afterwards.
     */
    private ActivityStateManager activityStateManager;

    /**
     * Set by FillLookHousePartyActivity_ViewBinding and set to null by its unbind; initView and
     * initUi use them, so binding must come first.
     */
    @BindView(R.id.text_filllookhouse_departure) AppCompatTextView mTvtDepartureCity;
    @BindView(R.id.text_filllookhouse_destination) AppCompatTextView mTvDestinationCity;
    @BindView(R.id.text_filllookhouse_scheduledate) AppCompatTextView mTvScheduleDate;
    @BindView(R.id.text_filllookhouse_people) AppCompatTextView mTvPeople;
    @BindView(R.id.radiogroup_lookhouse_type) RadioGroup mRadioGroupLookType;

    /**
     * Both start as the party's dates (today for a new one); updateScheduleDate swaps them so that
     * departure is never after back once it has run.
     */
    Calendar departureCal;
    Calendar backCal;
    /**
     * Working head counts: copied from the party in initData, replaced by the people picker's
     * result, and written back to the party only in handleUpdateLookHousePartyInfo.
     */
    private int adultSum;
    private int childSum;
    /**
     * Set from the party's type id in initData and again whenever the radio group's checked button
     * changes; handleUpdateLookHousePartyInfo stores its id.
     */
    private LookHouseType lookHouseType;
    /**
     * Holds the passed party; lookHouseParty points at the same object, so edits change it too,
     * until step two's result replaces lookHouseParty with the returned object.
     */
    LookHouseParty oldLookHouseParty;

    /**
     * Blank party kept when no party is passed; initData and initUi then read its values.
     */
    LookHouseParty lookHouseParty =  new LookHouseParty();

    public FillLookHousePartyActivity() {
    }

    /**
     * Starts the page without expecting a result and without a party, so the blank party is used.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FillLookHousePartyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts with the blank party; after a successful submit the party is returned under
     * BUNDLE_ARG_KEY_LOOKHOUSEPARTY.
     */
    public static void startActivityForResult(Activity activity, int requestCode){
        Intent intent = new Intent(activity.getBaseContext(), FillLookHousePartyActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, int requestCode,
                                              LookHouseParty lookHouseParty) {
        // A null party leaves BUNDLE_ARG_KEY_LOOKHOUSEPARTNER out of the bundle, so getBundleData
        // keeps the blank party; the result comes back under the other key,
        // BUNDLE_ARG_KEY_LOOKHOUSEPARTY.
        Intent intent = new Intent(activity.getBaseContext(), FillLookHousePartyActivity.class);
        Bundle bundle = new Bundle();
        if (lookHouseParty != null) {
            bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER, lookHouseParty);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        activityStateManager = new ActivityStateManager();

        // Maps the checked button's tag, read as a String, to a LookHouseType; this also fires
        // when initUi's check call changes the selection, which keeps lookHouseType in step with
        // the shown button.
        mRadioGroupLookType.setOnCheckedChangeListener((radioGroup, viewid) -> {
            View view = findViewById(viewid);
            lookHouseType = LookHouseType.StringToLookHouseType((String)view.getTag());
        });

        // initUi runs only from the success callback below, so the views show the party only once
        // the city list has loaded.
        LookHouseManager.getInstance().initCityList(this, mHandleFillLookHoseParty);
    }

    private OnHttpResponseHandlerSuccess mHandleFillLookHoseParty = new OnHttpResponseHandlerSuccess() {
        @Override
        public void OnSuccess() {
            initUi();
        }
    };

    protected void initUi() {
        mTvtDepartureCity.setText(lookHouseParty.getDepartureCity());
        mTvDestinationCity.setText(lookHouseParty.getDestinationCity());

        // The schedule text is set only when both dates are non-empty, so a new party shows none
        // and handlerStepTwo then asks for dates.
        if (lookHouseParty.getDepartureDate().length() > 0 &&
                lookHouseParty.getBackDate().length() > 0) {
            mTvScheduleDate.setText(LookHousePartyUtils.GetScheduleDate(this, lookHouseParty));
        }

        // updatePeople leaves the text unchanged when the adult count is zero.
        updatePeople(lookHouseParty.getAdultSum(), lookHouseParty.getChildSum());

        mRadioGroupLookType.check(GetRadioGroupLookHouseTypeResId());
    }

    /**
     * 获取组队的类型
     */
    private int GetRadioGroupLookHouseTypeResId() {
        // Only SOLO maps to radio_solo; every other type, including whatever IdToLookHouseType
        // returns for an unknown id, falls back to radio_party.
        int nResId = R.id.radio_party;
        switch (LookHouseType.IdToLookHouseType(lookHouseParty.getLookHouseTypeId())) {
            case SOLO:
                nResId = R.id.radio_solo;
                break;
            default:
                break;
        }
        return nResId;
    }

    @Override
    protected void initData() {
        // Starts from the party shown; a new party gives both dates today, 1 adult, 0 children,
        // PARTY type.
        Calendar cal = Calendar.getInstance();
        // Each default is its own clone, so the two fields are separate objects;
        // updateScheduleDate swaps them and onActivityResult calls set on each, which would change
        // both if they were one object.
        departureCal = lookHouseParty.getDepartureDate().isEmpty() ? (Calendar) cal.clone()
                : DateUtils.StringToCalendar(lookHouseParty.getDepartureDate());
        backCal = lookHouseParty.getBackDate().isEmpty() ? (Calendar) cal.clone()
                : DateUtils.StringToCalendar(lookHouseParty.getBackDate());
        adultSum = lookHouseParty.getAdultSum();
        childSum = lookHouseParty.getChildSum();
        lookHouseType = LookHouseType.IdToLookHouseType(lookHouseParty.getLookHouseTypeId());
    }

    /**
     * 获取Bundle中传输的数据
     */
    @Override
    protected void getBundleData(Bundle bundle) {
        // Without the key the blank party stays; with it, lookHouseParty and oldLookHouseParty
        // share the passed object.
        if (bundle.containsKey(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER)) {
            oldLookHouseParty = bundle.getParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER);
            lookHouseParty = oldLookHouseParty;
        }
    }

    @OnClick({R.id.linelayout_filllookhouse_departure, R.id.linelayout_filllookhouse_destination,
            R.id.linelayout_filllookhouse_people, R.id.linelayout_filllookhouse_looktype,
            R.id.linelayout_filllookhouse_scheduledate, R.id.btNext})
    @Override
    public void onClick(View v) {
        // The look-type row has no action here; the type changes only through the radio group
        // listener set in initView.
        switch (v.getId()) {
            case R.id.linelayout_filllookhouse_departure:
                handleDepartureCity();
                break;
            case R.id.linelayout_filllookhouse_destination:
                handleDestinationCity();
                break;
            case R.id.linelayout_filllookhouse_scheduledate:
                handleScheduleDate();
                break;
            case R.id.linelayout_filllookhouse_people:
                handlePeople();
                break;
            case R.id.linelayout_filllookhouse_looktype:
                break;
            case R.id.btNext:
                handlerStepTwo();
                break;
            default:
                break;
        }
    }

    private void handlerStepTwo() {
        // Writes the working fields into the party first, so the checks below see current values;
        // afterwards both party date strings are always filled from the calendars.
        handleUpdateLookHousePartyInfo();

        // Checks run in the order destination, departure, adult count, dates, and the first
        // failure shows its prompt and stops.
        if (lookHouseParty.getDestinationCity().isEmpty()) {
            showToast("请选择目的地");
            return;
        } else if (lookHouseParty.getDepartureCity().isEmpty()) {
            showToast("请选择出发地");
            return;
        } else if (lookHouseParty.getAdultSum() == 0) {
            showToast("请设置出行人数");
            return;
        }
        // Dates are judged by the schedule text, not the party, because the party's date strings
        // were just filled from the calendars; only initUi and updateScheduleDate set this text.
        String valueScheduleDate = mTvScheduleDate.getText().toString();
        String strShcedule = StringUtil.requireNonNull(valueScheduleDate);
        if (strShcedule.isEmpty()) {
            showToast("请选择出发返回日期");
            return;
        }

        // 到下一个流程页
        FillLookHousePartyStepTwoActivity.startActivityForResult(this,
                AppConstants.ACTIVITY_REQUEST_STEP_TWO, lookHouseParty);
    }

    private void handlerStepSubmit() {
        // The handler hides the wait dialog on both success and failure.
        showWaitDialog();
        LookHouseManager.getInstance().apiAddEditHouseTeam(this, lookHouseParty,
                new AddEditHouseTeamHttpResponseHandler());
    }

    private void showSuccess() {
        // Passes the party with the id set by the handler; the result page answers under
        // ACTIVITY_REQUEST_STEP_SUBMIT.
        FillLookHousePartyStepSubmitActivity.startActivityForResult(this,
                AppConstants.ACTIVITY_REQUEST_STEP_SUBMIT, lookHouseParty);
    }

    private void handlePeople() {
        // A request code still marked busy means its picker is open, so the tap is ignored;
        // onActivityResult sets it idle again.
        if (activityStateManager.isBusy(AppConstants.ACTIVITY_REQUEST_PEOPLE)) {
            return;
        }
        activityStateManager.setActivityCmdState(AppConstants.ACTIVITY_REQUEST_PEOPLE,
                ActivityState.BUSY);
        // Passes the working counts rather than the party's, so a pick made since the last
        // step-two attempt is shown.
        LookHouseSelectPeopleActivity.startActivityForResult(this,
                AppConstants.ACTIVITY_REQUEST_PEOPLE, adultSum, childSum);
    }

    private void handleDestinationCity() {
        // Same busy guard as handlePeople; the picker gets the current destination id and name.
        if (activityStateManager.isBusy(AppConstants.ACTIVITY_REQUEST_DESTINATION_CITY)) {
            return;
        }
        activityStateManager.setActivityCmdState(AppConstants.ACTIVITY_REQUEST_DESTINATION_CITY,
                ActivityState.BUSY);
        LookHouseSelectDestinationCityActivity.startActivityForResult(this,
                AppConstants.ACTIVITY_REQUEST_DESTINATION_CITY,
                lookHouseParty.getDestinationCityId(),
                lookHouseParty.getDestinationCity());
    }

    private void handleDepartureCity() {
        // Same busy guard; the picker gets the current departure id and name.
        if (activityStateManager.isBusy(AppConstants.ACTIVITY_REQUEST_DEPARTURE_CITY)) {
            return;
        }
        activityStateManager.setActivityCmdState(AppConstants.ACTIVITY_REQUEST_DEPARTURE_CITY,
                ActivityState.BUSY);
        LookHouseSelectDepartureCityActivity.startActivityForResult(this,
                AppConstants.ACTIVITY_REQUEST_DEPARTURE_CITY,
                lookHouseParty.getDepartureCityId(),
                lookHouseParty.getDepartureCity());
    }

    /** 更新组队信息
     *
     */
    private void handleUpdateLookHousePartyInfo() {
        lookHouseParty.setDepartureCity(mTvtDepartureCity.getText().toString());
        lookHouseParty.setDestinationCity(mTvDestinationCity.getText().toString());
        lookHouseParty.setLookHouseTypeId(lookHouseType.getId());
        // Calendar.MONTH is zero-based, hence the +1: month index 2 with day 5 becomes "-03-05",
        // and the year is padded to four digits.
        String strDepartureData = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                departureCal.get(Calendar.YEAR),
                departureCal.get(Calendar.MONTH) + 1,
                departureCal.get(Calendar.DAY_OF_MONTH));
        lookHouseParty.setDepartureDate(strDepartureData);
        String strBackDate = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                backCal.get(Calendar.YEAR),
                backCal.get(Calendar.MONTH) + 1,
                backCal.get(Calendar.DAY_OF_MONTH));
        lookHouseParty.setBackDate(strBackDate);

        lookHouseParty.setAdultSum(adultSum);
        lookHouseParty.setChildSum(childSum);
    }

    private void handleScheduleDate() {
        // Same busy guard as the other pickers.
        if (activityStateManager.isBusy(AppConstants.ACTIVITY_REQUEST_SCHEDULE_DATE)) {
            return;
        }

        activityStateManager.setActivityCmdState(AppConstants.ACTIVITY_REQUEST_SCHEDULE_DATE,
                ActivityState.BUSY);

        // Passes the party's current dates to the picker; the chosen range comes back under
        // ACTIVITY_REQUEST_SCHEDULE_DATE.
        SelectDateActivity.startActivityForResult(this,
                AppConstants.ACTIVITY_REQUEST_SCHEDULE_DATE, lookHouseParty.getDepartureDate(),
                lookHouseParty.getBackDate());
    }

    private void updateScheduleDate() {
        // 交换开始、结束日期;
        if (departureCal.compareTo(backCal) > 0) {
            Calendar tempCalendar = backCal;
            backCal = departureCal;
            departureCal = tempCalendar;
        }
        // The day count from DateUtils.getDays is passed after the two formatted dates as the
        // format's third argument.
        int nDays = DateUtils.getDays(departureCal, backCal);
        String strDepartureDate = DateUtils.CalendarToYearMonthDay(departureCal);
        String strBackDate = DateUtils.CalendarToYearMonthDay(backCal);
        String Value = String.format(getResources().getString(R.string.schedule_detail),
                strDepartureDate, strBackDate, nDays);
        mTvScheduleDate.setText(Value);
    }

    private void updatePeople(int adult, int child) {
        // A zero adult count returns before any text is set, so the earlier text stays while
        // adultSum may already be 0, which handlerStepTwo rejects.
        if (adult == 0) {
            return;
        }
        String strValue = "";
        // With 2 adults and 0 children the adult-only string gets 2; with 2 and 1 the
        // adult-and-child string gets both.
        if (child == 0) {
            strValue = getResources().getString(R.string.lookhouse_people_adult, adult);
        } else {
            strValue = getResources().getString(R.string.lookhouse_people_adult_child, adult, child);
        }

        mTvPeople.setText(strValue);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lookhouse_filllookhouseparty;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, a cancel included, sets its request code idle first, so a closed picker
        // can be opened again.
        activityStateManager.setActivityCmdState(requestCode, ActivityState.IDLE);
        switch (requestCode) {
            // 目的地城市
            case AppConstants.ACTIVITY_REQUEST_DESTINATION_CITY:
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the choice from the "city" and "cityId" extras and stores it both on
                    // screen and in the party.
                    String strCity = data.getExtras().getString("city");
                    strCity = StringUtil.requireNonNull(strCity);
                    int nCityCode = data.getExtras().getInt("cityId");

                    mTvDestinationCity.setText(strCity);
                    lookHouseParty.setDestinationCityId(nCityCode);
                    lookHouseParty.setDestinationCity(strCity);
                }
                break;
            // 出发城市
            case AppConstants.ACTIVITY_REQUEST_DEPARTURE_CITY:
                if (resultCode == Activity.RESULT_OK) {
                    // Same extras as the destination case.
                    String strCity = data.getExtras().getString("city");
                    int nCityCode = data.getExtras().getInt("cityId");

                    mTvtDepartureCity.setText(strCity);
                    lookHouseParty.setDepartureCityId(nCityCode);
                    lookHouseParty.setDepartureCity(strCity);
                }
                break;
            // 出发日期，选完后继续选择返回日期
            case AppConstants.ACTIVITY_REQUEST_DEPARTURE_DATE:
                if (resultCode == Activity.RESULT_OK) {
                    int nYear = data.getExtras().getInt("year");
                    int nMonth = data.getExtras().getInt("month");
                    int nDay = data.getExtras().getInt("day");
                    // The month extra goes straight into Calendar.set, so the date picker must
                    // return a zero-based month.
                    departureCal.set(nYear, nMonth, nDay);
                    String strTitle = getResources().getString(R.string.back_date_title);
                    // Chains straight to the back-date picker with the chosen date; its result
                    // arrives under ACTIVITY_REQUEST_BACK_DATE.
                    com.galvilor.android.activities.SelectDateActivity.startActivityForResult(this,
                            AppConstants.ACTIVITY_REQUEST_BACK_DATE,
                            strTitle, nYear, nMonth, nDay, 2);
                }
                break;
            // 返回日期
            case AppConstants.ACTIVITY_REQUEST_BACK_DATE:
                if (resultCode == Activity.RESULT_OK) {
                    int nYear = data.getExtras().getInt("year");
                    int nMonth = data.getExtras().getInt("month");
                    int nDay = data.getExtras().getInt("day");
                    backCal.set(nYear, nMonth, nDay);
                    // With both dates set, updateScheduleDate orders the pair and refreshes the
                    // schedule text.
                    updateScheduleDate();
                }
                break;
            // 出行人数
            case AppConstants.ACTIVITY_REQUEST_PEOPLE:
                if (resultCode == Activity.RESULT_OK) {
                    // Replaces the working counts only; the party gets them in
                    // handleUpdateLookHousePartyInfo.
                    adultSum = data.getExtras().getInt("adult");
                    childSum = data.getExtras().getInt("child");

                    updatePeople(adultSum, childSum);
                }
                break;
            // 第二步填写完成，提交组队
            case AppConstants.ACTIVITY_REQUEST_STEP_TWO:
                if (resultCode == Activity.RESULT_OK) {
                    // The party returned by step two replaces lookHouseParty, so from here it is a
                    // different object from oldLookHouseParty, and it is submitted at once.
                    lookHouseParty = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTNER);
                    handlerStepSubmit();
                }
                break;
            // 出发、返回日期
            case AppConstants.ACTIVITY_REQUEST_SCHEDULE_DATE:
                if (resultCode == Activity.RESULT_OK) {
                    String strStartDate = data.getExtras().getString("startDate");
                    String strEndDate = data.getExtras().getString("endDate");

                    // The calendars come from the returned strings and may be swapped by
                    // updateScheduleDate, while the party keeps the strings as returned;
                    // handlerStepTwo rewrites both party dates from the calendars before any
                    // check.
                    departureCal = DateUtils.StringToCalendar(strStartDate);
                    backCal = DateUtils.StringToCalendar(strEndDate);
                    updateScheduleDate();

                    lookHouseParty.setDepartureDate(strStartDate);
                    lookHouseParty.setBackDate(strEndDate);
                }
                break;
            case AppConstants.ACTIVITY_REQUEST_STEP_SUBMIT:
                if (resultCode == Activity.RESULT_OK) {
                    // 提交成功，把组队信息返回给上一页
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(AppConstants.BUNDLE_ARG_KEY_LOOKHOUSEPARTY, lookHouseParty);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inner class, so it updates this activity's lookHouseParty and dialogs directly.
     */
    class AddEditHouseTeamHttpResponseHandler extends HttpResponseHandler {

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();

            // A delivered response can still report an API failure, which DialogUtil shows instead
            // of moving on.
            if (apiResponse.isSuccess()) {
                try {
                    JSONObject jsonObject = new JSONObject(apiResponse.getData());
                    // optInt gives 0 when "id" is missing; data that is not JSON is only printed,
                    // and the result page is not opened.
                    int nLookHousePartyId = jsonObject.optInt("id");
                    lookHouseParty.setId(nLookHousePartyId);
                    showSuccess();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else  {
                DialogUtil.showPromptDialog(FillLookHousePartyActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            // The page stays open after a failure, so Next can submit again.
            hideWaitDialog();
            showToast(errorMsg);
        }
    }
}
