/*
 * Caches three sets of customer reference data (levels, types and areas) fetched by POST, and
 * builds the requests for the customer, report and region endpoints. initialize chains the three
 * fetches: areas first, then types, then levels, and after the last one it marks the cache ready
 * and calls the caller back. Each fetch is parsed by an inner handler that, while holding mLock,
 * clears and refills the shared static collections and then runs its optional continuation. The
 * getters hand out those same collections, or null while one is empty. apiClientAddEdit reads
 * customerTypeMap, so types must be loaded before it is called.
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
import com.galvilor.android.model.Area;
import com.galvilor.android.model.Customer;
import com.galvilor.android.model.FillCustomer;
import com.galvilor.android.model.emulator.CustomerLevel;
import com.galvilor.android.model.emulator.CustomerType;
import com.galvilor.android.utils.CommonUtil;
import com.galvilor.android.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerManager {
    /**
     * Guards singleton creation, the whole of initialize, and each handler's clear-and-refill, so
     * those steps run one at a time.
     */
    private static final Object mLock = new Object();
    /**
     * Set to true only at the end of a fully successful initialize chain, and nothing in this
     * class resets it.
     */
    private static boolean Initialized;
    /**
     * Levels keyed by id; holds the same objects as customerLevelArrayList.
     */
    private static Map<Integer, CustomerLevel> customerLevelMap;
    private static ArrayList<CustomerLevel> customerLevelArrayList;
    /**
     * Customer types in server order; customerTypeMap holds the same objects keyed by id.
     */
    private static ArrayList<CustomerType> customerTypeArrayList;
    private static Map<Integer, CustomerType> customerTypeMap;
    /**
     * Areas in server order; unlike levels and types, areas have no map by id.
     */
    private static ArrayList<Area> areaArrayList;
    private static CustomerManager instance;

    /**
     * The fields are static but are filled here, so they exist only once getInstance has built the
     * single instance under mLock.
     */
    private CustomerManager() {
        customerLevelArrayList = new ArrayList<>();
        customerTypeArrayList = new ArrayList<>();
        customerLevelMap = new HashMap<>();
        customerTypeMap = new HashMap<>();
        areaArrayList = new ArrayList<>();
    }

    public static CustomerManager getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new CustomerManager();
            }
            return instance;
        }
    }

    /**
     * Returns the live cached map, not a copy, or null while nothing is loaded, so callers must
     * check for null; a later fetch clears and refills the same map.
     */
    public Map<Integer, CustomerLevel> getCustomerLevelMap() {
        if (customerLevelMap.size() > 0) return customerLevelMap;
        return null;
    }

    public ArrayList<CustomerLevel> getCustomerLevelArrayList() {
        if (customerLevelArrayList.size() > 0) return customerLevelArrayList;
        return null;
    }

    public ArrayList<CustomerType> getCustomerTypeArrayList() {
        if (customerTypeArrayList.size() > 0) return customerTypeArrayList;
        return null;
    }

    public Map<Integer, CustomerType> getCustomerTypeMap() {
        if (customerTypeMap.size() > 0) return customerTypeMap;
        return null;
    }

    public ArrayList<Area> getAreaArrayList() {
        if (areaArrayList.size() > 0) return areaArrayList;
        return null;

    }

    /**
     * Fetches levels only when the level map is empty; nothing is reported back when the fetch
     * finishes.
     */
    public void initGetCustomerLevel(Context context) {
        if (customerLevelMap.size() > 0) return;

        apiGetClientLv(context, new GetClientLvHttpResponseHandler(context));
    }

    /**
     * If levels are already cached, onSuccess runs at once in this thread. Otherwise it runs only
     * after a successful fetch and parse; on a server error, a parse failure or a transport
     * failure it is never called.
     */
    public void initGetCustomerLevel(Context context, OnHttpResponseHandlerSuccess onSuccess) {
        if (customerLevelMap.size()>0) {
            onSuccess.OnSuccess();
            return;
        }
        apiGetClientLv(context, new GetClientLvHttpResponseHandler(context, onSuccess));
    }

    /**
     * Emptiness is judged by the type list, not by customerTypeMap, although both are filled
     * together.
     */
    public void initCustomerType(Context context) {
        if (customerTypeArrayList.size() > 0) return;
        apiGetClientType(context, new GetClientTypeHttpResponseHandler(context));
    }

    public void initCustomerType(Context context, OnHttpResponseHandlerSuccess onSuccess){
        if (customerTypeArrayList.size() > 0) {
            onSuccess.OnSuccess();
            return;
        }
        apiGetClientType(context, new GetClientTypeHttpResponseHandler(context, onSuccess));
    }


    public void initAreaInfo(Context context) {
        if (areaArrayList.size() > 0) return;
        apiGetArea(context, new GetAreaHttpResponseHandler(context));
    }

    public void initAreaInfo(Context context, OnHttpResponseHandlerSuccess onSuccess) {
        if (areaArrayList.size() > 0) {
            onSuccess.OnSuccess();
            return;
        }
        apiGetArea(context, new GetAreaHttpResponseHandler(context, onSuccess));
    }

    /**
     * Runs the area, type and level steps in that order, each step's callback starting the next.
     * The callbacks are built in reverse order, since each needs the one it calls. If any step
     * fails, the chain stops: Initialized stays false, the caller is never called back, and a
     * later call starts again, skipping steps whose data is already cached.
     */
    public void initialize(final Context context, final OnHttpResponseHandlerSuccess onHttpResponseHandlerSuccess) {
        synchronized (mLock) {
            if (Initialized) {
                if (onHttpResponseHandlerSuccess != null) {
                    onHttpResponseHandlerSuccess.OnSuccess();
                }
                return;
            }


            // Each callback holds the next one. They belong to this call, so a second call
            // before the first chain finishes keeps its own and leaves the first one's alone.
            final OnHttpResponseHandlerSuccess initCustomerLevelOnHttpResponseHandlerSuccess = new OnHttpResponseHandlerSuccess() {
                @Override
                public void OnSuccess() {
                    // Reached only after all three steps have succeeded, so Initialized means all
                    // three caches were filled by a completed chain.
                    Initialized = true;
                    if (onHttpResponseHandlerSuccess != null) {
                        onHttpResponseHandlerSuccess.OnSuccess();
                    }
                }
            };

            final OnHttpResponseHandlerSuccess initCustomerTypeOnHttpResponseHandlerSuccess = new OnHttpResponseHandlerSuccess() {
                @Override
                public void OnSuccess() {
                    // Goes through getInstance, which returns this same object; the level step is
                    // last, and its callback completes the chain.
                    CustomerManager.getInstance().initGetCustomerLevel(context, initCustomerLevelOnHttpResponseHandlerSuccess);
                }
            };

            final OnHttpResponseHandlerSuccess initAreaOnHttpResponseHandlerSuccess = new OnHttpResponseHandlerSuccess() {
                @Override
                public void OnSuccess() {
                    CustomerManager.getInstance().initCustomerType(context, initCustomerTypeOnHttpResponseHandlerSuccess);
                }
            };

            // This call must stay after all three callbacks are made. If areas, types or levels
            // are already cached, that part of the chain runs synchronously inside this call while
            // mLock is still held; re-entering mLock from the same thread is allowed.
            getInstance().initAreaInfo(context, initAreaOnHttpResponseHandlerSuccess);
        }
    }

    /**
     * Checks the data itself rather than Initialized, so it can be true after the three separate
     * init calls even if initialize never finished.
     */
    public boolean IsReady() {
        if (customerLevelMap.size() <= 0) return false;
        if (customerTypeArrayList.size() <= 0) return false;
        if (areaArrayList.size() <= 0) return false;
        return true;
    }

    /**
     * Non-static inner class. The context is kept for the error dialog and toast, and the
     * continuation is null when built with the one-argument constructor.
     */
    class GetClientTypeHttpResponseHandler extends HttpResponseHandler {
        private Context context;
        private OnHttpResponseHandlerSuccess onHttpResponseHandlerSuccess;

        GetClientTypeHttpResponseHandler(Context context) {
            this.context = context;
        }

        GetClientTypeHttpResponseHandler(Context context, OnHttpResponseHandlerSuccess onHttpResponseHandlerSuccess) {
            this.context = context;
            this.onHttpResponseHandlerSuccess = onHttpResponseHandlerSuccess;
        }

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            // Holding mLock serializes this refill with initialize and with the other handlers,
            // and the continuation also runs under the lock, so the next chained request is
            // started while it is held.
            synchronized (mLock) {
                if (apiResponse.isSuccess()) {
                    try {
                        // Clearing first makes a refetch replace the cache rather than append to
                        // it. If parsing then throws partway, the collections stay partly filled
                        // and the continuation is skipped.
                        customerTypeArrayList.clear();
                        customerTypeMap.clear();

                        // The response data is parsed as a JSON array of objects. optInt gives 0
                        // for a missing id; with duplicate ids, such as two entries with id 3, the
                        // list keeps both while the map keeps only the later one.
                        JSONArray array = new JSONArray(apiResponse.getData());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject data = array.getJSONObject(i);
                            int id = data.optInt("id");
                            String clientCategory = data.optString("clientCategory");
                            CustomerType customerType = new CustomerType(id, clientCategory);
                            customerTypeArrayList.add(customerType);
                            customerTypeMap.put(id, customerType);
                        }

                        if (onHttpResponseHandlerSuccess != null) {
                            onHttpResponseHandlerSuccess.OnSuccess();
                        }

                    } catch (Exception e) {
                        // The error is only printed: no dialog is shown, no continuation runs and
                        // the chain stops.
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // The server reported failure, so the response is shown in a prompt dialog and
                    // the continuation is not called.
                    DialogUtil.showPromptDialog(context, apiResponse);
                }
            }
        }

        @Override
        public void onFail(String failMsg) {
            // Transport failures show a short toast with the message and, likewise, end any chain.
            Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as the type handler, but each level carries an abbreviation and a full name and
     * fills the level list and map.
     */
    class GetClientLvHttpResponseHandler extends HttpResponseHandler {
        private Context context;
        private OnHttpResponseHandlerSuccess onHttpResponseHandlerSuccess;

        GetClientLvHttpResponseHandler(Context context) {
            this.context = context;
        }

        GetClientLvHttpResponseHandler(Context context, OnHttpResponseHandlerSuccess onHttpResponseHandlerSuccess) {
            this.context = context;
            this.onHttpResponseHandlerSuccess = onHttpResponseHandlerSuccess;
        }

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            synchronized (mLock) {
                if(apiResponse.isSuccess()) {
                    try {
                        customerLevelArrayList.clear();
                        customerLevelMap.clear();

                        JSONArray array = new JSONArray(apiResponse.getData());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject data = array.getJSONObject(i);
                            int id = data.optInt("id");
                            String clientLvAbbreviation = data.optString("clientLvAbbreviation");
                            String clientLvFullName = data.optString("clientLvFullName");
                            CustomerLevel customerLevel = new CustomerLevel(id, clientLvAbbreviation, clientLvFullName);
                            customerLevelArrayList.add(customerLevel);
                            customerLevelMap.put(id, customerLevel);
                        }

                        if (onHttpResponseHandlerSuccess != null) {
                            onHttpResponseHandlerSuccess.OnSuccess();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    DialogUtil.showPromptDialog(context, apiResponse);
                }
            }
        }

        @Override
        public void onFail(String failMsg) {
            Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow again, except that each area object is passed whole to the Area constructor and
     * only the list is filled.
     */
    class GetAreaHttpResponseHandler extends HttpResponseHandler {
        private Context context;
        private OnHttpResponseHandlerSuccess onHttpResponseHandlerSuccess;

        GetAreaHttpResponseHandler(Context context) {
            this.context = context;
        }

        GetAreaHttpResponseHandler(Context context, OnHttpResponseHandlerSuccess onHttpResponseHandlerSuccess) {
            this.context = context;
            this.onHttpResponseHandlerSuccess = onHttpResponseHandlerSuccess;
        }

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            synchronized (mLock) {
                if (apiResponse.isSuccess()) {
                    try {
                        areaArrayList.clear();

                        JSONArray array = new JSONArray(apiResponse.getData());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject data = array.getJSONObject(i);
                            Area area = new Area(data);
                            areaArrayList.add(area);
                        }

                        if (onHttpResponseHandlerSuccess != null) {
                            onHttpResponseHandlerSuccess.OnSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    DialogUtil.showPromptDialog(context, apiResponse);
                }
            }
        }

        @Override
        public void onFail(String failMsg) {
            Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show();
        }
    }

    //获取客户等级
    public void apiGetClientLv(@NonNull Context context, JsonHttpResponseHandler responseHandler) {
        // Each api method starts from ApiHttpClient.getRequestParams, adds its own fields and
        // posts to the named endpoint; the outcome goes only to responseHandler.
        RequestParams params = ApiHttpClient.getRequestParams(context);
        ApiHttpClient.post(context, "GetclientLv", params, responseHandler);
    }

    //获取客户类型
    public void apiGetClientType(@NonNull Context context, JsonHttpResponseHandler responseHandler) {
        RequestParams params = ApiHttpClient.getRequestParams(context);
        ApiHttpClient.post(context, "GetclientType", params, responseHandler);
    }

    //获取区域
    public void apiGetArea(@NonNull Context context, JsonHttpResponseHandler responseHandler) {
        RequestParams params = ApiHttpClient.getRequestParams(context);
        ApiHttpClient.post(context, "GetArea", params, responseHandler);
    }

    /**
     * 更新修改用户
     *
     * @param context
     * @param customer
     * @param phoneNumber
     * @param responseHandler
     */
    public void apiClientAddEdit(@NonNull Context context, Customer customer, String phoneNumber, JsonHttpResponseHandler responseHandler) {
        // Any exception while building params, including the type lookup below, is caught, so
        // nothing is posted.
        try {
            RequestParams params = ApiHttpClient.getRequestParams(context);
            params.put("id", customer.getId());
            params.put("clientName", customer.getName());
            params.put("clientTel", customer.getPhoneNumber());

            params.put("clientSex", customer.getGender().getId());
            params.put("clientLvID", customer.getCustomGrade());
            params.put("clientdemand", "买房");

            params.put("purchaseBudget", customer.getBuyHouseRequirement().getBuyBudget());
            params.put("payInAdvance", customer.getBuyHouseRequirement().getInitPayment());
            // The loan flag is sent as 1 or 0 rather than as a boolean.
            if (customer.getBuyHouseRequirement().isLoan()) {
                params.put("isloan", 1);
            } else {
                params.put("isloan", 0);
            }
            // Only the id of the loan-times value is sent, converted to a string.
            params.put("loanCount", String.valueOf(customer.getBuyHouseRequirement().getLoanTimes().getId()));
            params.put("loanName", customer.getBuyHouseRequirement().getLoanName());
            params.put("industry", customer.getBuyHouseRequirement().getLoanProfession());
            params.put("telephone", phoneNumber);
            params.put("remarks", customer.getBuyHouseRequirement().getOthers());

            params.put("areasName", customer.getArea());
            params.put("cityName", customer.getCity());
            params.put("provincesName", customer.getProvince());
            params.put("clientTypeID", customer.getUserTypeId());
            // Customer types must already be loaded. If getUserTypeId is not a key in
            // customerTypeMap, this lookup throws; nothing is posted and the catch below tells
            // the handler through onFail.
            params.put("clientTypeName", customerTypeMap.get(customer.getUserTypeId()).getName());

            ApiHttpClient.post(context, "ClientAddEdit", params, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
            // Only handlers that extend HttpResponseHandler are told of the failure; for any other
            // handler it is only printed.
            if (responseHandler instanceof HttpResponseHandler) {
                ((HttpResponseHandler) responseHandler).onFail("提交失败，请稍后再试");
            }
        }
    }

    //获取经办房源列表
    public void apiGetPropertyList(@NonNull Context context, int page, String isOldNewHouse, String areas, String houseName, JsonHttpResponseHandler responseHandler) {
        // Pages count from zero and the window is half-open by size; with a page size of 10, page
        // 2 sends pageStart 20 and pageEnd 30.
        int pageStart = page * AppConstants.PAGE.HOUSE_PAGE_SIZE;
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("pageStart", pageStart);
        params.put("pageEnd", pageStart + AppConstants.PAGE.HOUSE_PAGE_SIZE);
        // Each optional filter is sent only when it is non-null and non-empty, so leaving it out
        // means no filter.
        if (null != isOldNewHouse && !isOldNewHouse.isEmpty()) {
            params.put("isOldNewHouse", isOldNewHouse);
        }
        if (null != areas && !areas.isEmpty()) {
            params.put("area", areas);
        }
        if (null != houseName && !houseName.isEmpty()) {
            params.put("where", houseName);
        }
        ApiHttpClient.post(context, "GetPropertyList", params, responseHandler);
    }

    public void apiGetClientList(@NonNull Context context, int page, String clientTypeName, int status, String name, JsonHttpResponseHandler responseHandler) {
        int pageStart = page * AppConstants.PAGE.CLIENT_PAGE_SIZE;
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("pageStart", pageStart);
        params.put("pageEnd", pageStart + AppConstants.PAGE.CLIENT_PAGE_SIZE);
        if (null != clientTypeName && !clientTypeName.isEmpty()) {
            params.put("clientTypeName", clientTypeName);
        }
        // A status of 0 or less sends no clientLvID, which leaves the list unfiltered by level.
        if (status > 0) {
            params.put("clientLvID", status);
        }
        if (null != name && !name.isEmpty()) {
            params.put("where", name);
        }
        // The caller's cached telephone from UserManager is added to this request and to the other
        // report, lead and client requests below.
        params.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        ApiHttpClient.post(context, "GetClientList", params, responseHandler);
    }

    /**
     * Paged like the other lists, but by FILL_CLIENT_PAGE_SIZE, and a positive status is sent as
     * status, not as clientLvID.
     */
    public void apiGetReportClientList(@NonNull Context context, int page, int status, String name, JsonHttpResponseHandler responseHandler) {
        int pageStart = page * AppConstants.PAGE.FILL_CLIENT_PAGE_SIZE;
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("pageStart", pageStart);
        params.put("pageEnd", pageStart + AppConstants.PAGE.FILL_CLIENT_PAGE_SIZE);
        if (status > 0) {
            params.put("status", status);
        }
        if (null != name && !name.isEmpty()) {
            params.put("where", name);
        }
        params.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        ApiHttpClient.post(context, "GetReportClientList", params, responseHandler);
    }

    /**
     * Looks up one report by its id together with the caller's cached telephone.
     */
    public void apiGetReportClientByID(@NonNull Context context, int id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("id", id);
        params.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        ApiHttpClient.post(context, "GetReportClientByID", params, responseHandler);
    }

    /**
     * Uses the same id and telephone as apiGetReportClientByID, but posts to the schedule
     * endpoint.
     */
    public void apiGetReportClientSchedule(@NonNull Context context, int id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("id", id);
        params.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        ApiHttpClient.post(context, "GetReportClientSchedule", params, responseHandler);
    }

    /**
     * 添加报备
     *
     * @param context
     * @param fillCustomer
     * @param responseHandler
     */
    public void apiAddReportClient(@NonNull Context context, FillCustomer fillCustomer, JsonHttpResponseHandler responseHandler) {
        try {
            RequestParams params = ApiHttpClient.getRequestParams(context);
            params.put("id", fillCustomer.getId());
            // Only the first house id is sent. An empty list throws here, nothing is posted, and
            // the catch tells the handler through onFail.
            params.put("propertyID", fillCustomer.getHousesIdList().get(0));
            params.put("clientID", fillCustomer.getCustomer().getId());
            params.put("clientTypeID", fillCustomer.getCustomer().getUserTypeId());
            params.put("arrivedTime", fillCustomer.getArriveTime());
            params.put("arrivedClientCount", fillCustomer.getArrivePeople());
            params.put("leadPeople", fillCustomer.getLeaderPeople().getName());
            params.put("leadTel", fillCustomer.getLeaderPeople().getPhoneNumber());
            params.put("telephone", UserManager.getInstance().getCachedTelephone(context));
            params.put("remarks", fillCustomer.getMem());
            ApiHttpClient.post(context, "AddReportclient", params, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
            if (responseHandler instanceof HttpResponseHandler) {
                ((HttpResponseHandler) responseHandler).onFail("提交失败，请稍后再试");
            }
        }
    }

    /**
     * Provinces, cities and areas form a cascade: each lower level is requested with its parent's
     * id, passed as a string.
     */
    public void apiGetProvinces(@NonNull Context context, JsonHttpResponseHandler responseHandler) {
        RequestParams params = ApiHttpClient.getRequestParams(context);
        ApiHttpClient.post(context, "GetProvinces", params, responseHandler);
    }

    public void apiGetCities(@NonNull Context context, String provinceId, JsonHttpResponseHandler responseHandler) {
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("provinceId", provinceId);
        ApiHttpClient.post(context, "GetCities", params, responseHandler);
    }

    public void apiGetAreas(@NonNull Context context, String cityId, JsonHttpResponseHandler responseHandler) {
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("cityId", cityId);
        ApiHttpClient.post(context, "GetAreas", params, responseHandler);
    }

    public void apiGetClientByID(@NonNull Context context, int id, JsonHttpResponseHandler responseHandler) {
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        params.put("id", id);
        ApiHttpClient.post(context, "GetClientByID", params, responseHandler);
    }

    public void apiUpdateReportClientImage(@NonNull Context context, int id, String imagePath, JsonHttpResponseHandler responseHandler) {
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        params.put("id", id);
        // The image at imagePath goes through CommonUtil.ImageFilePathToBase64String, and the
        // result is sent as leadImage.
        params.put("leadImage", CommonUtil.ImageFilePathToBase64String(context, imagePath));
        ApiHttpClient.post(context, "UpdateReportClientImage", params, responseHandler);
    }

    /**
     * Sends only the base params and the telephone, with no id, so the request is scoped by
     * telephone alone.
     */
    public void apiDeleteHisLeadPeoples(@NonNull Context context, JsonHttpResponseHandler responseHandler) {
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        ApiHttpClient.post(context, "DeleteHisLeadPeoples", params, responseHandler);
    }

    /**
     * Paged like the other lists, by HIS_LEAD_PAGE_SIZE, and scoped to the caller's cached
     * telephone.
     */
    public void apiGetHisLeadPeoplesList(@NonNull Context context, int page, JsonHttpResponseHandler responseHandler) {
        int pageStart = page * AppConstants.PAGE.HIS_LEAD_PAGE_SIZE;
        RequestParams params = ApiHttpClient.getRequestParams(context);
        params.put("pageStart", pageStart);
        params.put("pageEnd", pageStart + AppConstants.PAGE.HIS_LEAD_PAGE_SIZE);
        params.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        ApiHttpClient.post(context, "GetHisLeadPeoplesList", params, responseHandler);
    }

}
