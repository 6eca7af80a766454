package com.example.ganeshringtone.data.Model;

/**
 * The ad config that SplashActivity loads from the server. A field missing from the reply stays
 * null, and MainActivity then shows no banner.
 */
public class AdConfigModel {
    Boolean bannerad_showing;
    String banner_id;

    public Boolean getBannerad_showing() {
        return bannerad_showing;
    }

    public String getBanner_id() {
        return banner_id;
    }
}
