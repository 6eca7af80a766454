/*
 * Home screen where the user picks one of four ringtone categories and moves on to MainActivity
 * with that choice. onCreate logs a screen view, binds views, starts native ads, sets up the
 * toolbar and notification permission, subscribes to a messaging topic, loads liked items into
 * RingtoneApiClient.favorite_items and finally wires the buttons. Each category tap logs an
 * analytics event and opens MainActivity once the interstitial ad flow calls back. The back key
 * opens an exit confirmation, and the toolbar menu offers the privacy page, sharing and favorites.
 */
package com.example.ganeshringtone.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.Services.RingtoneApiClient;
import com.example.ganeshringtone.data.Model.CategorySoundModel;
import com.example.ganeshringtone.util.Ads_Utils.CustomInterstitialAds;
import com.example.ganeshringtone.util.Ads_Utils.CustomNativeAds;
import com.example.ganeshringtone.util.Ads_Utils.Inter_Callback;
import com.example.ganeshringtone.util.MyApplication;
import com.example.ganeshringtone.util.commonFunction;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

public class CategoryScreen extends AppCompatActivity implements View.OnClickListener {
    CustomNativeAds customNativeAds;
    CustomInterstitialAds customInterstitialAds;
    RelativeLayout btn_popular, btn_trending, btn_new, btn_Play;
    TextView txtTitle;
    ImageView ic_back;
    Toolbar toolbar;
    /**
     * Exit dialog from the latest back press; the No button cancels whichever dialog this holds.
     */
    AlertDialog dialog;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_screen);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Category Activity");
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Category Activity");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);


        // Must run first: commonCode and clickListener use the view fields it sets, and a missing
        // view surfaces there as a caught NullPointerException.
        findViewByID();
        loadAds();
        commonCode();
        firebaseNotification();
        // Runs on each creation of this screen, before the menu can open FavoriteScreen, which
        // displays the list it fills.
        getLikedItems();
        clickListener();

    }

    private void clickListener() {

        try {
            btn_popular.setOnClickListener(this);
            btn_trending.setOnClickListener(this);
            btn_new.setOnClickListener(this);
            btn_Play.setOnClickListener(this);
        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen clickListener Function ", e.getMessage());
        }

    }

    private void firebaseNotification() {
        try {
            // The outcome is only logged; a failed subscription is not retried here.
            FirebaseMessaging.getInstance().subscribeToTopic("GaneshRingtone")
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            String msg = "Subscribed";
                            if (!task.isSuccessful()) {
                                msg = "Subscribe failed";
                            }
                            Log.d("FadeMove", msg);
                        }
                    });
        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen firebaseNotification Function ", e.getMessage());
        }

    }

    private void commonCode() {
        try {
            toolbar.setTitle("Ganesha Ringtone");
            toolbar.setTitleTextAppearance(this, R.style.ToolbarFontStyle);
            setSupportActionBar(toolbar);
            // The first hex pair is the alpha byte, here zero, so the toolbar background is fully
            // transparent.
            toolbar.setBackgroundColor(Color.parseColor("#002E2E2E"));

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_DENIED) {
                // Request the permission if it's needed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            1);
                }

            }
        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen commonCode Function ", e.getMessage());
        }
    }

    private void loadAds() {
        try {
            customNativeAds = new CustomNativeAds(this);
            // Created only here; loadActivity depends on it for every category tap.
            customInterstitialAds = new CustomInterstitialAds(this);
            customNativeAds.loadNativeAds(true, true);
        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen loadAds Function ", e.getMessage());
        }
    }


    private void findViewByID() {
        try {

            btn_popular = findViewById(R.id.btn_popular);
            btn_trending = findViewById(R.id.btn_trending);
            btn_new = findViewById(R.id.btn_new);
            btn_Play = findViewById(R.id.btn_Play);
            ic_back = findViewById(R.id.ic_back);
            txtTitle = findViewById(R.id.txtTitle);
            toolbar = findViewById(R.id.toolbar);
        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen findViewByID Function ", e.getMessage());
        }
    }

    /**
     * Wraps the stored LikedItems string as the data member of a small JSON object and lets Gson
     * map it, so the stored value must be JSON that fits getData's list type. A parse error is
     * caught and logged, leaving favorite_items as it was, as does a missing data member.
     */
    public void getLikedItems() {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("LikedItems", Context.MODE_PRIVATE);

            String json = "{\"status\": \"success\", \"data\" :" + sharedPreferences.getString("LikedItems", "") + "}";

            Gson gson = new Gson();

            CategorySoundModel categorySoundModel = gson.fromJson(json, CategorySoundModel.class);


            if (categorySoundModel.getData() != null) {
                // Clearing and refilling keeps the same list object that FavoriteScreen hands to
                // its adapter.
                RingtoneApiClient.favorite_items.clear();
                RingtoneApiClient.favorite_items.addAll(categorySoundModel.getData());
            }
        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen getLikedItems Function ", e.getMessage());
        }
    }

    /**
     * Does not call super, so the back key never closes the screen by itself; only the Yes button
     * does.
     */
    @Override
    public void onBackPressed() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertLayoutExit = inflater.inflate(R.layout.exit_dialog, null);
            builder.setView(alertLayoutExit);
            // Back and outside taps cannot dismiss it, leaving No and Yes as the only ways out.
            builder.setCancelable(false);

            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            TextView btnNo = alertLayoutExit.findViewById(R.id.btnNo);
            TextView btnYes = alertLayoutExit.findViewById(R.id.btnYes);

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets two MyApplication statics before closing, since statics outlive the
                    // activities that change them.
                    MyApplication.chekOpen = 2;
                    MyApplication.spl_call = 0;
                    // finishAffinity also finishes the activities below this one in the task that
                    // share its affinity, not just this screen.
                    finishAffinity();
                    finish();


                }
            });
        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen onBackPressed Function ", e.getMessage());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.top_menu, menu);

        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen onCreateOptionsMenu Function ", e.getMessage());
        }
        // Returns true even after a failed inflate, so the menu is still displayed.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == R.id.ic_privacy) {
                // startActivity throws ActivityNotFoundException when no app can open the link;
                // this inner catch keeps that case to a stack trace.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy/"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.ic_share) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the store listing address built from this app's package name,
                // offered through a chooser each time.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                startActivity(shareIntent);
            } else if (id == R.id.ic_favorites) {
                startActivity(new Intent(this, FavoriteScreen.class));
            }

        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen onOptionsItemSelected Function ", e.getMessage());
        }
        // Ids other than the three handled reach here unchanged as well.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        try {
            // Buttons map to the number passed on as the type extra: popular 1, trending 2, new 3,
            // play 4. Each branch logs a SCREEN_VIEW event with its own view_item and clears
            // SplashActivity.isShowRate before navigating.
            if (v.getId() == R.id.btn_Play) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Category Activity");
                params.putString("view_item", "View Play");
                FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
                SplashActivity.isShowRate = false;
                loadActivity("Play Ringtones", 4);
            } else if (v.getId() == R.id.btn_new) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Category Activity");
                params.putString("view_item", "View New");
                FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
                SplashActivity.isShowRate = false;
                loadActivity("New Ringtones", 3);
            } else if (v.getId() == R.id.btn_trending) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Category Activity");
                params.putString("view_item", "View Trending");
                FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
                SplashActivity.isShowRate = false;
                loadActivity("Trending Ringtones", 2);
            } else if (v.getId() == R.id.btn_popular) {
                Bundle params = new Bundle();
                SplashActivity.isShowRate = false;
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Category Activity");
                params.putString("view_item", "View Popular");
                FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
                loadActivity("Popular Ringtones", 1);
            }
        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen onClick Event ", e.getMessage());
        }
    }

    private void loadActivity(String title, int slug) {
        try {
            // MainActivity starts only inside this callback, so navigation waits for the ad flow
            // to report back and happens whether or not an ad was shown; the flag is returned
            // unchanged.
            customInterstitialAds.loadInterstitialAds(new Inter_Callback() {
                @Override
                public boolean Intersitial_adscallback(boolean adsShow) {
                    Intent intent = new Intent(CategoryScreen.this, MainActivity.class);
                    // The title travels as the category extra and the number as type.
                    intent.putExtra("category", title);
                    intent.putExtra("type", slug);
                    startActivity(intent);
                    return adsShow;
                }
            }, true);
        } catch (Exception e) {
            commonFunction.catchLog("Error in CategoryScreen loadActivity Function ", e.getMessage());
        }
    }
}
