/*
 * Requests one native ad and places it in the activity's fl_adplaceholder, setting that
 * container's visibility from the result.
 */
package com.example.ganeshringtone.util.Ads_Utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.util.commonFunction;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

public class CustomNativeAds {
    Activity activity;

    public CustomNativeAds(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills the screen's ad container (fl_adplaceholder) with a native ad. Without showAds the
     * container is hidden; when no ad loads it is hidden if hideWhenEmpty is set.
     */
    public void loadNativeAds(boolean showAds, boolean hideWhenEmpty) {
        try {
            FrameLayout adContainer = activity.findViewById(R.id.fl_adplaceholder);
            // Returning here skips the ad request entirely.
            if (!showAds) {
                adContainer.setVisibility(View.GONE);
                return;
            }
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.nativeAds_str))
                    .forNativeAd(nativeAd -> {
                        // Each loaded ad gets a fresh NativeAdView; removeAllViews below drops any
                        // earlier ad, so the container holds only one.
                        NativeAdView adView = new NativeAdView(activity);
                        adView.setNativeAd(nativeAd);
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        // Setting VISIBLE undoes a GONE left on the same container by an earlier
                        // failed load.
                        adContainer.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // With hideWhenEmpty false, a failure leaves the container as it was,
                            // showing whatever it already held.
                            if (hideWhenEmpty) {
                                adContainer.setVisibility(View.GONE);
                            }
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            commonFunction.catchLog("Error in CustomNativeAds loadNativeAds Function ", e.getMessage());
        }
    }
}
