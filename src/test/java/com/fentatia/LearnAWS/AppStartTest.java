/*
 * Robolectric tests for the first two screens: the splash must fill its bar and hand over to the
 * Dashboard, and every Dashboard entry must send the right intent. Each activity is driven through
 * its full lifecycle with setup(). The intents it starts are read back from its shadow instead of
 * being launched, so the next screen never runs here.
 */
package com.fentatia.LearnAWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 1 and 2: the splash leads to the Dashboard, whose entries open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashStepsItsBarThenOpensDashboardAndCloses() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ProgressBar bar = splash.findViewById(R.id.splash_screen_progress_bars);
        assertFalse(splash.isFinishing());
        // The splash advances on its own thread, so this polls up to 50 times at 100 ms (about 5
        // s) until it finishes; idling the main looper then runs whatever that thread posted.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        // 60 is the value the bar must have reached by the time the splash leaves.
        assertEquals(60, bar.getProgress());
        assertTrue(splash.isFinishing());
        assertEquals(Dashboard.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachDashboardEntryOpensItsScreen() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        int[] entries = {R.id.btnbasic, R.id.btnstorage, R.id.btndatabase, R.id.btnbone, R.id.btnother};
        String[] ids = {"basic", "storage", "database", "bone", "other"};
        for (int i = 0; i < entries.length; i++) {
            dashboard.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so reading it right after each
            // click pairs every intent with its own entry.
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(TutorialContainer.class.getName(), intent.getComponent().getClassName());
            assertEquals(ids[i], intent.getStringExtra("id"));
        }
        dashboard.findViewById(R.id.btninterview).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(InterviewWebview.class.getName(), intent.getComponent().getClassName());
        // The interview view has no tag, so open puts no extra and getExtras stays null.
        assertNull(intent.getExtras());
    }
}
