/*
 * Base callback for API requests that turns loopj's JSON callbacks into two abstract ones. A JSON
 * object success is unpacked into an ApiResponse of code, message and data strings and passed to
 * onSuccess(ApiResponse). Each of the three failure variants reports the same fixed message
 * through onFail, whatever the status code. A static helper logs long text in chunks.
 */
package com.galvilor.android.api;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.galvilor.android.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class HttpResponseHandler extends JsonHttpResponseHandler {
    private static int LOG_MAX_LENGTH = 2000;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 打印超长的log日志
     */
    public static void e(String tag, String msg) { //信息太长,分段打印
        // Splits msg into 2000-character pieces. For 4500 characters: i=0 logs [0,2000) under
        // tag+"0", i=1 logs [2000,4000) under tag+"1", and i=2 logs [4000,4500) under the bare
        // tag. The loop stops after 100 rounds, so at most 200000 characters are printed.
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAX_LENGTH;
        for (int i = 0; i < 100; i++) { //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.e(tag + i, msg.substring(start, end));
                start = end;
                end = end + LOG_MAX_LENGTH;
            } else {
                Log.e(tag, msg.substring(start, strLength));
                break;
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try {
            ApiResponse apiResponse = new ApiResponse();
            StringUtil.jsonFormat(response.toString());
            // optString yields "" for missing keys, so absent fields become empty strings. data
            // stays in its string form for subclasses to parse; exceptions from the subclass
            // callback are caught and printed below.
            apiResponse.setCode(response.optString("code"));
            apiResponse.setMessage(response.optString("message"));
            apiResponse.setData(response.optString("data"));
            onSuccess(apiResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(ApiResponse response);
    public abstract void onFail(String failMsg);

    @Override
    public void onCancel() {
        super.onCancel();
    }

    @Override
    public void onRetry(int retryNo) {
        super.onRetry(retryNo);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        // All three onFailure overloads send the same "request timed out" text, so subclasses
        // cannot tell a timeout from a server error or bad body.
        onFail("请求超时，请稍后再试");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        onFail("请求超时，请稍后再试");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        onFail("请求超时，请稍后再试");
    }
}
