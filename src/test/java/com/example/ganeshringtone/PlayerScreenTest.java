/*
 * Checks SetRingtoneScreen, which plays the ringtone at one index of the Popular list through the
 * static MainActivity.mediaPlayerGanesh, along with its download and set-as-ringtone buttons.
 * Robolectric's MediaPlayer, set up in AppTest, prepares any URL in 100 ms with a 95 s length. The
 * download manager's shadow records requests without fetching anything, so the test writes the
 * file and sends the completion broadcast itself.
 */
package com.example.ganeshringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.ganeshringtone.Services.RingtoneApiClient;
import com.example.ganeshringtone.ui.activity.MainActivity;
import com.example.ganeshringtone.ui.activity.SetRingtoneScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Jobs 9 to 11: the player screen, download, and set as ringtone. */
public class PlayerScreenTest extends AppTest {

    private SetRingtoneScreen player(int position) throws InterruptedException {
        // The player reads its ringtone from the loaded list, so the Popular list is fetched
        // first; the position must lie within it.
        listScreen("Popular Ringtones", 1);
        Intent intent = new Intent(context, SetRingtoneScreen.class).putExtra("position", position);
        return Robolectric.buildActivity(SetRingtoneScreen.class, intent).setup().get();
    }

    private static String text(SetRingtoneScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int icon(SetRingtoneScreen screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playerStreamsTheRowsRingtoneWithItsTimesAndControls() throws Exception {
        // Position 1 is the second row, "Jai Ganesh".
        SetRingtoneScreen screen = player(1);
        assertEquals("Jai Ganesh", text(screen, R.id.ringtoneName));
        ShadowMediaPlayer media = shadowOf(MainActivity.mediaPlayerGanesh);
        assertEquals(DataSource.toDataSource(RingtoneApiClient.latest_items.get(1).getFilePath()), media.getDataSource());
        // The progress bar shows until the player is prepared.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressbarRingtone).getVisibility());

        idleFor(100);
        // 100 ms completes preparation, and the 95000 ms length shows as 01:35, since 95 s is 1
        // min 35 s.
        assertEquals("01:35", text(screen, R.id.currentDurationTotalEnd));
        assertEquals(View.GONE, screen.findViewById(R.id.progressbarRingtone).getVisibility());
        assertEquals(R.drawable.ic_pause, icon(screen, R.id.ic_play_btn));
        // Two more seconds let the screen's repeating updates move the seek bar, the start time
        // and the disc's rotation.
        idleFor(2000);
        SeekBar seekBar = screen.findViewById(R.id.ringtoneSeekbar);
        assertTrue(seekBar.getProgress() > 0);
        assertNotEquals("00:00", text(screen, R.id.currentDurationStart));
        float turned = screen.findViewById(R.id.img_cd).getRotation();
        assertNotEquals(0f, turned, 0f);

        screen.findViewById(R.id.ic_play_btn).performClick();
        assertEquals(R.drawable.ic_play, icon(screen, R.id.ic_play_btn));
        idleFor(1000);
        // The rotation is unchanged after a second of pause, which shows the updates stop along
        // with playback.
        assertEquals(turned, screen.findViewById(R.id.img_cd).getRotation(), 0f);
        screen.findViewById(R.id.ic_play_btn).performClick();
        assertEquals(R.drawable.ic_pause, icon(screen, R.id.ic_play_btn));

        seekBar.setProgress(60000);
        // Seeking is applied when the touch ends, so onStopTrackingTouch is called by hand after
        // setting the progress.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        assertEquals(60000, MainActivity.mediaPlayerGanesh.getCurrentPosition());

        // From 60000 ms, 35000 ms remain of the 95000 ms sound; 36000 ms runs past the end, and
        // completion resets the time, the seek bar and the icon.
        idleFor(36000);
        assertEquals("00:00", text(screen, R.id.currentDurationStart));
        assertEquals(0, seekBar.getProgress());
        assertEquals(R.drawable.ic_play, icon(screen, R.id.ic_play_btn));
    }

    @Test
    public void leavingThePlayerStopsItsTimerAndTheNextVisitReleasesItsPlayer() throws Exception {
        listScreen("Popular Ringtones", 1);
        // Built without a position extra, so the screen uses its default index.
        ActivityController<SetRingtoneScreen> first = Robolectric.buildActivity(SetRingtoneScreen.class,
                new Intent(context, SetRingtoneScreen.class)).setup();
        idleFor(100);
        MediaPlayer earlier = MainActivity.mediaPlayerGanesh;
        first.get().onBackPressed();
        // Back and a full teardown must stop the repeating update; after 2 s of clock, nothing is
        // left scheduled.
        first.pause().stop().destroy();
        idleFor(2000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        player(1);
        // Opening the player again releases the earlier MediaPlayer, which ends in state END, and
        // starts a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(earlier).getState());
        idleFor(100);
        assertTrue(MainActivity.mediaPlayerGanesh.isPlaying());

        // A position the list doesn't hold leaves the screen without a sound, but open.
        RingtoneApiClient.latest_items.clear();
        SetRingtoneScreen empty = Robolectric.buildActivity(SetRingtoneScreen.class,
                new Intent(context, SetRingtoneScreen.class).putExtra("position", 5)).setup().get();
        // With nothing to prepare, the progress bar stays visible.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.progressbarRingtone).getVisibility());
    }

    @Test
    public void downloadEnqueuesTheRingtoneUnderItsName() throws Exception {
        SetRingtoneScreen screen = player(0);
        screen.findViewById(R.id.download_btn).performClick();
        idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The request fetches the row's server file, with its name URL-encoded, and saves it under
        // Download/Ringtones with the same name and an .mp3 ending.
        assertTrue(request.getUri().toString().endsWith("/files/16/Ganpati%20Aarti.wav"));
        assertTrue(new File(request.getDestination().getPath()).getPath().endsWith("/Download/Ringtones/Ganpati Aarti.mp3"));
        assertEquals("Downloading Start", ShadowToast.getTextOfLatestToast());
    }

    /** Taps set as ringtone on the first row and completes its download, with these bytes or none. */
    private SetRingtoneScreen setAsRingtone(byte[] downloadedBytes) throws Exception {
        SetRingtoneScreen screen = player(0);
        screen.findViewById(R.id.setRingtone_btn).performClick();
        idle();
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        if (downloadedBytes != null) {
            File downloaded = new File(request.getDestination().getPath());
            downloaded.getParentFile().mkdirs();
            Files.write(downloaded.toPath(), downloadedBytes);
        }
        // Marking the request successful lets the screen's status query treat the download as
        // complete.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        return screen;
    }

    @Test
    public void setAsRingtoneCopiesTheDownloadAndMakesItTheRingtone() throws Exception {
        SetRingtoneScreen screen = setAsRingtone(new byte[]{1, 2, 3});
        String ringtone = Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE);
        // The downloaded file is copied to Download/Ringtone_<digits>.mp3, and that file's URI
        // becomes the system ringtone; its length of 3 matches the three bytes written.
        assertTrue(ringtone, ringtone.matches("file:.*/Download/Ringtone_\\d+\\.mp3"));
        assertEquals(3, new File(android.net.Uri.parse(ringtone).getPath()).length());
        assertEquals("Ringtone set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsRingtoneWithAMissingDownloadSetsNothing() throws Exception {
        SetRingtoneScreen screen = setAsRingtone(null);
        assertNull(Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE));
        assertNotEquals("Ringtone set successfully", ShadowToast.getTextOfLatestToast());
        // With no file, no ringtone is set and the button stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.setRingtone_btn).getVisibility());
    }

    @Test
    public void setAsRingtoneWithoutTheWriteSettingsGrantOpensTheGrantPage() throws Exception {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED denies the write-settings grant, so the screen opens the system page for
        // granting it to this package instead of setting the ringtone.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        SetRingtoneScreen screen = setAsRingtone(null);
        Intent grant = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:com.example.ganeshringtone", grant.getDataString());
        assertNull(Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE));
    }
}
