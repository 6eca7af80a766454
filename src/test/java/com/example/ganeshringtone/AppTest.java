/*
 * Base for every screen test. Before each test it starts TestServer, grants the notification
 * permission and resets the static state the app keeps across activities. It then offers helpers
 * to switch connectivity, open a category list, read rows and run the main looper. Activities here
 * run on a paused looper, so work posted to it happens only when idle or idleFor is called.
 */
package com.example.ganeshringtone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ganeshringtone.Services.RingtoneApiClient;
import com.example.ganeshringtone.data.Model.AdConfigModel;
import com.example.ganeshringtone.ui.activity.MainActivity;
import com.example.ganeshringtone.ui.activity.SplashActivity;
import com.example.ganeshringtone.util.AudioPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared set-up: the stand-in server, fresh app statics, and the steps every screen test takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context context;

    @Before
    public void resetApp() throws Exception {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // These statics survive between tests, so each one is put back to its start value here.
        RingtoneApiClient.latest_items.clear();
        RingtoneApiClient.favorite_items.clear();
        SplashActivity.adConfig = new AdConfigModel();
        SplashActivity.isShow = false;
        SplashActivity.isShowRate = false;
        SplashActivity.rateShowCount = 0;
        // Stopping first ends any sound a previous test left playing, before the flag is cleared.
        AudioPlayer.stopAudio();
        AudioPlayer.isPlaying = false;
        // Robolectric's MediaPlayer plays any URL as a 95 s sound that is ready after 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(95000, 100));
    }

    protected void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes InternetStateChecker.isConnected return false; a connected
        // Wi-Fi network makes it return true.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Opens the list screen of one category and waits for the server's ringtones. */
    protected MainActivity listScreen(String title, int type) throws InterruptedException {
        // The extras match what CategoryScreen sends, for example "Popular Ringtones" with type 1.
        Intent intent = new Intent(context, MainActivity.class).putExtra("category", title).putExtra("type", type);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestServer.waitFor(() -> main.adapter != null);
        return main;
    }

    /** Lays the list out and gives the names its rows show. */
    protected static List<String> rowNames(RecyclerView list) {
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // at 480 by 1600 pixels first; only the rows that fit in that area are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    protected static View row(RecyclerView list, int position, int viewId) {
        rowNames(list);
        // The position must be among the rows laid out, or no view holder exists for it.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    protected static void idle() {
        // idle runs tasks that are already due without moving the clock; idleFor advances the
        // clock, so delayed work such as the 100 ms media preparation runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
