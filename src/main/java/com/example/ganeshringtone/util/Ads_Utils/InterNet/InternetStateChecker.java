/*
 * Watches connectivity for one activity. Builder.build is the only way to create an instance, and
 * the constructor registers a receiver for connectivity changes, then runs a first check. Each
 * check shows a non-cancelable dialog while offline and dismisses it once online. isConnected is
 * also called on its own, by SplashActivity.
 */
package com.example.ganeshringtone.util.Ads_Utils.InterNet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.util.commonFunction;

/**
 * Shows a no-internet dialog over the activity while it is offline and closes it when the
 * connection is back.
 */
public class InternetStateChecker {
    Activity activity;
    AlertDialog dialog;

    private InternetStateChecker(Activity activity) {
        this.activity = activity;
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkInternet();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The first check covers an activity that is already offline before any broadcast arrives.
        checkInternet();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private void checkInternet() {
        try {
            if (isConnected(activity)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (dialog == null || !dialog.isShowing()) {
                dialog = new AlertDialog.Builder(activity)
                        .setView(R.layout.no_internet_dialog)
                        .setCancelable(false)
                        .create();
                dialog.show();
            }
        } catch (Exception e) {
            commonFunction.catchLog("Error in InternetStateChecker checkInternet Function ", e.getMessage());
        }
    }

    public static class Builder {
        Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public InternetStateChecker build() {
            return new InternetStateChecker(activity);
        }
    }
}
