/*
 * Requests an app-open ad as soon as it is constructed and shows it over MyApplication.activity
 * once it loads.
 */
package com.example.ganeshringtone.util.Ads_Utils;

import android.app.Application;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.util.MyApplication;
import com.example.ganeshringtone.util.commonFunction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Requests an app-open ad when the app starts and shows it over the current activity.
 */
public class CustomOpenAdsManagers {
    Application application;

    public CustomOpenAdsManagers(Application application) {
        this.application = application;
        // Each instance makes exactly one request; nothing here loads again after the ad is shown
        // or fails.
        fetchAd();
    }

    private void fetchAd() {
        try {
            AppOpenAd.load(application, application.getString(R.string.openAds_str), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    // If no activity is set when the ad arrives, the loaded ad is dropped without
                    // being shown.
                    if (MyApplication.activity != null) {
                        appOpenAd.show(MyApplication.activity);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load is only logged.
                    commonFunction.catchLog("Error in CustomOpenAdsManagers onAdFailedToLoad ", loadAdError.getMessage());
                }
            });
        } catch (Exception e) {
            commonFunction.catchLog("Error in CustomOpenAdsManagers fetchAd Function ", e.getMessage());
        }
    }
}
