/*
 * Drives a fresh launch: it resolves the launcher activity from the manifest, then follows each
 * screen's next started activity until MainActivity appears, tapping the welcome guide's enter
 * button on the way. It then waits for the home list, lays the window out at 1080 by 1920 and
 * prints the class name and every shown non-empty text.
 */
package com.zennolia.jutang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolia.jutang.ui.main.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The start command (README "Start"): a fresh install launched as the phone would, driven to the home screen. */
public class StartApp extends JobTest {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // get(0) takes the first activity that matches the launcher intent.
        Activity screen = launch(launch.setClassName(app(),
                app().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name));
        // waitFor fails after ten seconds when a screen starts nothing, so a screen that never
        // forwards ends the test instead of looping forever.
        while (!(screen instanceof MainActivity)) {
            View enter = screen.findViewById(R.id.ct_welcome);
            // The enter button only shows on page index 2, so the pager is moved there before the
            // click.
            if (enter != null) {
                ((ViewPager) screen.findViewById(R.id.vp_welcome)).setCurrentItem(2);
                idle();
                enter.performClick();
            }
            Intent[] next = new Intent[1];
            // The one-element array lets the lambda hand back the intent it found.
            waitFor(() -> (next[0] = nextStarted()) != null);
            screen = launch(next[0]);
        }
        ListView home = screen.findViewById(R.id.listViewMain);
        // The adapter being set is taken as the sign that the home data has been bound.
        waitFor(() -> home.getAdapter() != null);
        View decor = screen.getWindow().getDecorView();
        // Explicit measure and layout give the printed view tree a phone-sized layout.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        System.out.println(screen.getClass().getName());
        print(decor);
        assertEquals(MainActivity.class, screen.getClass());
    }

    private static Activity launch(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
