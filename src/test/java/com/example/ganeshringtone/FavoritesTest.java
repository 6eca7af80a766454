/*
 * Follows one favourite through the app. The player's heart saves it to preferences, the
 * favourites screen reads it back, plays it and opens it in the player, and un-hearting empties
 * the saved list. Screens are reached as the app starts them, through recorded intents.
 */
package com.example.ganeshringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ganeshringtone.Services.RingtoneApiClient;
import com.example.ganeshringtone.ui.activity.CategoryScreen;
import com.example.ganeshringtone.ui.activity.FavoriteScreen;
import com.example.ganeshringtone.ui.activity.MainActivity;
import com.example.ganeshringtone.ui.activity.SetRingtoneScreen;
import com.example.ganeshringtone.util.AudioPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

/** Job 13: the player's heart, the saved favourites and the favourites screen. */
public class FavoritesTest extends AppTest {

    /**
     * The drawable's source resource tells the empty heart from the filled one.
     */
    private static int heart(SetRingtoneScreen screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId();
    }

    private FavoriteScreen favouritesFromTheMenu() {
        // Clearing the in-memory favourites first makes the screen's rows come from what was saved
        // to preferences.
        RingtoneApiClient.favorite_items.clear();
        CategoryScreen category = Robolectric.buildActivity(CategoryScreen.class).setup().get();
        shadowOf(category).clickMenuItem(R.id.ic_favorites);
        return Robolectric.buildActivity(FavoriteScreen.class, shadowOf(category).getNextStartedActivity()).setup().get();
    }

    @Test
    public void heartedRingtoneIsListedPlayedAndOpenedFromFavourites() throws Exception {
        listScreen("Popular Ringtones", 1);
        // Row 1 of the Popular list is "Jai Ganesh"; its URL is kept to check both players below.
        String url = RingtoneApiClient.latest_items.get(1).getFilePath();
        Intent open = new Intent(context, SetRingtoneScreen.class).putExtra("position", 1);
        SetRingtoneScreen player = Robolectric.buildActivity(SetRingtoneScreen.class, open).setup().get();
        assertEquals(R.drawable.ic_favorite, heart(player));
        // One tap turns the heart filled and saves the ringtone as a favourite.
        player.findViewById(R.id.favorite).performClick();
        assertEquals(R.drawable.ic_favorite_fill, heart(player));

        // The favourites screen reads them back from preferences "LikedItems".
        FavoriteScreen favourites = favouritesFromTheMenu();
        RecyclerView list = favourites.findViewById(R.id.ivRecyclerview);
        // With one saved favourite, the empty-list message is hidden.
        assertEquals(View.GONE, favourites.findViewById(R.id.noFavoriteItem).getVisibility());
        assertEquals(Collections.singletonList("Jai Ganesh"), rowNames(list));

        // The row's play icon plays through AudioPlayer's ExoPlayer, not through the screen's
        // MediaPlayer.
        row(list, 0, R.id.play_img).performClick();
        assertEquals(url, AudioPlayer.simpleExoPlayer.getCurrentMediaItem().playbackProperties.uri.toString());

        row(list, 0, R.id.list_item).performClick();
        // The row tap opens the player from a main-looper task, so idle runs that task before the
        // intent is read.
        idle();
        Intent fromFavourites = shadowOf(favourites).getNextStartedActivity();
        assertTrue(fromFavourites.getBooleanExtra("isFavorite", false));
        player = Robolectric.buildActivity(SetRingtoneScreen.class, fromFavourites).setup().get();
        assertEquals(DataSource.toDataSource(url), shadowOf(MainActivity.mediaPlayerGanesh).getDataSource());
        assertEquals(R.drawable.ic_favorite_fill, heart(player));

        // Un-hearting removes the entry and writes an empty JSON array back, so a fresh favourites
        // screen shows its empty message.
        player.findViewById(R.id.favorite).performClick();
        assertEquals(R.drawable.ic_favorite, heart(player));
        assertEquals("[]", context.getSharedPreferences("LikedItems", Context.MODE_PRIVATE).getString("LikedItems", null));
        favourites = favouritesFromTheMenu();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.noFavoriteItem).getVisibility());
    }
}
