/*
 * Sets up app-wide services at process start: MultiDex, a VM policy, Mobile Ads, the open-ad
 * manager and a preferences file named after the package. The class also registers itself for
 * activity lifecycle callbacks. These keep the static activity field pointing at the most recently
 * created, started or resumed activity.
 */
package com.example.ganeshringtone.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.example.ganeshringtone.util.Ads_Utils.CustomOpenAdsManagers;
import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static int spl_call = 0;
    /**
     * Application context, assigned in onCreate.
     */
    private static Context context;
    public static Activity activity;
    public static int chekOpen=0;

    public static CustomOpenAdsManagers appOpenManager;
    public static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // An empty builder gives a policy that detects nothing, so this replaces the VM policy
        // with one that runs no checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        context = getApplicationContext();
        // The initialization result is ignored.
        MobileAds.initialize(this, initializationStatus -> {
        });
        appOpenManager = new CustomOpenAdsManagers(this);
        registerActivityLifecycleCallbacks(this);
        // This file is separate from the "BooleanData" file used by AppSharedPreferences.
        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MyApplication.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        MyApplication.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MyApplication.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity itself is destroyed.
        if (MyApplication.activity == activity) {
            MyApplication.activity = null;
        }
    }

}
