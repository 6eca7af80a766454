package com.example.ganeshringtone.util.Ads_Utils.AdsApi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    /**
     * The server's address: the system property "ringtone.api" when it is set, else the app's own
     * server.
     */
    public static String getBaseUrl() {
        return System.getProperty("ringtone.api", "https://ringtone.example/api/");
    }

    /**
     * Replies reach the callbacks on the main thread, since they update views. Retrofit does this
     * by itself only where it detects Android's VM, so it is set here for every host.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit;
    }
}
