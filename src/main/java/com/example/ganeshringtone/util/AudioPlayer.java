/*
 * Keeps one shared ExoPlayer in a static field. startAudio discards any existing player and builds
 * a new one that starts playing the given URL. A listener swaps the row's image for its progress
 * bar while loading. stopAudio releases the player and clears the field.
 */
package com.example.ganeshringtone.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public class AudioPlayer {
    /**
     * Never written by this class; the adapter sets it around its start and stop calls.
     */
    public static boolean isPlaying = false;
    /**
     * Null when no player exists; both methods reset it to null after releasing.
     */
    public static SimpleExoPlayer simpleExoPlayer = null;

    public static void startAudio(Context context, String file_url, ProgressBar progressBar, ImageView play_img) throws IOException {
        try {
            // A new player and source are built when none exists. An existing player, playing or
            // not, is torn down and rebuilt, so the new URL replaces the old one.
            if(simpleExoPlayer==null) {
                simpleExoPlayer = new SimpleExoPlayer.Builder(context).build();
                DefaultDataSourceFactory dataSourceFactory =
                        new DefaultDataSourceFactory(context, Util.getUserAgent(context, "app"));
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(file_url));
                // Setting play-when-ready after prepare makes playback begin once buffered, with
                // no separate play call.
                simpleExoPlayer.prepare(mediaSource);
                simpleExoPlayer.setPlayWhenReady(true);
            }else{
                simpleExoPlayer.stop();
                simpleExoPlayer.release();
                simpleExoPlayer = null;

                simpleExoPlayer = new SimpleExoPlayer.Builder(context).build();
                DefaultDataSourceFactory dataSourceFactory =
                        new DefaultDataSourceFactory(context, Util.getUserAgent(context, "app"));
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(file_url));
                simpleExoPlayer.prepare(mediaSource);
                simpleExoPlayer.setPlayWhenReady(true);
            }

            // The listener is attached only to the new player, so loading feedback goes to the
            // views of the row just tapped.
            simpleExoPlayer.addListener(new Player.Listener() {
                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                    if(isLoading){
                        play_img.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);

                    }else {
                        play_img.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                    }
                }
            });
        }catch (Exception e){
            // Any exception is logged rather than thrown, so callers are not told of the failure.
            commonFunction.catchLog("Error in AudioPlayer startAudio Function ",e.getMessage());

        }
    }


    public static void stopAudio(){
        try{
            if(simpleExoPlayer!=null) {
                // Stop runs only while playing, but release and nulling always follow, so the next
                // startAudio takes the build branch.
                if (simpleExoPlayer.isPlaying()) {
                    simpleExoPlayer.stop();
                }
                simpleExoPlayer.release();
                simpleExoPlayer =null;
            }
        }catch (Exception e){
            commonFunction.catchLog("Error in AudioPlayer stopAudio Function ",e.getMessage());

        }

    }
}
