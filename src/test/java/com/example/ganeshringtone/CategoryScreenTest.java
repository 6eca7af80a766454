/*
 * Builds CategoryScreen directly in Robolectric and checks its four list buttons, the start-up
 * work in onCreate (the topic subscription and loading favourites from preferences), the toolbar
 * menu and the exit dialog on back. Started activities are read from the shadow's recorded intents
 * rather than launched.
 */
package com.example.ganeshringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.example.ganeshringtone.Services.RingtoneApiClient;
import com.example.ganeshringtone.ui.activity.CategoryScreen;
import com.example.ganeshringtone.ui.activity.FavoriteScreen;
import com.example.ganeshringtone.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs 3 to 5: the category screen, its menu and its exit dialog. */
public class CategoryScreenTest extends AppTest {

    private CategoryScreen categoryScreen() {
        return Robolectric.buildActivity(CategoryScreen.class).setup().get();
    }

    @Test
    public void eachButtonOpensItsListThroughTheInterstitialCallback() {
        CategoryScreen screen = categoryScreen();
        // Buttons, titles and types line up by index: the button at index i opens MainActivity
        // with titles[i] and type i + 1, so btn_new gives "New Ringtones" and 3.
        int[] buttons = {R.id.btn_popular, R.id.btn_trending, R.id.btn_new, R.id.btn_Play};
        String[] titles = {"Popular Ringtones", "Trending Ringtones", "New Ringtones", "Play Ringtones"};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            // Nothing is started by the click itself; the list opens from a main-looper task, so
            // it appears only after idle.
            assertNull(shadowOf(screen).peekNextStartedActivity());
            idle();
            Intent list = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(titles[i], list.getStringExtra("category"));
            assertEquals(i + 1, list.getIntExtra("type", 0));
        }
    }

    @Test
    public void subscribesToThePushTopicAndLoadsSavedFavourites() {
        // Saves one favourite as a JSON array under the key "LikedItems" in the preferences file
        // of the same name, before the screen is created, so onCreate can read it.
        context.getSharedPreferences("LikedItems", Context.MODE_PRIVATE).edit()
                .putString("LikedItems", "[{\"fileName\":\"Aarti\",\"filePath\":\"http://127.0.0.1/a.wav\"}]").apply();
        categoryScreen();
        idle();
        // The first log lines under these tags show the topic subscription was requested and then
        // reported back.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.endsWith("topic GaneshRingtone"));
        assertEquals("Subscribed", ShadowLog.getLogsForTag("FadeMove").get(0).msg);
        assertEquals(1, RingtoneApiClient.favorite_items.size());
        assertEquals("Aarti", RingtoneApiClient.favorite_items.get(0).getFileName());

        // Unreadable saved favourites leave the list as it was.
        context.getSharedPreferences("LikedItems", Context.MODE_PRIVATE).edit().putString("LikedItems", "{").apply();
        categoryScreen();
        assertEquals(1, RingtoneApiClient.favorite_items.size());
    }

    @Test
    public void menuOpensThePrivacyPolicyTheShareChooserAndFavourites() {
        CategoryScreen screen = categoryScreen();
        shadowOf(screen).clickMenuItem(R.id.ic_privacy);
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/policy/", privacy.getDataString());

        shadowOf(screen).clickMenuItem(R.id.ic_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and the shared text is the app's
        // store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.ganeshringtone",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(screen).clickMenuItem(R.id.ic_favorites);
        assertEquals(FavoriteScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        CategoryScreen screen = categoryScreen();
        // Back does not finish the screen; it shows the exit dialog with btnNo and btnYes.
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No dismisses the dialog and keeps the screen; Yes, on a second dialog, finishes it.
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(screen.isFinishing());
    }
}
