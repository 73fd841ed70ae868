/*
 * Static wrapper around one shared AsyncHttpClient for POSTing to the backend. setHttpClient must
 * run before post; the application does this at start-up. Each post first resets timeouts and
 * headers on the shared client, then sends to API_BASE + "api/" + the relative path.
 * getRequestParams builds a body with the cached telephone and session token. Exceptions thrown
 * while sending reach the caller only through HttpResponseHandler.onFail.
 */
package com.galvilor.android.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.app.AppManager;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ApiHttpClient {
    /**
     * Null until setHttpClient is called. Every request goes through this single instance, so
     * headers set here apply to all later requests.
     */
    private static AsyncHttpClient client;
    /**
     * Both timeouts are in milliseconds, 10 seconds each.
     */
    private static final int TIMEOUT_CONNECTION = 10000;
    private static final int TIMEOUT_SOCKET = 10000;

    public static AsyncHttpClient getHttpClient() {
        return client;
    }

    public static void post(@NonNull Context context, @NonNull String url, @NonNull RequestParams params, @NonNull
            JsonHttpResponseHandler res) {
        // Only exceptions raised while preparing or queuing the request land here; HTTP errors
        // arrive later through the handler's onFailure callbacks.
        try {
            initHeaders(context);
            client.post(getAbsoluteApiUrl(url), params, res);
        } catch (Exception e) {
            e.printStackTrace();
            // Plain JsonHttpResponseHandler callers get only the stack trace. HttpResponseHandler
            // callers get the fixed "request timed out, please try again later" text.
            if (res instanceof HttpResponseHandler) {
                HttpResponseHandler handler = (HttpResponseHandler) res;
                handler.onFail("请求超时，请稍后再试");
            }
        }
    }

    private static String getAbsoluteApiUrl(String relativeUrl) {
        // No separator is added between the parts, so API_BASE must end with a slash; "user/login"
        // becomes API_BASE + "api/user/login".
        return AppConstants.API_BASE + "api/" + relativeUrl;
    }

    public static void setHttpClient(AsyncHttpClient ahc) {
        client = ahc;
    }

    /**
     * Runs before every request, so requestTime, sessionID and telephone reflect the moment of
     * sending rather than client creation.
     */
    private static void initHeaders(Context context) {
        client.setTimeout(TIMEOUT_CONNECTION);
        client.setResponseTimeout(TIMEOUT_SOCKET);

        UserManager userManager = UserManager.getInstance();

        client.addHeader("Accept-Language", Locale.getDefault().toString());
        client.addHeader("Connection", "Keep-Alive");
        addCommonHeader("version", CheckNotNull(AppManager.getInstance().getAppVersionName(context)));
        addCommonHeader("channelID", CheckNotNull(AppManager.getInstance().getApplicationMetaData(context, "UMENG_CHANNEL")));
        addCommonHeader("manufacture", CheckNotNull(Build.MANUFACTURER));
        addCommonHeader("mobileModel", CheckNotNull(Build.MODEL));
        addCommonHeader("osVersion", CheckNotNull(Build.VERSION.RELEASE));
        addCommonHeader("userAgent", CheckNotNull(AppManager.getInstance().getUserAgent(context)));
        addCommonHeader("platform", CheckNotNull("Phone"));
        addCommonHeader("scene", CheckNotNull("Android"));
        // Second-precision timestamp in the pattern yyyy-MM-dd HH:mm:ss; Locale.CHINA fixes the
        // formatting locale independent of the device setting.
        addCommonHeader("requestTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // Token and telephone skip CheckNotNull, but addCommonHeader still sends an empty string
        // when either is null.
        addCommonHeader("sessionID", userManager.getCachedToken(context));
        addCommonHeader("telephone", userManager.getCachedTelephone(context));
    }

    /**
     * A null or empty key adds nothing; a null value is sent as an empty header rather than
     * dropped.
     */
    private static void addCommonHeader(String key, String value) {
        if (StringUtil.isEmpty(key))
            return;
        if (value == null)
            client.addHeader(key, "");
        else
            client.addHeader(key, value);
    }

    /**
     * Maps null and empty to "", so every device header is present even when the platform returns
     * nothing.
     */
    private static String CheckNotNull(String paramString) {
        if (StringUtil.isEmpty(paramString))
            return "";
        else
            return paramString;
    }

    public static RequestParams getRequestParams(Context context) {
        RequestParams params = new RequestParams();
        UserManager userManager = UserManager.getInstance();
        String telephone = userManager.getCachedTelephone(context);
        // The telephone goes under two keys, telephone and UserName. Either it is added under both
        // or, when empty, under neither; with nothing cached the params are empty.
        if (!TextUtils.isEmpty(telephone)) {
            params.put("telephone", telephone);
            params.put("UserName", telephone);
        }
        String sessionID = userManager.getCachedToken(context);
        if (!TextUtils.isEmpty(sessionID)) {
            params.put("sessionID", sessionID);
        }
        return params;
    }
}
