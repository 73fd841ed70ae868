/*
 * Fetches and caches three static lists of popular cities and posts look-house group requests.
 * GetPopularCityHttpResponseHandler fills the lists: each successful reply clears the list for its
 * city type and refills it from the JSON array in the response data, all while holding mLock. The
 * callback overload of initCityList chains the three fetches one after another and reports to the
 * caller after the last one. The plain overload sends all three at once. The group methods build
 * RequestParams from a LookHouseParty or from paging and search arguments and post them with the
 * caller's handler.
 */
package com.galvilor.android.biz;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galvilor.android.api.ApiHttpClient;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.interfaces.OnHttpResponseHandlerSuccess;
import com.galvilor.android.model.City;
import com.galvilor.android.model.LookHouseParty;
import com.galvilor.android.model.emulator.PaymentState;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DialogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton
 */
public class LookHouseManager {

    /**
     * One lock serves three jobs: building the instance, initCityList, and every city reply. A
     * reply is therefore never applied while initCityList is running or while another reply is
     * filling a list.
     */
    private static final Object mLock = new Object();
    private static LookHouseManager instance;

    /**
     * Set true when the callback chain completes, or as soon as the plain initCityList has sent
     * its three requests; while it is true, both initCityList overloads return without fetching.
     */
    private static boolean cityInitialized = false;
    /**
     * Static, so the cached cities are shared by every use of the manager; they start empty and
     * stay empty until a reply fills them.
     */
    private static ArrayList<City> destinationInnerHotCity = new ArrayList<>();
    private static ArrayList<City> destinationIAbroadHotCity = new ArrayList<>();
    private static ArrayList<City> departureHotCity = new ArrayList<>();

    private LookHouseManager() {

    }

