/*
 * Checks the category list screen against the local ringtone server: rows and title for types 1 to
 * 4, the banner container, the back button, and the wait dialog. It also covers a reply without
 * data, the offline dialog closing once a connectivity broadcast arrives, and the in-list preview
 * driven through AudioPlayer's static player and flag. The last test checks that a row tap stops
 * the preview and opens the player screen with that row's position. Static state is shared between
 * tests, including SplashActivity.adConfig, AudioPlayer's fields, RingtoneApiClient.latest_items
 * and the ringtone.api property, so each test sets up whatever part of it it reads.
 */
package com.example.ganeshringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ganeshringtone.Services.RingtoneApiClient;
import com.example.ganeshringtone.data.Model.AdConfigModel;
import com.example.ganeshringtone.ui.activity.MainActivity;
import com.example.ganeshringtone.ui.activity.SetRingtoneScreen;
import com.example.ganeshringtone.ui.activity.SplashActivity;
import com.example.ganeshringtone.util.Ads_Utils.AdsApi.ApiClient;
import com.example.ganeshringtone.util.AudioPlayer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Jobs 6 to 8: the ringtone list, the preview in it, and opening the player. */
public class RingtoneListTest extends AppTest {

    @Test
    public void eachCategoryListsItsRingtonesFromTheServer() throws Exception {
        // adConfig is static and is read when the screen starts, so it must be set before
        // listScreen builds the activity.
        SplashActivity.adConfig = new Gson().fromJson("{\"bannerad_showing\":true,\"banner_id\":\"b\"}", AdConfigModel.class);
        MainActivity main = listScreen("Popular Ringtones", 1);
        // The latest alert dialog here is the wait dialog, which must be closed once the rows have
        // arrived.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        RecyclerView list = main.findViewById(R.id.ivRecyclerview);
        // The order is the server's, which sorts the audio file names before listing them.
        assertEquals(Arrays.asList("Ganpati Aarti", "Jai Ganesh", "Morya Bells"), rowNames(list));
        assertEquals("Popular Ringtones", ((TextView) main.findViewById(R.id.txtTitle)).getText().toString());
        // The config asks for a banner; the ad stand-in fills none, so its container hides.
        FrameLayout banner = main.findViewById(R.id.banner_container);
        // Exactly one child, the banner view, is still added even though the container ends up
        // GONE.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
        main.findViewById(R.id.ic_back).performClick();
        assertTrue(main.isFinishing());

        List<List<String>> others = Arrays.asList(Arrays.asList("Modak Beat", "Shankh Naad"),
                Arrays.asList("Om Gan Ganapataye", "Sukhkarta"), Arrays.asList("Dhol Tasha", "Vakratunda"));
        SplashActivity.adConfig = new AdConfigModel();
        // type minus 2 indexes others: for example, type 2 gives index 0, Modak Beat and Shankh
        // Naad. The title passed is empty for these screens.
        for (int type = 2; type <= 4; type++) {
            MainActivity screen = listScreen("", type);
            assertEquals(others.get(type - 2), rowNames(screen.findViewById(R.id.ivRecyclerview)));
            // A config without the banner flag asks for none.
            assertEquals(0, ((FrameLayout) screen.findViewById(R.id.banner_container)).getChildCount());
        }
    }

    @Test
    public void aReplyWithoutDataStillClosesTheWaitDialog() throws Exception {
        // Port 0 makes the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The reply says error and carries no data field, so the list has nothing to show.
            byte[] body = "{\"status\":\"error\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String api = System.getProperty("ringtone.api");
        System.setProperty("ringtone.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The static retrofit field is cleared here and again in finally, so client state made for
        // one address is not carried into the other.
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        try {
            MainActivity main = listScreen("Popular Ringtones", 1);
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // The adapter exists, so the reply was handled, but it holds no rows.
            assertEquals(0, main.adapter.getItemCount());
        } finally {
            // Restored in finally so that later tests in the same JVM reach the shared server
            // again.
            System.setProperty("ringtone.api", api);
            ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
            server.stop(0);
        }
    }

    @Test
    public void offlineListShowsTheNoInternetDialogUntilTheConnectionIsBack() throws Exception {
        setOnline(false);
        listScreen("Popular Ringtones", 1);
        // The first dialog is the checker's; the list's wait dialog follows it.
        Dialog dialog = ShadowDialog.getShownDialogs().get(0);
        assertTrue(dialog.isShowing());
        setOnline(true);
        // The broadcast is only delivered to the checker when idle runs the main looper.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingADiscPlaysStopsAndSwitchesThePreview() throws Exception {
        MainActivity main = listScreen("Popular Ringtones", 1);
        RecyclerView list = main.findViewById(R.id.ivRecyclerview);

        ImageView disc = (ImageView) row(list, 0, R.id.play_img);
        disc.performClick();
        assertEquals(R.drawable.ic_paus_mini, shadowOf(disc.getDrawable()).getCreatedFromResId());
        // The player's current item must be row 0's file path, read from the same list the adapter
        // shows.
        assertEquals(url(0), AudioPlayer.simpleExoPlayer.getCurrentMediaItem().playbackProperties.uri.toString());

        row(list, 1, R.id.play_img).performClick();
        assertEquals(url(1), AudioPlayer.simpleExoPlayer.getCurrentMediaItem().playbackProperties.uri.toString());
        // Switching to row 1 resets row 0's icon from pause back to the disc.
        assertEquals(R.drawable.cd_ganesh, shadowOf(((ImageView) row(list, 0, R.id.play_img)).getDrawable()).getCreatedFromResId());

        // A second tap on the playing disc stops playback outright: the player is released to null
        // and the flag is cleared.
        row(list, 1, R.id.play_img).performClick();
        assertNull(AudioPlayer.simpleExoPlayer);
        assertFalse(AudioPlayer.isPlaying);
    }

    @Test
    public void tappingARowStopsThePreviewAndOpensThePlayerForIt() throws Exception {
        MainActivity main = listScreen("Popular Ringtones", 1);
        RecyclerView list = main.findViewById(R.id.ivRecyclerview);
        // A preview is started first so that the row tap can be seen to stop it.
        row(list, 0, R.id.play_img).performClick();

        row(list, 2, R.id.list_item).performClick();
        // The preview stops at once on the tap, while the player screen starts only after idle.
        assertNull(AudioPlayer.simpleExoPlayer);
        idle();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(SetRingtoneScreen.class.getName(), player.getComponent().getClassName());
        // Position 2 is the tapped third row.
        assertEquals(2, player.getIntExtra("position", -1));
        // The default true means the assert passes only if the extra was actually sent as false.
        assertFalse(player.getBooleanExtra("isFavorite", true));
    }

    /**
     * position indexes RingtoneApiClient.latest_items, which must hold the rows in list order for
     * these URL checks to hold.
     */
    private static String url(int position) {
        return RingtoneApiClient.latest_items.get(position).getFilePath();
    }
}
