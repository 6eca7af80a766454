/*
 * Shows one category of ringtones. onCreate logs a screen-view analytics event and reads the title
 * and a numeric type from the launching intent. It then sets up the views, banner ads and back
 * button, and asks RingtoneApiClient for the list that matches the type, filling a one-column
 * RecyclerView from the callback. Sound taps come back through onSoundClick, which plays audio via
 * AudioPlayer and rebinds the list when playback ends. onResume may offer a rating dialog, and a
 * stored "RatCounter" value plus SplashActivity's static flags decide whether it appears.
 */
package com.example.ganeshringtone.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.Services.RingtoneApiClient;
import com.example.ganeshringtone.ui.adapter.homeAdapter;
import com.example.ganeshringtone.util.Ads_Utils.BannerAds;
import com.example.ganeshringtone.util.Ads_Utils.InterNet.InternetStateChecker;
import com.example.ganeshringtone.util.AppSharedPreferences;
import com.example.ganeshringtone.util.AudioPlayer;
import com.example.ganeshringtone.util.OnAudioClickListener;
import com.example.ganeshringtone.util.commonFunction;
import com.google.android.exoplayer2.Player;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements OnAudioClickListener so that homeAdapter rows can hand sound taps back to this
 * activity's onSoundClick.
 */
public class MainActivity extends AppCompatActivity implements OnAudioClickListener {
    RecyclerView ic_RecyclerView;
    ImageView ic_back;
    public homeAdapter adapter;
    TextView txtTitle;
    ProgressBar process;

    String categoryName;
    /**
     * Passed to each homeAdapter built in ringtoneApiCall, alongside the fetched items.
     */
    ArrayList duration_list = new ArrayList();
    public static MediaPlayer mediaPlayerGanesh;

    /**
     * Set by the rating bar listener: true for ratings above 3, which makes the rate button open
     * the store instead of an email app.
     */
    boolean rating_bool = false;
    /**
     * Copy of the stored "RatCounter" value, refreshed in findViewByID and onResume. Once any rate
     * or feedback action stores 3, onResume stops offering the dialog.
     */
    private int rate_Counter;
    /**
     * Request codes sent with the store and email intents to startActivityForResult.
     */
    private int PLAY_STORE_REQUEST_CODE = 100;
    private int EMAIL_REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The screen-view event uses this class's simple name for both the class and the name
        // parameter.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, MainActivity.class.getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, MainActivity.class.getSimpleName());   // same as screen_class
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        // categoryName is only shown as the title. type falls back to 1 when the extra is missing,
        // so the first category is loaded by default.
        categoryName = getIntent().getStringExtra("category");
        int type = getIntent().getIntExtra("type", 1);
        new InternetStateChecker.Builder(MainActivity.this).build();

