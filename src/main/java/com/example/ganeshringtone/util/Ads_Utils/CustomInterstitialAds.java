/*
 * Loads a full-screen interstitial and hands control back through Inter_Callback, so callers can
 * open their next screen after the ad or right away when none is shown. The ad is shown by casting
 * the context to Activity, so the context passed in must be one.
 */
package com.example.ganeshringtone.util.Ads_Utils;

import android.app.Activity;
import android.content.Context;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.util.commonFunction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class CustomInterstitialAds {
    Context context;

    public CustomInterstitialAds(Context context) {
        this.context = context;
    }

    /**
     * The callback is called once: true after a loaded ad is shown and closed, false at once when
     * isShow is false or no ad loads. Every caller opens its next screen from it.
     */
    public void loadInterstitialAds(Inter_Callback inter_callback, boolean isShow) {
        try {
            // This false result is given synchronously, before the method returns, while a loaded
            // ad reports only later, when it is closed.
            if (!isShow) {
                inter_callback.Intersitial_adscallback(false);
                return;
            }
            InterstitialAd.load(context, context.getString(R.string.interAds_str), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The dismiss callback is set before show, so closing the ad is what reports
                    // true.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            inter_callback.Intersitial_adscallback(true);
                        }
                    });
                    interstitialAd.show((Activity) context);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    commonFunction.catchLog("Error in CustomInterstitialAds onAdFailedToLoad ", loadAdError.getMessage());
                    // Reporting false here keeps the caller's navigation going when no ad is
                    // available.
                    inter_callback.Intersitial_adscallback(false);
                }
            });
        } catch (Exception e) {
            commonFunction.catchLog("Error in CustomInterstitialAds loadInterstitialAds Function ", e.getMessage());
        }
    }
}
