/*
 * Keeps the user's token, telephone and role id in user preferences through PreferenceUtil, and
 * posts the account requests: register, login, password reset and change, profile reads and
 * updates, sign-out, avatar upload and feedback. The cache helpers and the request builders are
 * independent of each other. Other managers read getCachedTelephone to stamp their requests, and
 * isLoggedIn depends only on the cached token. The cache and request methods catch and print any
 * exception, so a failure while building a request means nothing is sent and the handler is never
 * called.
 */
package com.galvilor.android.biz;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galvilor.android.api.ApiHttpClient;
import com.galvilor.android.model.UserInfoType;
import com.galvilor.android.utils.PreferenceUtil;

/**
 * Singleton
 */
public class UserManager {

    private static final Object mLock = new Object();

    private static UserManager instance;

    private UserManager() {

    }

    public static UserManager getInstance() {
        // Lazy creation under mLock, so concurrent first calls get the same instance.
        synchronized (mLock) {
            if (instance == null) {
                instance = new UserManager();
            }
            return instance;
        }
    }

    public void clearCache(Context context){
        try {
            // Token and telephone are written as null, and the role as 0 rather than as the
            // default role id that getCachedRoleId falls back to when the key is unset.
            PreferenceUtil.setUserPref(context, "user_token", null);
            PreferenceUtil.setUserPref(context, "user_telephone", null);
            PreferenceUtil.setUserPref(context, "user_roleid", 0);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void cacheTelephone(Context context, String telephone){
        try {
            PreferenceUtil.setUserPref(context, "user_telephone", telephone);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void cacheRoleId(Context context, int roleId){
        try {
            PreferenceUtil.setUserPref(context, "user_roleid", roleId);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void cacheToken(Context context, String token){
        try {
            PreferenceUtil.setUserPref(context, "user_token", token);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getCachedTelephone(Context context){
        try {
            // Passes null as the fallback and also returns null if the read throws; other managers
            // send this value as the telephone param without checking it.
            return PreferenceUtil.getUserPref(context, "user_telephone", null);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public String getCachedToken(Context context){
        try {
            return PreferenceUtil.getUserPref(context, "user_token", null);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public int getCachedRoleId(Context context){
        try {
            // An unset role falls back to AuthorityManager.DEFAULT_ROLE's id, but a read that
            // throws returns 0 instead.
            return PreferenceUtil.getUserPref(context, "user_roleid", AuthorityManager.DEFAULT_ROLE.getId());
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    public boolean isLoggedIn(Context context) {
        // Depends only on the token: null or empty counts as logged out and any other string as
        // logged in, with no request to the server.
        return !TextUtils.isEmpty(UserManager.getInstance().getCachedToken(context));
    }

    public void apiRegister(@NonNull Context context, String nickName, String company, String telephone, String password, JsonHttpResponseHandler responseHandler){
        try {
            RequestParams requestParams = ApiHttpClient.getRequestParams(context);
            // Registration sends the phone number under Tel, not under the telephone key used by
            // the other requests.
            requestParams.put("userByName", nickName);
            requestParams.put("company", company);
            requestParams.put("Tel", telephone);
            requestParams.put("userPwd", password);

            ApiHttpClient.post(context, "Register", requestParams, responseHandler);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void apiLogin(@NonNull Context context, String telephone, String password, JsonHttpResponseHandler responseHandler){
        try {
            RequestParams requestParams = ApiHttpClient.getRequestParams(context);
            requestParams.put("telephone", telephone);
            // The password is put into the params exactly as given; no hashing or checks happen
            // here.
            requestParams.put("Password", password);
            ApiHttpClient.post(context, "Login", requestParams, responseHandler);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void apiResetPassword(@NonNull Context context, String telephone, String newPassword, String smsCode, JsonHttpResponseHandler responseHandler){
        try {
            RequestParams requestParams = ApiHttpClient.getRequestParams(context);
            // The phone number goes under UserName and the SMS code under ValidateCode.
            requestParams.put("UserName", telephone);
            requestParams.put("Password", newPassword);
            requestParams.put("ValidateCode", smsCode);
            ApiHttpClient.post(context, "ResetPassword", requestParams, responseHandler);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void apiGetUserInfo(@NonNull Context context, JsonHttpResponseHandler responseHandler){
        try {
            RequestParams requestParams = ApiHttpClient.getRequestParams(context);
            // This overload sends only the base params; the overload below adds IsSelectCount and
            // the cached telephone and posts to the same endpoint.
            ApiHttpClient.post(context, "GetUserInfoByName", requestParams, responseHandler);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void apiGetUserInfo(@NonNull Context context, int isSelectCount, JsonHttpResponseHandler responseHandler){
        try {
            RequestParams requestParams = ApiHttpClient.getRequestParams(context);
            requestParams.put("IsSelectCount", isSelectCount);
            requestParams.put("telephone", UserManager.getInstance().getCachedTelephone(context));
            ApiHttpClient.post(context, "GetUserInfoByName", requestParams, responseHandler);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void apiUpdateUserInfo(@NonNull Context context, UserInfoType userInfoType, String userInfo, JsonHttpResponseHandler responseHandler){
        try {
            RequestParams requestParams = ApiHttpClient.getRequestParams(context);
            // Exactly one field is sent per call, chosen by userInfoType. SEX parses userInfo as
            // an integer, so "1" sends 1, while non-numeric text throws NumberFormatException. A
            // null userInfoType also throws at the switch. The catch swallows both, so no request
            // is made.
            switch (userInfoType){
                case SEX:
                    requestParams.put("sex", Integer.valueOf(userInfo).intValue());
                    break;
                case BIRTHDAY:
                    requestParams.put("birthDate", userInfo);
                    break;
                case WECHAT:
                    requestParams.put("wechat", userInfo);
                    break;
                case EMAIL:
                    requestParams.put("email", userInfo);
                    break;
                case QQ:
                    requestParams.put("qq", userInfo);
                    break;
            }

            ApiHttpClient.post(context, "UpdateUserInfo", requestParams, responseHandler);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void apiUpdatePassword(@NonNull Context context, String oldPassword, String newPassword1, String newPassword2, JsonHttpResponseHandler responseHandler){
        try {
            RequestParams requestParams = ApiHttpClient.getRequestParams(context);
            // Both new-password entries are sent as given; this method does not compare them.
            requestParams.put("OldPassword", oldPassword);
            requestParams.put("NewPassword1", newPassword1);
            requestParams.put("NewPassword2", newPassword2);
            ApiHttpClient.post(context, "UpdatePassword", requestParams, responseHandler);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void apiLogout(@NonNull Context context, JsonHttpResponseHandler responseHandler){
        try {
            RequestParams requestParams = ApiHttpClient.getRequestParams(context);
            // Only posts SignOut; the cached token and telephone stay in place until clearCache is
            // called.
            ApiHttpClient.post(context, "SignOut", requestParams, responseHandler);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void apiUpdateUserImage(@NonNull Context context, String userImageBase64, JsonHttpResponseHandler responseHandler){
        try {
            RequestParams requestParams = ApiHttpClient.getRequestParams(context);
            // Takes the image as an already-built string and sends it under userImage; unlike the
            // deal and look-house requests, this method converts no file itself.
            requestParams.put("userImage", userImageBase64);

            ApiHttpClient.post(context, "UpdateUserImage", requestParams, responseHandler);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void apiAddFeedback(@NonNull Context context, String feedbackContent, JsonHttpResponseHandler responseHandler){
        try {
            RequestParams requestParams = ApiHttpClient.getRequestParams(context);
            requestParams.put("telephone", UserManager.getInstance().getCachedTelephone(context));
            requestParams.put("content", feedbackContent);
            ApiHttpClient.post(context, "AddFeedback", requestParams, responseHandler);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