    public static LookHouseManager getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new LookHouseManager();
            }
            return instance;
        }
    }

    public void initCityList(final Context context, final OnHttpResponseHandlerSuccess onHttpResponseHandlerSuccess){
        synchronized (mLock){
            // Already loaded: the caller's callback runs at once, on the calling thread, while
            // mLock is held.
            if(cityInitialized){
                if (onHttpResponseHandlerSuccess != null) {
                    onHttpResponseHandlerSuccess.OnSuccess();
                }

                return;
            }

            // These callbacks link the sequential fetch; each one starts the next request type.
            // They belong to this call, so a second call before this chain ends keeps its own.
            final OnHttpResponseHandlerSuccess initDepartureHotCityOnHttpResponseHandlerSuccess = new OnHttpResponseHandlerSuccess() {
                @Override
                public void OnSuccess() {
                    // End of the chain. The flag is set only after all three lists have loaded, so
                    // a failed step leaves it false and a later call starts the whole chain again.
                    cityInitialized = true;
                    if (onHttpResponseHandlerSuccess != null) {
                        onHttpResponseHandlerSuccess.OnSuccess();
                    }
                }
            };

            final OnHttpResponseHandlerSuccess initDestinationIAbroadHotCityOnHttpResponseHandlerSuccess = new OnHttpResponseHandlerSuccess() {
                @Override
                public void OnSuccess() {
                    // Runs after the abroad list has loaded and requests the departure list, whose
                    // handler ends the chain.
                    apiGetPopularCity(context, AppConstants.DEPARTURE_HOT_CITY,
                            new GetPopularCityHttpResponseHandler(context, AppConstants.DEPARTURE_HOT_CITY,
                                    initDepartureHotCityOnHttpResponseHandlerSuccess));
                }
            };

            final OnHttpResponseHandlerSuccess initDestinationInnerHotCityOnHttpResponseHandlerSuccess = new OnHttpResponseHandlerSuccess() {
                @Override
                public void OnSuccess() {
                    // Runs after the inner list has loaded and requests the abroad list; the full
                    // order is inner, abroad, departure.
                    apiGetPopularCity(context, AppConstants.DESTINATION_ABROAD_HOT_CITY,
                            new GetPopularCityHttpResponseHandler(context, AppConstants.DESTINATION_ABROAD_HOT_CITY,
                                    initDestinationIAbroadHotCityOnHttpResponseHandlerSuccess));
                }
            };

            // Type 0 is started only after all three callbacks are made. Responses also take
            // mLock, so none is handled before this block exits.
            apiGetPopularCity(context, AppConstants.DESTINATION_INNER_HOT_CITY,
                    new GetPopularCityHttpResponseHandler(context, AppConstants.DESTINATION_INNER_HOT_CITY,
                            initDestinationInnerHotCityOnHttpResponseHandlerSuccess));
        }
    }

    public void initCityList(final Context context){
        synchronized (mLock){
            if(cityInitialized){
                return;
            }

            // All three requests go out together with no callback, so their replies may arrive in
            // any order; each handler touches only its own list.
            apiGetPopularCity(context, AppConstants.DESTINATION_INNER_HOT_CITY,
                    new GetPopularCityHttpResponseHandler(context, AppConstants.DESTINATION_INNER_HOT_CITY));
            apiGetPopularCity(context, AppConstants.DESTINATION_ABROAD_HOT_CITY,
                    new GetPopularCityHttpResponseHandler(context, AppConstants.DESTINATION_ABROAD_HOT_CITY));
            apiGetPopularCity(context, AppConstants.DEPARTURE_HOT_CITY,
                    new GetPopularCityHttpResponseHandler(context, AppConstants.DEPARTURE_HOT_CITY));

            // The flag is set as soon as the requests are sent, before any reply arrives. A later
            // call of either overload therefore returns at once, with the callback overload
            // calling its callback, even if the lists are still empty or a request has failed.
            cityInitialized = true;
        }
    }

    //cityType: 0:国内城市, 1:国际城市, 2:出发城市
    public ArrayList<City> getCityList(int cityType){
        // Returns the live static list itself without taking mLock, so the caller sees later
        // replies clear and refill it in place; an unknown type returns null.
        switch (cityType){
            case AppConstants.DESTINATION_INNER_HOT_CITY:
                return destinationInnerHotCity;
            case AppConstants.DESTINATION_ABROAD_HOT_CITY:
                return destinationIAbroadHotCity;
            case AppConstants.DEPARTURE_HOT_CITY:
                return departureHotCity;
        }

        return null;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////Apis for City Data
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    //PopularType 0:国内城市, 1:国际城市, 2:出发城市
    public void apiGetPopularCity(@NonNull Context context, int popularType, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = ApiHttpClient.getRequestParams(context);
        // The same type value is given to this request and to its handler, which uses it to choose
        // the list to refill; if the two differ, one type's cities land in another type's list.
        requestParams.put("popularType", popularType);
        ApiHttpClient.post(context, "GetpopularCity", requestParams, responseHandler);
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////Apis for LookHouse Data
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void apiAddEditHouseTeam(@NonNull Context context, LookHouseParty lookHouseParty, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = ApiHttpClient.getRequestParams(context);
        // id 0 registers a new group; a loaded group's id edits it.
        requestParams.put("id", lookHouseParty.getId());
        requestParams.put("startAddressID", lookHouseParty.getDepartureCityId());
        requestParams.put("endAddressID", lookHouseParty.getDestinationCityId());
        requestParams.put("startDate", lookHouseParty.getDepartureDate());
        requestParams.put("endDate", lookHouseParty.getBackDate());
        requestParams.put("adultCount", lookHouseParty.getAdultSum());
        requestParams.put("childCount", lookHouseParty.getChildSum());
        requestParams.put("viewMethod", lookHouseParty.getLookHouseTypeId());
        requestParams.put("viewHousePerson", lookHouseParty.getMajorPeopleInfo().getName());

        // The four ID-card photos and the payment photo are each converted with
        // CommonUtil.ImageFilePathToBase64String and added only when the result is not null, so a
        // null result just leaves that key out.
        String imgBase64 = CommonUtil.ImageFilePathToBase64String(context, lookHouseParty.getMajorPeopleInfo().getFrontImagePath());
        if(imgBase64 != null)
            requestParams.put("viewHouseImagePositive", imgBase64);

        imgBase64 = CommonUtil.ImageFilePathToBase64String(context, lookHouseParty.getMajorPeopleInfo().getBackImagePath());
        if(imgBase64 != null)
            requestParams.put("viewHouseImageNegative", imgBase64);

        requestParams.put("viewHouseCardID", lookHouseParty.getMajorPeopleInfo().getIdCard());
        // Only the first companion in getPartnerPeopleInfo() is sent. The list must hold at least
        // one entry, or get(0) throws before any request is posted.
        requestParams.put("accompanyingPerson", lookHouseParty.getPartnerPeopleInfo().get(0).getName());

        imgBase64 = CommonUtil.ImageFilePathToBase64String(context, lookHouseParty.getPartnerPeopleInfo().get(0).getFrontImagePath());
        if(imgBase64 != null)
            requestParams.put("accompanyingPersonImagePositive", imgBase64);

        imgBase64 = CommonUtil.ImageFilePathToBase64String(context, lookHouseParty.getPartnerPeopleInfo().get(0).getBackImagePath());
        if(imgBase64 != null)
            requestParams.put("accompanyingPersonImageNegative", imgBase64);

        requestParams.put("accompanyingPersonCardID", lookHouseParty.getPartnerPeopleInfo().get(0).getIdCard());
        requestParams.put("roomNature", lookHouseParty.getRoomTypeId());

        // Any state other than PAYED is sent as UNPAY's id, so isPayment only ever holds one of
        // these two ids.
        if(PaymentState.IdToPaymentState(lookHouseParty.getPaymentStateId()) == PaymentState.PAYED){
            requestParams.put("isPayment", PaymentState.PAYED.getId());
        }
        else{
            requestParams.put("isPayment", PaymentState.UNPAY.getId());
        }

        imgBase64 = CommonUtil.ImageFilePathToBase64String(context, lookHouseParty.getPaymentImagePath());
        if(imgBase64 != null)
            requestParams.put("paymentImage", imgBase64);

        requestParams.put("remarks", lookHouseParty.getMemInfo());
        requestParams.put("reportClientID", lookHouseParty.getReportClientId());
        requestParams.put("telephone", UserManager.getInstance().getCachedTelephone(context));

        ApiHttpClient.post(context, "AddEditHouseTeam", requestParams, responseHandler);
    }

    public void apiGetHouseTeamList(@NonNull Context context, int pageIndex, String lookHouseName, JsonHttpResponseHandler responseHandler){
        // Pages are LOOKHOUSEPARTY_PAGE_SIZE wide: pageIndex 1 covers from one page size up to
        // two.
        int pageStart = AppConstants.PAGE.LOOKHOUSEPARTY_PAGE_SIZE*pageIndex;
        int pageEnd = pageStart + AppConstants.PAGE.LOOKHOUSEPARTY_PAGE_SIZE;
        RequestParams requestParams = ApiHttpClient.getRequestParams(context);
        requestParams.put("pageStart", pageStart);
        requestParams.put("pageEnd", pageEnd);
        // The name-or-number search goes under the key NamrOrNumber, and only when the text is
        // non-empty.
        if(lookHouseName != null && !lookHouseName.isEmpty()){
            requestParams.put("NamrOrNumber", lookHouseName);
        }
        requestParams.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        ApiHttpClient.post(context, "GetHouseTeamList", requestParams, responseHandler);
    }

    public void apiGetHouseTeamByID(@NonNull Context context, int lookHouseId, JsonHttpResponseHandler responseHandler){
        RequestParams requestParams = ApiHttpClient.getRequestParams(context);
        // Only the id and the cached telephone are sent; the group's data comes back through the
        // handler.
        requestParams.put("id", lookHouseId);
        requestParams.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        ApiHttpClient.post(context, "GetHouseTeamByID", requestParams, responseHandler);
    }

    /**
     * Handler for one popular-city request. cityType picks which static list it refills. The
     * optional callback, absent when the two-argument constructor is used, is how the initCityList
     * chain moves to its next step.
     */
    class GetPopularCityHttpResponseHandler extends HttpResponseHandler{

        private Context context;
        private int cityType; //0:国内城市, 1:国际城市, 2:出发城市
        private OnHttpResponseHandlerSuccess onHttpResponseHandlerSuccess;

        GetPopularCityHttpResponseHandler(Context context, int cityType){
            this.context = context;
            this.cityType = cityType;
        }

        GetPopularCityHttpResponseHandler(Context context, int cityType, OnHttpResponseHandlerSuccess onHttpResponseHandlerSuccess){
            this.context = context;
            this.cityType = cityType;
            this.onHttpResponseHandlerSuccess = onHttpResponseHandlerSuccess;
        }

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            synchronized (mLock){
                // A reply the API marks unsuccessful shows DialogUtil's prompt and stops there:
                // the list is left untouched and no callback runs, so a chain started by
                // initCityList ends at this step.
                if (apiResponse.isSuccess()) {
                    try {
                        switch (cityType){
                            case AppConstants.DESTINATION_INNER_HOT_CITY:
                                // The list is cleared before parsing. If the data is not a JSON
                                // array or an element is not an object, the catch leaves the list
                                // empty or partly filled and the callback is not called.
                                destinationInnerHotCity.clear();
                                break;
                            case AppConstants.DESTINATION_ABROAD_HOT_CITY:
                                destinationIAbroadHotCity.clear();
                                break;
                            case AppConstants.DEPARTURE_HOT_CITY:
                                departureHotCity.clear();
                                break;
                        }

                        // Each element of the array becomes a City built from its object; for
                        // example, an array of three objects yields three entries in the chosen
                        // list.
                        JSONArray cityListJSONArray =  new JSONArray(apiResponse.getData());

                        for (int i = 0; i < cityListJSONArray.length(); i++) {
                            JSONObject cityJSONObject = cityListJSONArray.getJSONObject(i);
                            City city = new City(cityJSONObject);
                            // A cityType that matches none of the three cases still parses every
                            // element but stores none, and the callback still runs.
                            switch (cityType){
                                case AppConstants.DESTINATION_INNER_HOT_CITY:
                                    destinationInnerHotCity.add(city);
                                    break;
                                case AppConstants.DESTINATION_ABROAD_HOT_CITY:
                                    destinationIAbroadHotCity.add(city);
                                    break;
                                case AppConstants.DEPARTURE_HOT_CITY:
                                    departureHotCity.add(city);
                                    break;
                            }
                        }

                        // Runs while mLock is still held, so within the chain the next request is
                        // started from inside this lock.
                        if (onHttpResponseHandlerSuccess != null) {
                            onHttpResponseHandlerSuccess.OnSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DialogUtil.showPromptDialog(context, apiResponse);
                }
            }
        }

        @Override
        public void onFail(String message) {
            // A request-level failure only shows a short toast. The list keeps its old contents
            // and no callback runs, so an initCityList chain stops here and cityInitialized stays
            // as it was.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

}
