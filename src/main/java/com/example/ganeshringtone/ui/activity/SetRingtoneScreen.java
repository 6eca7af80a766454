/*
 * Previews one ringtone from a shared list, plays it through the static player held in
 * MainActivity, and lets the user mark it as a favourite, download it or make it the device
 * ringtone. onCreate runs findViewByID first, which picks the item from favorite_items or
 * latest_items and fills ringtoneUrl; mediaPlayer and the download and favourite handlers all read
 * that field afterwards. Playback state is spread over the shared player, isReleased,
 * isplayerProgress and the animation flags, and every handler checks them before touching the
 * player. Setting a ringtone flows from a DownloadManager enqueue to the onComplete receiver, then
 * to checkAndSetRingtone and copyToExternalStorage, which copies the file and installs it as the
 * default ringtone.
 */
package com.example.ganeshringtone.ui.activity;

import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.Services.RingtoneApiClient;
import com.example.ganeshringtone.data.Model.CategorySoundModel;
import com.example.ganeshringtone.util.Ads_Utils.CustomInterstitialAds;
import com.example.ganeshringtone.util.Ads_Utils.CustomNativeAds;
import com.example.ganeshringtone.util.Ads_Utils.Inter_Callback;
import com.example.ganeshringtone.util.commonFunction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Date;

public class SetRingtoneScreen extends AppCompatActivity {

