/*
 * Shows sound entries as list rows with a name and a play image. Tapping the image previews the
 * sound through the host's listener, and tapping elsewhere requests an interstitial ad and then
 * opens SetRingtoneScreen. Playback state is shared through AudioPlayer's static isPlaying flag,
 * while prev tracks the row last started so its icon can be redrawn. The listener must be set
 * before any image is tapped, because checkMusic calls it directly.
 */
package com.example.ganeshringtone.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.data.Model.CategorySoundModel;
import com.example.ganeshringtone.ui.activity.SetRingtoneScreen;
import com.example.ganeshringtone.util.Ads_Utils.CustomInterstitialAds;
import com.example.ganeshringtone.util.Ads_Utils.Inter_Callback;
import com.example.ganeshringtone.util.AudioPlayer;
import com.example.ganeshringtone.util.OnAudioClickListener;
import com.example.ganeshringtone.util.commonFunction;

import java.util.ArrayList;
import java.util.List;

public class homeAdapter extends RecyclerView.Adapter<homeAdapter.ViewHolder> {
    List<CategorySoundModel.Datum> dataList;
    private int counter =0;
    /**
     * Row index whose preview was last started; -1 at start and after a second tap stops that row.
     */
    private int prev=-1;
    List<String> duration_list;
    Context context;

    /**
     * Passed unchanged to SetRingtoneScreen as the "isFavorite" extra.
     */
    boolean isFavorite;
    public OnAudioClickListener onSoundClickListener;
    CustomInterstitialAds customInterstitialAds;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_layout, parent, false);
        // Each new holder replaces the shared ad helper with one built on the adapter's context,
        // so nextScreen uses the latest one.
        customInterstitialAds=new CustomInterstitialAds(context);
        return new ViewHolder(view);
    }

    public homeAdapter(Context context, List<CategorySoundModel.Datum> dataList, ArrayList duration_list, boolean isFavorite) {
        this.dataList = dataList;
        this.duration_list =duration_list;
        this.context=context;
        this.isFavorite=isFavorite;
    }


    public void setOnAudioClickListener(OnAudioClickListener onSoundClickListener)
    {

        this.onSoundClickListener =onSoundClickListener;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        try {
            // Holders are reused, so the spinner and disc icon are reset here. Only the row that
            // is playing keeps the pause icon.
            holder.progressbar.setVisibility(View.GONE);
            holder.txt_name.setText(dataList.get(position).getFileName());
            // With prev=3 and audio playing, row 3 shows the pause icon and every other row shows
            // the disc.
            holder.play_img.setImageResource(AudioPlayer.isPlaying && position == prev ? R.drawable.ic_paus_mini : R.drawable.cd_ganesh);

            holder.btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    nextScreen(position);
                }
            });
            // Image taps toggle the preview; the other two click targets open the ringtone screen.
            holder.play_img.setOnClickListener(view -> checkMusic(position, holder));
            holder.list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    nextScreen(position);
                }
            });


        }catch (Exception e){
            // A failure here is only logged, so the row stays partly bound.
            commonFunction.catchLog("Error in homeAdapter onBindViewHolder ",e.getMessage());
        }
    }

    /**
     * Stops any preview first, and only when a listener is set. It then launches the ringtone
     * screen from the ad callback, passing the row index into this adapter's list.
     */
    private void nextScreen(int position) {
        try{
            if (onSoundClickListener != null) {
                if(AudioPlayer.isPlaying){
                    AudioPlayer.stopAudio();
                    // The rebind runs on a later layout pass, so it sees isPlaying already false
                    // and draws the disc icon.
                    notifyItemChanged(prev);
                    AudioPlayer.isPlaying=false;
                }
            }

            // The screen starts inside the callback whatever AdsClose holds, and that value is
            // returned unchanged.
            customInterstitialAds.loadInterstitialAds(new Inter_Callback() {
                @Override
                public boolean Intersitial_adscallback(boolean AdsClose) {

                    Intent iSoundSet = new Intent(context, SetRingtoneScreen.class);
                    iSoundSet.putExtra("position", position);
                    iSoundSet.putExtra("isFavorite", isFavorite);
                    context.startActivity(iSoundSet);

                    return AdsClose;
                }
            }, true);
        }catch (Exception e){
            commonFunction.catchLog("Error in homeAdapter nextScreen ",e.getMessage());

        }
    }

    /**
     * Three cases: tapping the playing row again stops it and resets prev to -1. Tapping another
     * row while one plays (row 2 playing, tap row 5) refreshes row 2, plays row 5 and sets prev=5,
     * with isPlaying left true. When nothing plays, the row starts and isPlaying becomes true.
     */
    public void checkMusic(int position, ViewHolder holder) {
        if (AudioPlayer.isPlaying) {
            if (position == prev) {
                AudioPlayer.stopAudio();
                notifyItemChanged(prev);
                prev = -1;
                AudioPlayer.isPlaying = false;
            } else {
                // The old row rebinds only after prev is set to the new position below, so it sees
                // a mismatch and shows the disc.
                notifyItemChanged(prev);
                holder.play_img.setImageResource(R.drawable.ic_paus_mini);
                onSoundClickListener.onSoundClick(dataList.get(position).getFilePath(),position,holder.progressbar, holder.play_img);
                prev = position;
            }
        } else {
            holder.play_img.setImageResource(R.drawable.ic_paus_mini);
            onSoundClickListener.onSoundClick(dataList.get(position).getFilePath(),position, holder.progressbar, holder.play_img);
            prev = position;
            AudioPlayer.isPlaying = true;
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in dataList.
        return dataList.size();
    }

    /**
     * Looks up each row's views once so binding can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name,tv_duration;
        ProgressBar progressbar;
        ImageView play_img;
        RelativeLayout btn_play;
        RelativeLayout list_item;
        ImageView more;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            progressbar = itemView.findViewById(R.id.progressbar);
            play_img = itemView.findViewById(R.id.play_img);
            btn_play = itemView.findViewById(R.id.btn_play);
            list_item = itemView.findViewById(R.id.list_item);
            more = itemView.findViewById(R.id.more);

        }
    }
}
