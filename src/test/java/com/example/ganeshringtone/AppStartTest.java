/*
 * Drives the launch path in Robolectric. SplashActivity is built with the package's launch intent,
 * its config request goes to the server TestServer runs, and the activities it starts are rebuilt
 * from their recorded intents. The tests cover a good config reply, a failing one, an offline
 * launch and the no-internet screen's retry.
 */
package com.example.ganeshringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.ganeshringtone.ui.activity.CategoryScreen;
import com.example.ganeshringtone.ui.activity.MainActivity;
import com.example.ganeshringtone.ui.activity.NoInterNetActivity;
import com.example.ganeshringtone.ui.activity.SplashActivity;
import com.example.ganeshringtone.util.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Job 1, the start, and job 2, the no-internet screen. README's start command runs this class. */
public class AppStartTest extends AppTest {

    /**
     * setup runs create, start and resume, so the connectivity check and the config request in
     * onCreate have started when this returns.
     */
    private Activity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherLoadsTheAdConfigThenOpensTheCategoryScreenAndItsLists() throws Exception {
        // The application class must have created its app-open manager and its preferences during
        // start-up.
        assertTrue(context instanceof MyApplication);
        assertNotNull(MyApplication.appOpenManager);
        assertNotNull(MyApplication.sharedPreferences);

        Activity splash = launch();
        // The config reply arrives asynchronously, so the test waits until the splash has recorded
        // the next activity.
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent category = shadowOf(splash).getNextStartedActivity();
        assertEquals(CategoryScreen.class.getName(), category.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // These values come from the server's config reply, which shows adConfig was replaced by
        // the parsed model.
        assertTrue(SplashActivity.adConfig.getBannerad_showing());
        assertEquals("ca-app-pub-0000000000000000/0000000004", SplashActivity.adConfig.getBanner_id());

        // On to the Popular list, as the app starts each screen.
        Activity screen = Robolectric.buildActivity(CategoryScreen.class, category).setup().get();
        // The click's navigation runs from a main-looper task, so idle is needed before the
        // started intent is recorded.
        screen.findViewById(R.id.btn_popular).performClick();
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // A non-null adapter marks that MainActivity has received the Popular list.
        TestServer.waitFor(() -> main.adapter != null);
        assertEquals(Arrays.asList("Ganpati Aarti", "Jai Ganesh", "Morya Bells"), rowNames(main.findViewById(R.id.ivRecyclerview)));
    }

    @Test
    public void configRequestThatFailsKeepsTheDefaultsAndStillOpensTheCategoryScreen() throws Exception {
        String server = System.getProperty("ringtone.api");
        // Appending "missing/" moves the config path to where the server has nothing.
        // SplashActivity reads the base URL on each launch, so the change applies here, and
        // finally restores it for later tests.
        System.setProperty("ringtone.api", server + "missing/");
        try {
            Activity splash = launch();
            TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(CategoryScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // Null means the empty model that AppTest reset was kept.
            assertNull(SplashActivity.adConfig.getBannerad_showing());
        } finally {
            System.setProperty("ringtone.api", server);
        }
    }

    @Test
    public void offlineLauncherOpensTheNoInternetScreen() {
        setOnline(false);
        Activity splash = launch();
        // Offline, no request is made, so the started activity is recorded synchronously, with no
        // waiting.
        assertEquals(NoInterNetActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noInternetScreenRetriesUntilOnlineAndIgnoresBack() {
        setOnline(false);
        Activity screen = Robolectric.buildActivity(NoInterNetActivity.class).setup().get();
        // Back is pressed first; the isFinishing check below shows the screen ignored it.
        screen.onBackPressed();
        screen.findViewById(R.id.retry_btn).performClick();
        // 200 ms of main-looper time lets any delayed retry work run before the checks.
        idleFor(200);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        setOnline(true);
        screen.findViewById(R.id.retry_btn).performClick();
        idleFor(200);
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
