package com.example.ganeshringtone.util.Ads_Utils;

public interface Inter_Callback {
    /**
     * Called once per load: true after a shown ad closes, false when no ad was shown.
     */
    boolean Intersitial_adscallback(boolean adsShow);
}
