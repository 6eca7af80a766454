/*
 * Decides the first screen at launch. Offline, it opens NoInterNetActivity at once; online, it
 * asks the server for the ad config and, when either a reply or an error arrives, replaces itself
 * with CategoryScreen. The static fields outlive this activity: BannerAds reads adConfig from
 * here, and the tests reset all four before each run.
 */
package com.example.ganeshringtone.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.Services.RingtoneApiClient;
import com.example.ganeshringtone.data.Model.AdConfigModel;
import com.example.ganeshringtone.util.Ads_Utils.AdsApi.ApiClient;
import com.example.ganeshringtone.util.Ads_Utils.InterNet.InternetStateChecker;
import com.example.ganeshringtone.util.commonFunction;
import com.google.gson.Gson;

/**
 * The launcher. Offline it opens NoInterNetActivity; online it loads the ad config from the
 * server and opens CategoryScreen, with the defaults (no banner) if the request fails.
 */
public class SplashActivity extends AppCompatActivity {
    public static boolean isShow = false;
    public static boolean isShowRate = false;
    public static int rateShowCount = 0;
    /**
     * Starts empty, so every getter returns null until a config reply is parsed; a failed request
     * leaves it that way.
     */
    public static AdConfigModel adConfig = new AdConfigModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            if (InternetStateChecker.isConnected(this)) {
                loadAdConfig();
            } else {
                startActivity(new Intent(SplashActivity.this, NoInterNetActivity.class));
                // finish takes the splash off the back stack, so back from the next screen does
                // not return here.
                finish();
            }
        } catch (Exception e) {
            commonFunction.catchLog("Error in SplashActivity onCreate Function ", e.getMessage());
        }
    }

    private void loadAdConfig() {
        // The base URL is read on every call, so a changed "ringtone.api" property takes effect on
        // the next launch; "config" is appended to that base.
        RingtoneApiClient.makeJsonRequest(this, ApiClient.getBaseUrl() + "config", new RingtoneApiClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                adConfig = new Gson().fromJson(response, AdConfigModel.class);
                // Both outcomes end in nextScreen, so a slow or failing server only delays
                // CategoryScreen and never blocks it.
                nextScreen();
            }

            @Override
            public void onError(String error) {
                commonFunction.catchLog("Error in SplashActivity loadAdConfig Function ", error);
                nextScreen();
            }
        });
    }

    private void nextScreen() {
        startActivity(new Intent(SplashActivity.this, CategoryScreen.class));
        finish();
    }
}