    TextView currentDurationStart;
    TextView currentDurationTotalEnd;
    ProgressBar progressbarRingtone;
    private CustomNativeAds customNativeAds;
    CustomInterstitialAds customInterstitialAds;
    TextView ringtoneName;
    ObjectAnimator anim;
    SeekBar ringtoneSeekbar;
    ImageView img_cd;
    TextView txtTitle;
    Handler handler;
    /**
     * True only while the user's finger is on the seek bar, so the once-a-second runnable does not
     * pull the thumb back to the playing position mid-drag.
     */
    private boolean isSeekingBool = false;
    /**
     * Set once this screen has released the shared player (in onPrepared or onBackPressed); the
     * play button, onStop and the seek runnable all test it so they leave a released player alone.
     */
    private boolean isReleased = false;
    private boolean isFavorite = false;
    /**
     * Index into favorite_items when isFavorite is true, otherwise into latest_items.
     */
    int position;
    ProgressBar setRingtoneProgress;
    RelativeLayout setRingtone_btn;
    RelativeLayout download_btn;
    ImageView ic_play_btn,ic_back,favorite;
    CategorySoundModel.Datum ringtoneItem;
    /**
     * True from player creation until onPrepared has handled the prepared player; onBackPressed
     * uses it to release a player that is still preparing.
     */
    boolean isplayerProgress = false;
    /**
     * Set by animationStop after a pause, so later animationStart calls resume the existing
     * animator instead of building a new one; nothing sets it back to false.
     */
    boolean animationPlay = false;
    /**
     * Id of the most recent enqueue of either kind; the receiver ignores completion broadcasts
     * whose id differs.
     */
    private long downloadId;
    /**
     * Filled by findViewByID; the player, favouriteIndex and both download buttons read these, so
     * they stay null if the list lookup fails.
     */
    String ringtoneUrl, ringtoneDisplayName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ringtone);
        Bundle bundle=new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,"SetRingtoneScreen");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,"SetRingtoneScreen");
        // Logs a screen-view event with this screen's class and name before any view work.
        FirebaseAnalytics.getInstance(SetRingtoneScreen.this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
        // findViewByID must come before mediaPlayer, because it sets the ringtoneUrl that
        // mediaPlayer hands to the player; in the other order no data source would be set.
        findViewByID();
        loadAds();
        mediaPlayer();
        clickListener();
    }

    private void animationStop() {
        try {
            // If animationStart never ran, anim is null and this throws before animationPlay is
            // set, so the flag stays false and the next start builds a fresh animator.
            anim.pause();
            animationPlay = true;
        }catch (Exception e){
            commonFunction.catchLog("Error in SetRingtoneScreen animationStop Function ", e.getMessage());
        }

    }

    private void animationStart() {
        try {
            // After a pause the same animator resumes from its current angle.
            if(animationPlay){
                anim.resume();
            }else{
                // One full turn of the disc image every 3000 ms, repeated until paused; for
                // example after 4500 ms the disc sits at 180 degrees of its second turn.
                anim = ObjectAnimator.ofFloat(img_cd, "rotation", 0f, 360f);
                anim.setDuration(3000);
                anim.setRepeatCount(ObjectAnimator.INFINITE);
                anim.start();
            }
        }catch (Exception e){
            commonFunction.catchLog("Error in SetRingtoneScreen animationStart Function ", e.getMessage());
        }

    }

    private void loadAds() {
        try {
            // The interstitial helper is kept in a field because both the download and
            // set-ringtone buttons route through it.
            customInterstitialAds = new CustomInterstitialAds(this);
            customNativeAds = new CustomNativeAds(this);
            customNativeAds.loadNativeAds(true,true);
        }catch (Exception e){
            commonFunction.catchLog("Error in SetRingtoneScreen loadAds Function ", e.getMessage());
        }

    }

    private void clickListener() {
        try {
            ic_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            ic_play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Taps do nothing when the shared player is missing or this screen has
                        // released it.
                        if (MainActivity.mediaPlayerGanesh != null && !isReleased) {
                            // Playing means pause: icon flips to play and the disc stops;
                            // otherwise the player starts and the icon shows pause.
                            if (MainActivity.mediaPlayerGanesh.isPlaying()) {
                                ic_play_btn.setImageResource(R.drawable.ic_play);
                                MainActivity.mediaPlayerGanesh.pause();
                                animationStop();
                                isReleased = false;
                                img_cd.stopNestedScroll();
                            } else if(MainActivity.mediaPlayerGanesh != null && !isReleased && !MainActivity.mediaPlayerGanesh.isPlaying()){
                                ic_play_btn.setImageResource(R.drawable.ic_pause);
                                animationStart();
                                MainActivity.mediaPlayerGanesh.start();
                                img_cd.stopNestedScroll();
                            }
                        }
                    }catch (Exception e){
                        throw new RuntimeException(e);
                    }
                }
            });

            favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The heart adds or removes this ringtone and saves the whole list, which
                    // CategoryScreen.getLikedItems reads back.
                    try {
                        // Matching is by file path, so an item opened from latest_items is still
                        // found if it was liked earlier.
                        int index = favoriteIndex();
                        if (index >= 0) {
                            RingtoneApiClient.favorite_items.remove(index);
                        } else {
                            RingtoneApiClient.favorite_items.add(ringtoneItem);
                        }
                        // The whole list is serialised to JSON under the key "LikedItems" in the
                        // private preferences file of the same name; apply writes it in the
                        // background.
                        getSharedPreferences("LikedItems", Context.MODE_PRIVATE).edit()
                                .putString("LikedItems", new Gson().toJson(RingtoneApiClient.favorite_items)).apply();
                        // The icon is recomputed from the list, so it always reflects the state
                        // after the add or remove.
                        favoriteIcon();
                    } catch (Exception e) {
                        commonFunction.catchLog("Error in SetRingtoneScreen favorite Function ", e.getMessage());
                    }
                }
            });

            download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enqueue happens inside the ad callback, so it runs only when the helper
                    // calls back, and it runs whatever IsLoaded reports.
                    customInterstitialAds.loadInterstitialAds(new Inter_Callback() {
                        @Override
                        public boolean Intersitial_adscallback(boolean IsLoaded) {
                            Bundle bundle=new Bundle();
                            bundle.putString("view_item","Download Ringtone");
                            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,"PlayRingtoneActivity");
                            FirebaseAnalytics.getInstance(SetRingtoneScreen.this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
                            // Method 1 is a plain download that ends with a toast; no receiver is
                            // registered.
                            downloadRingtone(1,ringtoneUrl,ringtoneDisplayName);
                            return IsLoaded;
                        }

                    }, true);
                }
            });

            setRingtone_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customInterstitialAds.loadInterstitialAds(new Inter_Callback() {
                        @Override
                        public boolean Intersitial_adscallback(boolean IsLoaded) {
                            Bundle bundle=new Bundle();
                            bundle.putString("view_item","Set Ringtone");
                            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,"SetRingtoneActivity");
                            FirebaseAnalytics.getInstance(SetRingtoneScreen.this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
                            // Method 2 shows the spinner, hides the button and registers the
                            // completion receiver that later sets the ringtone.
                            downloadRingtone(2,ringtoneUrl, ringtoneDisplayName);

                            // Runs right after the enqueue on the UI thread, so the spinner goes
                            // away and the button returns before the download finishes;
                            // copyToExternalStorage sets them again when the ringtone is applied.
                            runOnUiThread(() -> {
                                setRingtoneProgress.setVisibility(View.GONE);
                                setRingtone_btn.setVisibility(View.VISIBLE);
                            });
                            return IsLoaded;
                        }

                    }, true);

                }
            });

            ringtoneSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags update the label here; during playback the runnable sets
                    // both the thumb and the label.
                    if (fromUser) {
                        currentDurationStart.setText(formatDuration(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Raising the flag first stops the runnable from moving the thumb while the
                    // user drags.
                    isSeekingBool = true;
                    // Progress is in milliseconds because onPrepared set the maximum to the track
                    // duration, so it can go to seekTo unchanged.
                    MainActivity.mediaPlayerGanesh.seekTo(seekBar.getProgress());
                    ringtoneSeekbar.setProgress(seekBar.getProgress());
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The final position is applied on release, and then the runnable may update
                    // the bar again.
                    isSeekingBool = false;
                    MainActivity.mediaPlayerGanesh.seekTo(seekBar.getProgress());
                    ringtoneSeekbar.setProgress(seekBar.getProgress());
                }
            });
        }catch (Exception e){
            commonFunction.catchLog("Error in SetRingtoneScreen clickListener Function ", e.getMessage());
        }


    }

    private void findViewByID() {

        try {
            // Bumps the shared rate counters each time this screen opens.
            SplashActivity.rateShowCount++; SplashActivity.isShowRate=true;
            // Defaults are position 0 in latest_items when the extras are absent.
            position = getIntent().getIntExtra("position",0);
            isFavorite = getIntent().getBooleanExtra("isFavorite",false);
            ic_back = findViewById(R.id.ic_back);
            ic_play_btn = findViewById(R.id.ic_play_btn);
            download_btn = findViewById(R.id.download_btn);
            setRingtone_btn = findViewById(R.id.setRingtone_btn);
            img_cd = findViewById(R.id.img_cd);
            txtTitle = findViewById(R.id.txtTitle);
            ringtoneName = findViewById(R.id.ringtoneName);
            ringtoneSeekbar = findViewById(R.id.ringtoneSeekbar);
            progressbarRingtone = findViewById(R.id.progressbarRingtone);
            setRingtoneProgress = findViewById(R.id.setRingtoneProgress);
            currentDurationStart = findViewById(R.id.currentDurationStart);
            currentDurationTotalEnd = findViewById(R.id.currentDurationTotalEnd);
            favorite = findViewById(R.id.favorite);
            // An index outside the chosen list throws here and is only printed, leaving
            // ringtoneUrl, ringtoneDisplayName and ringtoneItem null.
            try {
                if(isFavorite){
                    ringtoneUrl = RingtoneApiClient.favorite_items.get(position).getFilePath();
                    ringtoneDisplayName = RingtoneApiClient.favorite_items.get(position).getFileName();
                    ringtoneName.setText(RingtoneApiClient.favorite_items.get(position).getFileName());
                }else{
                    ringtoneUrl = RingtoneApiClient.latest_items.get(position).getFilePath();
                    ringtoneDisplayName = RingtoneApiClient.latest_items.get(position).getFileName();
                    ringtoneName.setText(RingtoneApiClient.latest_items.get(position).getFileName());
                }
                // The item itself is kept so the favourite button can add exactly this object to
                // favorite_items.
                ringtoneItem = (isFavorite ? RingtoneApiClient.favorite_items : RingtoneApiClient.latest_items).get(position);
                favoriteIcon();

            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            commonFunction.catchLog("Error in SetRingtoneScreen findViewByID Function ", e.getMessage());
        }

    }

    /**
     * Favourites are matched by file path, so a ringtone opened from either list is found.
     */
    private int favoriteIndex() {
        // Linear scan that returns the first match, so duplicate paths resolve to the lowest
        // index; an empty list or a null ringtoneUrl gives -1.
        for (int i = 0; i < RingtoneApiClient.favorite_items.size(); i++) {
            if (RingtoneApiClient.favorite_items.get(i).getFilePath().equals(ringtoneUrl)) {
                return i;
            }
        }
        return -1;
    }

    private void favoriteIcon() {
        // The filled heart shows only when the current path is in favorite_items.
        favorite.setImageResource(favoriteIndex() >= 0 ? R.drawable.ic_favorite_fill : R.drawable.ic_favorite);
    }

    private void mediaPlayer() {
        try {
            // A player left by an earlier visit, playing or not, is released before the new one
            // takes its place.
            if (MainActivity.mediaPlayerGanesh != null) {
                // Releasing first frees the old player before the static field is pointed at the
                // new one.
                MainActivity.mediaPlayerGanesh.release();
                MainActivity.mediaPlayerGanesh = null;
            }

            MainActivity.mediaPlayerGanesh = new MediaPlayer();
            // Created here on the main thread, so the seek runnable later runs on the UI thread
            // and can touch views.
            handler = new Handler();
            isplayerProgress = true;
            // The spinner stays up until onPrepared hides it.
            progressbarRingtone.setVisibility(View.VISIBLE);

            if (ringtoneUrl != null && !ringtoneUrl.isEmpty()) {
                MainActivity.mediaPlayerGanesh.setDataSource(ringtoneUrl);
            }

            // On completion the bar and label go back to zero and the icon to play; a later tap on
            // play starts the track from the beginning.
            MainActivity.mediaPlayerGanesh.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ic_play_btn.setImageResource(R.drawable.ic_play);
                    ringtoneSeekbar.setProgress(0);
                    MainActivity.mediaPlayerGanesh.pause();
                    animationStop();
                    currentDurationStart.setText("00:00");
                    isReleased = false;
                }
            });

            MainActivity.mediaPlayerGanesh.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        // Duration is in milliseconds; for example 95500 gives 95 seconds, so 1
                        // minute and 35 seconds, shown as "01:35".
                        int duration = mp.getDuration();
                        long minutes = (duration / 1000) / 60;
                        long seconds = (duration / 1000) % 60;
                        String end = String.format("%02d:%02d", minutes, seconds);
                        currentDurationTotalEnd.setText(end);
                        // Using the raw millisecond duration as the maximum lets seek bar progress
                        // and player position share one unit.
                        ringtoneSeekbar.setMax(duration);

                        // If onBackPressed already released the player, nothing here starts it.
                        if (MainActivity.mediaPlayerGanesh != null && !isReleased) {
                            // A player that is already playing at this point is released and
                            // marked released instead of being started again.
                            if (MainActivity.mediaPlayerGanesh.isPlaying()) {
                                MainActivity.mediaPlayerGanesh.release();
                                MainActivity.mediaPlayerGanesh = null;
                                isReleased = true;
                                progressbarRingtone.setVisibility(View.GONE);
                                animationStart();
                            } else {
                                // Normal path: playback starts, the spinner hides, the disc spins,
                                // the icon shows pause and the once-a-second seek updates begin.
                                MainActivity.mediaPlayerGanesh.start();
                                progressbarRingtone.setVisibility(View.GONE);
                                animationStart();
                                ic_play_btn.setVisibility(View.VISIBLE);
                                ic_play_btn.setImageResource(R.drawable.ic_pause);
                                updateSeekBarGanesh();
                            }
                            // Cleared only when the player was still held, so onBackPressed no
                            // longer treats it as preparing.
                            isplayerProgress = false;
                        }
                    }catch (Exception e){
                        commonFunction.catchLog("Error in SetRingtoneScreen onPrepared Function ", e.getMessage());
                    }


                }
            });

            // Returns at once; onPrepared fires later when the stream is ready, and any setup
            // exception above lands in the catch below.
            MainActivity.mediaPlayerGanesh.prepareAsync();
        } catch (Exception e) {
            commonFunction.catchLog("Error in SetRingtoneScreen mediaPlayer Function ", e.getMessage());
        }
    }

    void downloadRingtone(int downloadMethod, String ringtoneUrl, String ringtoneName) {
        try {
            // A null or empty URL enqueues nothing, shows no toast and registers no receiver.
            if (ringtoneUrl != null && !ringtoneUrl.isEmpty()) {
                Uri uri = Uri.parse(ringtoneUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                        DownloadManager.Request.NETWORK_MOBILE);
                request.setTitle(getResources().getString(R.string.app_name));
                request.setDescription("Data download using." + getResources().getString(R.string.app_name));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // Use the ringtone name for the file name
                String fileName = ringtoneName + ".mp3";

                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + "Ringtones" + "/" + fileName);
                request.setMimeType("audio/*");
                DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                // The returned id is what the receiver compares against, so a newer enqueue
                // replaces the one it waits for.
                downloadId = dm.enqueue(request);

                if (downloadMethod == 2) {
                    setRingtoneProgress.setVisibility(View.VISIBLE);
                    setRingtone_btn.setVisibility(View.GONE);

                    IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    // The receiver stays registered until onDestroy unregisters it.
                    registerReceiver(onComplete, intentFilter);
                } else {
                    Toast.makeText(this, "Downloading Start", Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            commonFunction.catchLog("Error in SetRingtoneScreen downloadRingtone Function ", e.getMessage());
        }

    }

    private BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // -1 is the fallback when the broadcast carries no id, and it never matches an
                // enqueue id.
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                if (downloadId == referenceId) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Cursor c = dm.query(query);

                    // An empty result, such as a download removed before the query, skips straight
                    // to closing the cursor.
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            // The local URI is a file URI, so its path is the on-disk location of
                            // the downloaded file.
                            String localUriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            Uri localUri = Uri.parse(localUriString);
                            String downloadPath = localUri.getPath();
                            Log.d("DownloadPath", "Path: " + downloadPath);
                            checkAndSetRingtone(downloadPath);
                        } else {
                            // A failed download is only logged; the button was already restored
                            // when the ad callback returned.
                            Log.d("DownloadPath", "Download failed");
                        }
                    }
                    c.close();
                }
            }catch (Exception e){
                commonFunction.catchLog("Error in SetRingtoneScreen BroadcastReceiver Receiver ", e.getMessage());
            }

        }
    };

    private void checkAndSetRingtone(String downloadPath) {

        try {
            // Writing the default ringtone needs the user-granted write-settings permission;
            // without it the system page for this package opens and the user must press the button
            // again after granting it.
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);

                Toast.makeText(this, "Please grant permission in settings", Toast.LENGTH_SHORT).show();
                setRingtoneProgress.setVisibility(View.GONE);
                setRingtone_btn.setVisibility(View.VISIBLE);
            } else {
                File file = new File(downloadPath);
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                try {
                    // Exceptions other than IOException from the copy are only logged here, and
                    // the ringtone is not set.
                    copyToExternalStorage(file.getAbsolutePath());
                } catch (Exception e) {
                    Log.e("~ ERRRO ~", String.valueOf(e.getMessage()));
                }
            }
        }catch (Exception e){
            commonFunction.catchLog("Error in SetRingtoneScreen checkAndSetRingtone Function ", e.getMessage());
        }

    }


    private File copyToExternalStorage(String fileUtilPath) {
        File filePath = null;
        try {
            // The copy goes to the top level of public Downloads, beside the Ringtones folder that
            // the download wrote to.
            File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!downloadsDirectory.exists()) {
                downloadsDirectory.mkdirs();
            }
            // The epoch-milliseconds suffix gives every set action a new file, for example
            // Ringtone_1700000000000.mp3.
            filePath = new File(downloadsDirectory, "Ringtone_" + new Date().getTime() + ".mp3");
            copyFile(new File(fileUtilPath), filePath);
            // Only reached after copyFile succeeds, so a failed copy never changes the default
            // ringtone.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, Uri.fromFile(filePath));
            Toast.makeText(this, "Ringtone set successfully", Toast.LENGTH_SHORT).show();
            setRingtoneProgress.setVisibility(View.GONE);
            setRingtone_btn.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the button comes back and null is returned.
            setRingtoneProgress.setVisibility(View.GONE);
            setRingtone_btn.setVisibility(View.VISIBLE);
            commonFunction.catchLog("Error in SetRingtoneScreen copyToExternalStorage Function ", e.getMessage());
            return null;
        }
        return filePath;
    }

    private void copyFile(File src, File dst) throws IOException {
        try {
            // java.nio.file.Files needs API 26. Below that, and on any failure to copy, the
            // caller gets an IOException, so it does not set the ringtone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                throw new IOException("Copying needs API 26");
            }
            try (InputStream in = Files.newInputStream(src.toPath());
                 OutputStream out = Files.newOutputStream(dst.toPath())) {
                // Copies in 1 KB chunks until read returns -1; try-with-resources closes both
                // streams even when a write fails.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        }catch (Exception e){
            commonFunction.catchLog("Error in SetRingtoneScreen copyFile Function ", e.getMessage());
            // Rethrowing after logging lets copyToExternalStorage restore the button and skip
            // setting the ringtone.
            throw e;
        }
    }


    /**
     * The runnable re-posts itself every 1000 ms whether or not audio is playing. It keeps running
     * through pauses and picks up the position again on resume, until onDestroy removes it.
     */
    private void updateSeekBarGanesh() {
        try{
            Runnable updateSeekBarRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The bar moves only while the player is held, not released, not being
                        // dragged and actually playing.
                        if (MainActivity.mediaPlayerGanesh != null && !isReleased && !isSeekingBool && MainActivity.mediaPlayerGanesh.isPlaying()) {
                            // For example at 61234 ms the thumb is placed at 61234 and the label
                            // reads "01:01".
                            int currentPosition = MainActivity.mediaPlayerGanesh.getCurrentPosition();
                            ringtoneSeekbar.setProgress(currentPosition);
                            currentDurationStart.setText(formatDuration(currentPosition));
                        }
                        // Re-posting sits inside the try, so an exception raised above it ends the
                        // loop, because nothing posts the runnable again.
                        handler.postDelayed(this, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first tick comes one second after playback starts.
            handler.postDelayed(updateSeekBarRunnable, 1000);
        }catch (Exception e){
            commonFunction.catchLog("Error in SetRingtoneScreen updateSeekBarGanesh Function ", e.getMessage());
        }

    }

    private String formatDuration(int milliseconds) {
        // Integer division drops the leftover milliseconds: 125999 ms gives 125 seconds, so
        // "02:05"; minutes are not wrapped, so 3600000 ms shows "60:00".
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the player cleanup below
        // runs.
        super.onBackPressed();

        try{
            // A player still preparing is released and marked released so no later step starts it;
            // the static field keeps the released object.
            if (isplayerProgress && MainActivity.mediaPlayerGanesh != null) {
                MainActivity.mediaPlayerGanesh.release();
                animationStart();
                isReleased = true;
            }
            // A playing player is paused and the controls reset to the paused look.
            if (MainActivity.mediaPlayerGanesh != null && !isReleased && MainActivity.mediaPlayerGanesh.isPlaying()) {
                MainActivity.mediaPlayerGanesh.pause();
                animationStop();
                progressbarRingtone.setVisibility(View.GONE);
                ic_play_btn.setVisibility(View.VISIBLE);
                ic_play_btn.setImageResource(R.drawable.ic_play);
            }
        }catch (Exception e){
            commonFunction.catchLog("Error in SetRingtoneScreen onBackPressed Function ", e.getMessage());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Playback pauses whenever the screen leaves the foreground; tapping play afterwards
        // resumes from the same position.
        if (MainActivity.mediaPlayerGanesh != null && !isReleased && MainActivity.mediaPlayerGanesh.isPlaying()) {
            MainActivity.mediaPlayerGanesh.pause();
            animationStop();
            progressbarRingtone.setVisibility(View.GONE);
            ic_play_btn.setVisibility(View.VISIBLE);
            ic_play_btn.setImageResource(R.drawable.ic_play);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears every pending runnable on this handler, which ends the seek-bar loop.
            handler.removeCallbacksAndMessages(null);
            // If the set-ringtone button was never used the receiver was never registered, and
            // unregisterReceiver throws an IllegalArgumentException that is caught and logged; a
            // download finishing after this point no longer sets the ringtone.
            unregisterReceiver(onComplete);
        } catch (Exception e) {
            commonFunction.catchLog("Error in SetRingtoneScreen onDestroy Function ", e.getMessage());
        }
    }
}
