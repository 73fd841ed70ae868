package com.galvilor.android.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.galvilor.android.utils.PreferenceUtil;

/**
 * Facts about the installed app for the request headers.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * The manifest's versionName, or null when the package is not found.
     */
    public String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The manifest meta-data value under key, or null when there is none.
     */
    public String getApplicationMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || metaData.get(key) == null)
                return null;
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The WebView's default user agent, read once and kept under CACHE_USER_AGENT.
     */
    public String getUserAgent(Context context) {
        String userAgent = PreferenceUtil.getUserPref(context, PreferenceUtil.CACHE_USER_AGENT, null);
        if (userAgent == null) {
            userAgent = WebSettings.getDefaultUserAgent(context);
            PreferenceUtil.setUserPref(context, PreferenceUtil.CACHE_USER_AGENT, userAgent);
        }
        return userAgent;
    }
}