        // findViewByID has to run first, because clickListener, commonCode and the loadCategory
        // callback all use the views it assigns.
        findViewByID();
        loadAds();
        clickListener();
        commonCode();
        ringtoneApiCall(type);

    }

    private void clickListener() {
        try {
            // The toolbar back icon simply triggers the same behaviour as the system back key.
            ic_back.setOnClickListener(view -> {
                onBackPressed();
            });
        } catch (Exception E) {
            commonFunction.catchLog("Error in MainActivity clickListener Function ", E.getMessage());
        }
    }

    private void commonCode() {
        try {
            txtTitle.setText(categoryName);
        } catch (Exception E) {
            commonFunction.catchLog("Error in MainActivity commonCode Function ", E.getMessage());
        }
    }

    /**
     * Builds the rating popup. SplashActivity.isShow works as a shared guard: it is set true when
     * a dialog is shown and cleared when the cancel or rate button dismisses it, so a second
     * dialog is not shown while one is open.
     */
    private void ratingDialog() {
        try {
            AlertDialog.Builder rtDialog = new AlertDialog.Builder(this);
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = li.inflate(R.layout.rating_popup, null);

            rtDialog.setView(view);
            // Back presses and outside taps can't close the dialog, so isShow is reset only
            // through the cancel and rate buttons.
            rtDialog.setCancelable(false);

            AlertDialog dialog = rtDialog.create();

            RatingBar ratingBar = view.findViewById(R.id.ratingBar);
            TextView txtRate = view.findViewById(R.id.txtRate);
            ImageView ic_emoji = view.findViewById(R.id.ic_emoji);
            ImageView cancelIcon = view.findViewById(R.id.ic_cancel);
            RelativeLayout btnRate = view.findViewById(R.id.btn_rate);

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                    // Ratings 4 and 5 lead to the store, and 3 or less to feedback. If the bar
                    // allows half steps, 3.5 counts as "Rate" because 3.5 > 3, yet it matches none
                    // of the exact checks below, so the emoji is hidden.
                    if (rating > 3) {
                        txtRate.setText("Rate");
                        rating_bool = true;

                    } else {

                        txtRate.setText("Send Us a Feedback");
                        rating_bool = false;

                    }

                    // Exact float comparisons pick one of five emoji drawables. Any other value,
                    // including 0, hides the emoji.
                    if (rating == 1) {
                        ic_emoji.setVisibility(View.VISIBLE);
                        ic_emoji.setImageResource(R.drawable.em_1);

                    } else if (rating == 2) {
                        ic_emoji.setVisibility(View.VISIBLE);
                        ic_emoji.setImageResource(R.drawable.em_2);

                    } else if (rating == 3) {
                        ic_emoji.setVisibility(View.VISIBLE);
                        ic_emoji.setImageResource(R.drawable.em_3);

                    } else if (rating == 4) {
                        ic_emoji.setVisibility(View.VISIBLE);
                        ic_emoji.setImageResource(R.drawable.em_4);

                    } else if (rating == 5) {
                        ic_emoji.setVisibility(View.VISIBLE);
                        ic_emoji.setImageResource(R.drawable.em_5);
                    } else {
                        ic_emoji.setVisibility(View.INVISIBLE);

                    }
                }

            });

            cancelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is shown only after isShow is set true, so this normally closes
                    // it and frees the guard for the next dialog.
                    if (SplashActivity.isShow) {
                        SplashActivity.isShow = false;
                        dialog.dismiss();
                    }
                }
            });

            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Every path below stores 3 under "RatCounter", which stops onResume from
                    // offering the dialog again.
                    if (rating_bool) {
                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // The market: scheme opens the store app. If no activity handles it,
                            // the catch opens the same page over https in a browser.
                            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)), PLAY_STORE_REQUEST_CODE);
                            AppSharedPreferences.saveIntData(MainActivity.this, 3, "RatCounter");

                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            AppSharedPreferences.saveIntData(MainActivity.this, 3, "RatCounter");

                        }

                    } else {
                        // The inner catch passes failures of startActivityForResult on, so the
                        // ACTION_SEND fallback below runs when no app handles mailto links.
                        try {
                            // ACTION_SENDTO with a mailto: URI limits the choice to email apps,
                            // with the address taken from a string resource.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:" + getString(R.string.contact_email)));
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Issue in parsing");
                            try {
                                startActivityForResult(emailIntent, EMAIL_REQUEST_CODE);
                                AppSharedPreferences.saveIntData(MainActivity.this, 3, "RatCounter");
                            } catch (Exception e) {
                                throw e;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // The fallback ACTION_SEND intent with the message/rfc822 type is
                            // shown through a chooser only if some activity resolves it. The
                            // counter is stored even when none does.
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_email)});
                            emailIntent.setType("message/rfc822");
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Issue in parsing");
                            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
                            }

                            AppSharedPreferences.saveIntData(MainActivity.this, 3, "RatCounter");
                        }
                    }

                    // After either action, the dialog is closed and the guard is released.
                    if (SplashActivity.isShow) {
                        SplashActivity.isShow = false;
                        dialog.dismiss();
                    }

                }
            });
            // The dialog is shown only when no other rating dialog has claimed the guard. The
            // transparent window background lets the popup layout draw its own shape.
            if (!SplashActivity.isShow) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                SplashActivity.isShow = true;
            }
        } catch (Exception e) {
            commonFunction.catchLog("Error in MainActivity ratingDialog Function ", e.getMessage());
        }
    }

    private void loadAds() {
        // getBannerad_showing() is tested for null before it is used as a boolean, because
        // unboxing a null would throw. The banner loads only when showing is enabled and a banner
        // id is set.
        if (SplashActivity.adConfig.getBannerad_showing() != null && (SplashActivity.adConfig.getBannerad_showing() && SplashActivity.adConfig.getBanner_id() != null)) {
            new BannerAds(MainActivity.this).loadBannerAds();

        }
    }

    private void findViewByID() {
        try {
            process = findViewById(R.id.prog);
            ic_back = findViewById(R.id.ic_back);
            txtTitle = findViewById(R.id.txtTitle);
            ic_RecyclerView = findViewById(R.id.ivRecyclerview);
            // Reads the stored rating counter at start-up. onResume reads it again before deciding
            // on the dialog.
            rate_Counter = AppSharedPreferences.getIntData(MainActivity.this, "RatCounter");

        } catch (Exception E) {
            commonFunction.catchLog("Error in MainActivity findViewByID Function ", E.getMessage());
        }

    }

    /**
     * Each type passes its own number to loadCategory: 1→16, 2→17, 3→18, 4→19. Every callback builds
     * the adapter from the static RingtoneApiClient.latest_items.
     */
    private void ringtoneApiCall(int type) {
        try {
            // Types outside 1 to 4 match no branch, so no request is made and the RecyclerView
            // gets no adapter.
            if (type == 1) {
                new RingtoneApiClient().loadCategory(MainActivity.this, 16, replied -> {
                    // In the callback, a GridLayoutManager with span 1 lays the items out as a
                    // single column. This activity is then registered so that row sound taps reach
                    // onSoundClick.
                    ic_RecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                    adapter = new homeAdapter(MainActivity.this, RingtoneApiClient.latest_items, duration_list, false);
                    ic_RecyclerView.setAdapter(adapter);
                    adapter.setOnAudioClickListener(MainActivity.this);
                    return true;
                });
            } else if (type == 2) {
                new RingtoneApiClient().loadCategory(MainActivity.this, 17, replied -> {
                    ic_RecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                    adapter = new homeAdapter(MainActivity.this, RingtoneApiClient.latest_items, duration_list, false);
                    ic_RecyclerView.setAdapter(adapter);
                    adapter.setOnAudioClickListener(MainActivity.this);
                    return true;
                });
            } else if (type == 3) {
                new RingtoneApiClient().loadCategory(MainActivity.this, 18, replied -> {
                    ic_RecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                    adapter = new homeAdapter(MainActivity.this, RingtoneApiClient.latest_items, duration_list, false);
                    ic_RecyclerView.setAdapter(adapter);
                    adapter.setOnAudioClickListener(MainActivity.this);
                    return true;
                });
            } else if (type == 4) {
                new RingtoneApiClient().loadCategory(MainActivity.this, 19, replied -> {
                    ic_RecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                    adapter = new homeAdapter(MainActivity.this, RingtoneApiClient.latest_items, duration_list, false);
                    ic_RecyclerView.setAdapter(adapter);
                    adapter.setOnAudioClickListener(MainActivity.this);
                    return true;
                });
            }
        } catch (Exception E) {
            commonFunction.catchLog("Error in MainActivity ringtoneApiCall Function ", E.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            rate_Counter = AppSharedPreferences.getIntData(MainActivity.this, "RatCounter");
            // The dialog is offered when SplashActivity.rateShowCount is even, the counter is not
            // 3 and isShowRate is set. For example, counts 0, 2 and 4 pass while 1 and 3 do not.
            // The count is reset to 0 before showing.
            if (SplashActivity.rateShowCount % 2 == 0 && rate_Counter != 3 && SplashActivity.isShowRate) {
                SplashActivity.rateShowCount = 0;
                ratingDialog();

            }
        } catch (Exception E) {
            commonFunction.catchLog("Error in MainActivity onResume Function ", E.getMessage());
        }


    }

    @Override
    public void onSoundClick(String audioFileName, int position, ProgressBar progressBar, ImageView ic_sound) {
        try {
            // startAudio may throw IOException, which the outer catch logs. The listener is then
            // added to AudioPlayer's static simpleExoPlayer, so that player must exist once
            // startAudio returns.
            AudioPlayer.startAudio(MainActivity.this, audioFileName, progressBar, ic_sound);
            AudioPlayer.simpleExoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(@Player.State int state) {
                    // When playback ends, the player is stopped if it still reports playing. The
                    // same adapter is then set again and notified, so every row is rebound and
                    // redrawn from adapter data.
                    if (state == Player.STATE_ENDED) {
                        try {
                            if(AudioPlayer.simpleExoPlayer.isPlaying())
                            {
                                AudioPlayer.simpleExoPlayer.stop();
                            }
                            ic_RecyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (Exception E) {
                            commonFunction.catchLog("Error in MainActivity onSoundClick Function ", E.getMessage());
                            Log.e("Error : ", String.valueOf(E.getMessage()));
                        }
                    }
                }
            });

        } catch (IOException E) {
            commonFunction.catchLog("Error in MainActivity onSoundClick Function ", E.getMessage());
        }

    }

}
