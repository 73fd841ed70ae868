/*
 * Reads and writes typed values in SharedPreferences, picking the preferences file from the key
 * itself. A static table maps each key constant to a file name, user or cache. Every getter and
 * setter looks up that name before opening the file in private mode. Writes go through apply, so
 * later reads in the same process see them at once while the disk write happens in the background.
 */
package com.galvilor.android.utils;

import android.content.Context;

import java.util.HashMap;

/**
 * SharedPreferences工具
 */
public class PreferenceUtil {
    /**
     * user
     */
    public static final String USER_TOKEN = "user_token";
    public static final String USER_TELEPHONE = "user_telephone";
    public static final String USER_ROLEID = "user_roleid";

    /**
     * cache
     */
    public static final String CACHE_USER_AGENT = "cache_user_agent";

    public static final String CACHE_IS_FIRST_LAUNCH = "cache_is_first_launch";

    /**
     * Filled once in the static block; only keys listed here resolve to a file name.
     */
    private static final HashMap<String, String> keyToName = new HashMap<>();

    static {

        keyToName.put(USER_TOKEN, "user");
        keyToName.put(USER_TELEPHONE,"user");
        keyToName.put(USER_ROLEID,"user");

        keyToName.put(CACHE_USER_AGENT, "cache");
        keyToName.put(CACHE_IS_FIRST_LAUNCH, "cache");
    }

    private static String getNameFromKey(Context context, String key) {
        if (key == null || key.length() == 0) {
            // A null or empty key is rejected before any file is opened.
            throw new IllegalArgumentException("key == null or key is empty");
        }
        // A key missing from the table yields null here, and that null is used as the file name.
        // The context argument is not used.
        return keyToName.get(key);
    }

    /**
     * 查看存储中使用名称为{@code key}的键对应的数据项是否存在
     *
     * @param context Context
     * @param key     键名
     * @return boolean
     */
    public static boolean containsKey(Context context, String key) {
        // True only if the key has been stored in its mapped file, whatever the value type.
        return context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE).contains(key);
    }

    /**
     * Each getter must match the type the key was stored with. SharedPreferences throws
     * ClassCastException on a mismatch, for example when a String key is read with the int
     * overload.
     */
    public static boolean getUserPref(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static int getUserPref(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    public static long getUserPref(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .getLong(key, defaultValue);
    }

    public static float getUserPref(Context context, String key, float defaultValue) {
        return context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .getFloat(key, defaultValue);
    }


    /**
     * Gives defaultValue when the key has never been written.
     */
    public static String getUserPref(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    public static void setUserPref(Context context, String key, boolean value) {
        // apply reports no failure to the caller.
        context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }

    public static void setUserPref(Context context, String key, int value) {
        context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }

    /**
     * Chosen only for long arguments: a plain literal such as 5 resolves to the int overload and
     * is stored with putInt, and a later long read then fails.
     */
    public static void setUserPref(Context context, String key, long value) {
        context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .edit().putLong(key, value).apply();
    }

    public static void setUserPref(Context context, String key, float value) {
        context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .edit().putFloat(key, value).apply();
    }

    /**
     * Passing a null value to putString removes the key.
     */
    public static void setUserPref(Context context, String key, String value) {
        context.getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
