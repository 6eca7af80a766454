/*
 * Shows the liked ringtones held in RingtoneApiClient.favorite_items as a one-column list and
 * plays a tapped ringtone through AudioPlayer. The empty-state text or the list is chosen once in
 * onCreate, before the adapter is attached, and the adapter reports taps back through
 * onSoundClick.
 */
package com.example.ganeshringtone.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ganeshringtone.R;
import com.example.ganeshringtone.Services.RingtoneApiClient;
import com.example.ganeshringtone.ui.adapter.homeAdapter;
import com.example.ganeshringtone.util.Ads_Utils.InterNet.InternetStateChecker;
import com.example.ganeshringtone.util.AudioPlayer;
import com.example.ganeshringtone.util.OnAudioClickListener;

import java.io.IOException;
import java.util.ArrayList;

public class FavoriteScreen extends AppCompatActivity implements OnAudioClickListener {



    ProgressBar process;
    RecyclerView ic_RecyclerView;
    /**
     * Raw list handed to the adapter while still empty.
     */
    ArrayList duration_list = new ArrayList();
    public static homeAdapter adapter;
    public static MediaPlayer mediaPlayerShiv;
    TextView noFavoriteItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_screen);

        process=findViewById(R.id.prog);
        ic_RecyclerView = findViewById(R.id.ivRecyclerview);
        noFavoriteItem = findViewById(R.id.noFavoriteItem);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Visibility is decided only here; later changes to favorite_items do not switch it.
        if (RingtoneApiClient.favorite_items.isEmpty()) {
            noFavoriteItem.setVisibility(View.VISIBLE);
            ic_RecyclerView.setVisibility(View.GONE);
        } else {
            noFavoriteItem.setVisibility(View.GONE);
            ic_RecyclerView.setVisibility(View.VISIBLE);
        }

        new InternetStateChecker.Builder(this).build();

        // A span count of 1 makes the grid a single column.
        ic_RecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // The final true is passed straight to the adapter together with the shared favorites
        // list.
        adapter = new homeAdapter(FavoriteScreen.this, RingtoneApiClient.favorite_items, duration_list, true);
        ic_RecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        toolbar.setTitle("Your Favorite Collections");
        toolbar.setTitleTextAppearance(this, R.style.ToolbarFontStyle);
        setSupportActionBar(toolbar);
        adapter.setOnAudioClickListener(this);

    }

    @Override
    public void onSoundClick(String url, int position, ProgressBar progressBar, ImageView imageView) {
        try {
            AudioPlayer.startAudio(this, url, progressBar, imageView);
        } catch (IOException e) {
            // An IOException from starting playback is rethrown unchecked, so this screen does not
            // handle it.
            throw new RuntimeException(e);
        }
    }
}
