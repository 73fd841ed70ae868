/*
 * Posts a request for the Android download link using only the base params and leaves the reply to
 * the caller's handler. The single instance is built lazily under a lock.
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
public class MineManager {

    private static final Object mLock = new Object();

    private static MineManager instance;

    private MineManager() {

    }

    /**
     * Both the null check and the creation run under mLock, so concurrent first calls share one
     * instance.
     */
    public static MineManager getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new MineManager();
            }
            return instance;
        }
    }

    ////Apis for Mine Page Data
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void apiGetAppDownLoadUrl(@NonNull Context context, JsonHttpResponseHandler responseHandler) {
        RequestParams requestParams = ApiHttpClient.getRequestParams(context);
        ApiHttpClient.post(context, "GetAndroidUrl", requestParams, responseHandler);
    }

}
