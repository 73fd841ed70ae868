/*
 * Builds and posts the requests for closed deals and for open (unfilled) orders. Each method turns
 * a model object or paging arguments into RequestParams and hands them to ApiHttpClient.post along
 * with the caller's JsonHttpResponseHandler, which receives the result. Nothing is kept between
 * calls; the only shared state is the lazily built instance. Each request carries whatever
 * telephone UserManager has cached at the moment of the call.
 */
package com.galvilor.android.biz;

import android.content.Context;

import androidx.annotation.NonNull;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galvilor.android.api.ApiHttpClient;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.ClosedOrder;
import com.galvilor.android.model.OpenOrder;
import com.galvilor.android.utils.CommonUtil;

/**
 * Singleton
 */
public class DealManager {

    /**
     * Guards creation of the single instance in getInstance.
     */
    private static final Object mLock = new Object();

    private static DealManager instance;

    private DealManager() {

    }

    /**
     * The null check and the creation both run inside the lock, so two threads calling at once
     * cannot each build an instance; every later call still takes the lock and gets the same
     * object.
     */
    public static DealManager getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new DealManager();
            }
            return instance;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////Apis for Dealdone
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void apiAddEditDealDone(@NonNull Context context, ClosedOrder closedOrder, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = ApiHttpClient.getRequestParams(context);
        // The property and client ids are read through getHouse() and getCustomer(), so both must
        // be set on the order before this call or the method throws before anything is posted.
        requestParams.put("id", closedOrder.getId());
        requestParams.put("propertyID", closedOrder.getHouse().getId());
        requestParams.put("clientID", closedOrder.getCustomer().getId());
        requestParams.put("roomNumber", closedOrder.getRoomNumber());
        requestParams.put("constructionArea", closedOrder.getHouseAreaSize());

        // Each of the three payment parts sends a 1/0 flag and sends its amount only with flag 1;
        // for example, an order without a deposit sends isDeposit=0 and no deposit key at all.
        if(closedOrder.isPrepaidState()){
            requestParams.put("isDeposit", 1);
            requestParams.put("deposit", closedOrder.getPrepaidMoney());
        }
        else{
            requestParams.put("isDeposit", 0);
        }

        if(closedOrder.isInitPaymentState()){
            requestParams.put("isDownpayment", 1);
            requestParams.put("downpayment", closedOrder.getInitPaymentSum());
        }
        else{
            requestParams.put("isDownpayment", 0);
        }

        if(closedOrder.isTeamFeeState()){
            requestParams.put("isGroupfee", 1);
            requestParams.put("groupfee", closedOrder.getTeasFeeSum());
        }
        else{
            requestParams.put("isGroupfee", 0);
        }

        // Each picture is optional. An empty path leaves its field out; otherwise the file is
        // passed through CommonUtil.ImageFilePathToBase64String and the result goes in this same
        // request as a string field.
        if(!closedOrder.getTeamFeePicPath().isEmpty()){
            String imgBase64 = CommonUtil.ImageFilePathToBase64String(context, closedOrder.getTeamFeePicPath());
            requestParams.put("groupfeeImage",imgBase64 );
        }

        if(!closedOrder.getDealSignPicPath().isEmpty()){
            String imgBase64 = CommonUtil.ImageFilePathToBase64String(context, closedOrder.getDealSignPicPath());
            requestParams.put("signingImage", imgBase64);
        }

        if(!closedOrder.getDealTransactionPicPath().isEmpty()){
            String imgBase64 = CommonUtil.ImageFilePathToBase64String(context, closedOrder.getDealTransactionPicPath());
            requestParams.put("transactionImage", imgBase64);
        }

        // transactionTime is sent exactly as getDealDate() returns it; no formatting happens here.
        requestParams.put("transactionTime", closedOrder.getDealDate());

        requestParams.put("telephone", UserManager.getInstance().getCachedTelephone(context));

        ApiHttpClient.post(context, "AddEditDealdone", requestParams, responseHandler);
    }



    public void apiGetDealDoneList(@NonNull Context context, int pageIndex, String unFilledOrderCustomerCondition, JsonHttpResponseHandler responseHandler){
        // Pages are DEALDONE_PAGE_SIZE wide: pageIndex 0 asks for 0 up to one page size, and
        // pageIndex 2 for two page sizes up to three.
        int pageStart = AppConstants.PAGE.DEALDONE_PAGE_SIZE*pageIndex;
        int pageEnd = pageStart + AppConstants.PAGE.DEALDONE_PAGE_SIZE;
        RequestParams requestParams = ApiHttpClient.getRequestParams(context);
        requestParams.put("pageStart", pageStart);
        requestParams.put("pageEnd", pageEnd);

        // A null or empty condition sends no where key at all rather than an empty one.
        if(unFilledOrderCustomerCondition != null && !unFilledOrderCustomerCondition.isEmpty()){
            requestParams.put("where", unFilledOrderCustomerCondition);
        }
        requestParams.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        ApiHttpClient.post(context, "GetDealdoneList", requestParams, responseHandler);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////Apis for Unfilled
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void apiAddEditUnfilled(@NonNull Context context, OpenOrder openOrder, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = ApiHttpClient.getRequestParams(context);
        requestParams.put("id", openOrder.getId());
        requestParams.put("clientID", openOrder.getCustomer().getId());
        requestParams.put("propertyID", openOrder.getHouse().getId());
        // houseTeamID is read from getLookHouseParty() whatever ishouseTeam turns out to be, so a
        // party object must be present even when that flag goes out as 0.
        requestParams.put("houseTeamID", openOrder.getLookHouseParty().getId());
        // Both booleans are sent as the integers 1 or 0.
        if(openOrder.isRegisterLookHouseParty()){
            requestParams.put("ishouseTeam", 1);
        }
        else{
            requestParams.put("ishouseTeam", 0);
        }

        if(openOrder.isChangeOtherProject()){
            requestParams.put("isOther", 1);
        }
        else{
            requestParams.put("isOther", 0);
        }

        requestParams.put("followTime", openOrder.getFollowupDate());
        requestParams.put("reason", openOrder.getFailedCauseMemo());

        requestParams.put("telephone", UserManager.getInstance().getCachedTelephone(context));

        ApiHttpClient.post(context, "AddEditUnfilled", requestParams, responseHandler);
    }

    public void apiGetUnfilledList(@NonNull Context context, int pageIndex, String unFilledOrderCustomerCondition, JsonHttpResponseHandler responseHandler){
        // Pages here are a literal five entries wide: pageIndex 3 gives pageStart 15 and pageEnd
        // 20.
        int pageStart = 5*pageIndex;
        int pageEnd = pageStart + 5;
        RequestParams requestParams = ApiHttpClient.getRequestParams(context);
        requestParams.put("pageStart", pageStart);
        requestParams.put("pageEnd", pageEnd);

        // Same optional where filter as the deal-done list.
        if(unFilledOrderCustomerCondition != null && !unFilledOrderCustomerCondition.isEmpty()){
            requestParams.put("where", unFilledOrderCustomerCondition);
        }
        requestParams.put("telephone", UserManager.getInstance().getCachedTelephone(context));
        ApiHttpClient.post(context, "GetUnfilledList", requestParams, responseHandler);
    }
}
