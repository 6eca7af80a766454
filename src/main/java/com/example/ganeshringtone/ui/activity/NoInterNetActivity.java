/*
 * Keeps the user on a retry screen while offline. onCreate logs a screen-view event and checks the
 * active network. When the network is connected and available, it opens SplashActivity and
 * finishes; otherwise the retry button hides the layout, waits 200 ms and checks again.
 */
package com.example.ganeshringtone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ganeshringtone.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class NoInterNetActivity extends AppCompatActivity {
    TextView retry_btn;
    RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_inter_net);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, NoInterNetActivity.class.getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, NoInterNetActivity.class.getSimpleName());   // same as screen_class
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        retry_btn = findViewById(R.id.retry_btn);
        layout = findViewById(R.id.layout);
        CheckInternet();
    }

    /**
     * Left empty so that the back key can't leave this screen; only a successful network check
     * moves on.
     */
    @Override
    public void onBackPressed() {

    }

    private void CheckInternet() {
        // The layout is made visible at the start of every check, so it reappears after a failed
        // retry has hidden it.
        layout.setVisibility(View.VISIBLE);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null test before
        // isConnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            layout.setVisibility(View.GONE);
            Intent intent = new Intent(NoInterNetActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Each failed check sets the listener again on the same button. The 200 ms delay keeps
            // the layout hidden briefly, so a tap shows visible feedback before the result
            // appears.
            retry_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.setVisibility(View.GONE);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CheckInternet();
                        }
                    }, 200);


                }
            });
        }


    }


}
