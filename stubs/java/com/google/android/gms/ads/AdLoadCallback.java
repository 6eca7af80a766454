// Stand-in for Google AdMob (Google Mobile Ads SDK), which cannot be had here: only the members this
// app calls. No ad is ever filled: every load reports "No fill" on the main thread.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
