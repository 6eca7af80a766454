/*
 * Checks that the list screen shows a rating dialog once every second time a ringtone is opened
 * and closed again. openRingtoneAndReturn taps the first row, runs the player screen through its
 * whole lifecycle from the captured intent, and brings the list back. dialogAfterTwoRingtones
 * builds the list for one category, waits for its rows and makes two such round trips. rate sets
 * the star count and checks the label and face it produces. The tests follow what the store and
 * feedback buttons start, and whether the dialog comes back later.
 */
package com.example.ganeshringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ganeshringtone.ui.activity.MainActivity;
import com.example.ganeshringtone.ui.activity.SetRingtoneScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 12: the rating dialog on the list screen after every second ringtone opened. */
public class RatingDialogTest extends AppTest {
    /**
     * Set only by dialogAfterTwoRingtones, so openRingtoneAndReturn may run only after that helper
     * has built the screen.
     */
    private ActivityController<MainActivity> list;

    /** Opens a ringtone from the list, as a row tap does, and comes back to the list. */
    private void openRingtoneAndReturn() {
        MainActivity main = list.get();
        row(main.findViewById(R.id.ivRecyclerview), 0, R.id.list_item).performClick();
        // The tap's work is posted to the main looper, so the started intent can be read only
        // after it has run.
        idle();
        // This takes the intent off the shadow's queue, so each round trip reads only the start
        // made by its own tap.
        Intent player = shadowOf(main).getNextStartedActivity();
        // The list is paused and stopped before the player is built, following the order a real
        // switch between activities takes.
        list.pause().stop();
        // The player is built from the captured intent so it gets the row's extras, and it is
        // destroyed before the list restarts.
        Robolectric.buildActivity(SetRingtoneScreen.class, player).setup().pause().stop().destroy();
        // Each call leaves the list resumed, so the next call and the dialog lookups act on a live
        // screen.
        list.restart().resume();
    }

    private AlertDialog dialogAfterTwoRingtones() throws Exception {
        Intent intent = new Intent(context, MainActivity.class).putExtra("category", "Popular Ringtones").putExtra("type", 1);
        list = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // waitFor runs the main looper up to 1000 times with 10 ms sleeps, about 10 seconds, and
        // fails the test if the server's rows have not set the adapter by then.
        TestServer.waitFor(() -> list.get().adapter != null);
        openRingtoneAndReturn();
        // After the first round trip the latest alert dialog has no rating bar, so no rating
        // dialog was shown yet; this needs some earlier alert dialog to exist, or the call throws.
        assertNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ratingBar));
        openRingtoneAndReturn();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * setRating takes a float, so the int star count widens; the label and face are checked
     * straight after, since the dialog updates them as the rating changes.
     */
    private static void rate(AlertDialog dialog, int stars, String words, int emoji) {
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        assertEquals(words, ((TextView) dialog.findViewById(R.id.txtRate)).getText().toString());
        ImageView face = dialog.findViewById(R.id.ic_emoji);
        assertEquals(View.VISIBLE, face.getVisibility());
        assertEquals(emoji, shadowOf(face.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void highRatingOpensTheStorePageAndTheDialogIsNotShownAgain() throws Exception {
        AlertDialog dialog = dialogAfterTwoRingtones();
        // Rating 2 and then 5 on the same dialog shows the label moving from feedback to the store
        // prompt as the stars rise.
        rate(dialog, 2, "Send Us a Feedback", R.drawable.em_2);
        rate(dialog, 5, "Rate", R.drawable.em_5);
        dialog.findViewById(R.id.btn_rate).performClick();
        assertFalse(dialog.isShowing());
        // The store request is the list's next started activity, and its data names this app's
        // package.
        assertEquals("market://details?id=com.example.ganeshringtone", shadowOf(list.get()).getNextStartedActivity().getDataString());

        openRingtoneAndReturn();
        openRingtoneAndReturn();
        // After two more round trips the latest alert dialog is still this one, so no new dialog
        // of any kind appeared once the user had rated high.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cancelClosesTheDialogAndLowRatingSendsFeedback() throws Exception {
        AlertDialog dialog = dialogAfterTwoRingtones();
        // Cancel only closes the dialog; unlike a high rating, it does not stop it from coming
        // back two openings later.
        dialog.findViewById(R.id.ic_cancel).performClick();
        assertFalse(dialog.isShowing());

        openRingtoneAndReturn();
        openRingtoneAndReturn();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Three stars still counts as low, giving the feedback label rather than the store prompt.
        rate(dialog, 3, "Send Us a Feedback", R.drawable.em_3);
        dialog.findViewById(R.id.btn_rate).performClick();
        // A low rating starts a mail intent instead of the store page.
        Intent mail = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@ringtone.example", mail.getDataString());
    }
}
