/*
 * Posts the home-page image request through ApiHttpClient; the reply goes straight to the caller's
 * handler and nothing is kept here. The single instance is created lazily under a lock.
 */
package com.galvilor.android.biz;

import android.content.Context;

import androidx.annotation.NonNull;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galvilor.android.api.ApiHttpClient;

/**
 * Singleton
 */
public class HomeManager {

    private static final Object mLock = new Object();

    private static HomeManager instance;

    private HomeManager() {

    }

    /**
     * Lookup and creation both run under mLock, so concurrent first calls share one instance.
     */
    public static HomeManager getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new HomeManager();
            }
            return instance;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////Apis for Home Page Data
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void apiGetIndexImage(@NonNull Context context, JsonHttpResponseHandler responseHandler) {
        // Sends only the base params from ApiHttpClient.getRequestParams, with no telephone and no
        // paging.
        RequestParams requestParams = ApiHttpClient.getRequestParams(context);
        ApiHttpClient.post(context, "GetIndexImage", requestParams, responseHandler);
    }

}
