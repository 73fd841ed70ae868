/*
 * Application subclass that builds the shared HTTP client at process start and hands it to
 * ApiHttpClient and AuthorityManager. It also keeps a list of live activities so one can be
 * finished by class. getInstance returns null, with a warning, until onCreate has run. A
 * process-wide flag records whether the kicked-off dialog is showing.
 */
package com.galvilor.android.app;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.galvilor.android.api.ApiHttpClient;
import com.galvilor.android.biz.AuthorityManager;

import java.util.ArrayList;

public class MyHouseApplication extends Application {

    private static MyHouseApplication _instance;
    /**
     * Static, so there is one flag for the whole process, not one per instance.
     */
    private static boolean mIsShowKickedOffDialog = false;

    public static MyHouseApplication getInstance() {
        if (_instance == null) {
            Log.w("FXXApplication", "[FXXApplication] instance is null.");
        }
        return _instance;
    }

    /**
     * Activities stay here until removeActivity or finishActivity takes them out; addActivity
     * keeps duplicates out.
     */
    private ArrayList<Activity> activities;

    @Override
    public void onCreate() {
        super.onCreate();
        _instance = this;
        // Must precede any request, because ApiHttpClient.post uses the client set here.
        initHttpClient();
        activities = new ArrayList<Activity>();
    }
    public void addActivity(Activity activity) {
        if (activities.contains(activity)) {
            return;
        } else {
            activities.add(activity);
        }
    }
    public void removeActivity(Activity activity) {
        if (!activities.contains(activity)) {
            return;
        } else {
            activities.remove(activity);
        }
    }

    /**
     * Finds the first activity whose exact class equals the argument, so subclasses do not match.
     * It is removed and finished; with no match, remove(null) leaves the list unchanged.
     */
    public void finishActivity(Class<?> activity)
    {
        Activity targetActivity=null;
        for(int i=0; i<activities.size();i++)
        {
            if ( activities.get(i).getClass().equals(activity))
            {
                targetActivity = activities.get(i);
                break;
            }
        }
        activities.remove(targetActivity);
        if (targetActivity !=null )
        {
            targetActivity.finish();
        }

    }

    public boolean isShowKickedOffDialog() {
        return mIsShowKickedOffDialog;
    }

    public void setIsShowKickedOffDialog(boolean isShow) {
        mIsShowKickedOffDialog = isShow;
    }

    //http client基本设置
    private void initHttpClient() {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // A persistent cookie store keeps server session cookies across app restarts.
        httpClient.setCookieStore(new PersistentCookieStore(this));

        ApiHttpClient.setHttpClient(httpClient);
        AuthorityManager.setContext(this);
    }

}
