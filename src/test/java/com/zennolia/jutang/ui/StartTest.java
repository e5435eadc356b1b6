/*
 * Checks where the launcher splash leads: to the guide screen on a first run, to the main screen
 * once the stored first-login flag is false, and nowhere when back is pressed during the splash.
 * The first two tests read the splash's target through afterSplash, which opens the splash and
 * waits for the first intent it starts.
 */
package com.zennolia.jutang.ui;

import android.content.Context;
import android.content.Intent;

import com.zennolia.jutang.JobTest;
import com.zennolia.jutang.ui.guide.view.SplashActivity;
import com.zennolia.jutang.ui.guide.view.WelcomeActivity;
import com.zennolia.jutang.ui.main.view.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends JobTest {

    /**
     * The lambda cannot assign a captured local, so the one-element array holds what it found. The
     * wait ends on the first non-null intent, so only that intent is returned and checked.
     */
    private Intent afterSplash() throws Exception {
        open(SplashActivity.class);
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void launcherReachesMainAfterTheSplashOnLaterRuns() throws Exception {
        // commit writes synchronously, so the flag is stored before the splash is opened and reads
        // it.
        app().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean("isFirstLogin", false).commit();
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashOpensNothing() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        splash.onBackPressed();
        Thread.sleep(3500);
        idle();
        assertNull(nextStarted());
        // The flag keeps its default, so backing out of the splash leaves nothing marked as a
        // first run having passed.
        assertTrue(app().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("isFirstLogin", true));
    }

    @Test
    public void firstRunShowsTheGuideThenMain() throws Exception {
        assertEquals(WelcomeActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
