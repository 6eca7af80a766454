/*
 * Builds a standard-size banner AdView for the given activity and loads it into that activity's
 * banner container.
 */
package com.example.ganeshringtone.util.Ads_Utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.ui.activity.SplashActivity;
import com.example.ganeshringtone.util.commonFunction;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAds {
    Activity activity;

    public BannerAds(Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts a banner with the ad config's banner id into banner_container, and hides the container
     * when no banner loads.
     */
    public void loadBannerAds() {
        try {
            // The activity's layout must already hold banner_container; otherwise the lookup
            // returns null, and the exception that follows is caught and logged below.
            FrameLayout bannerContainer = activity.findViewById(R.id.banner_container);
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(SplashActivity.adConfig.getBanner_id());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    bannerContainer.setVisibility(View.GONE);
                }
            });
            // Clearing first means a second call replaces the banner instead of adding another
            // beside it.
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
            // The request starts only after the view is attached; only a failure changes
            // visibility, through the listener above.
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            commonFunction.catchLog("Error in BannerAds loadBannerAds Function ", e.getMessage());
        }
    }
}
