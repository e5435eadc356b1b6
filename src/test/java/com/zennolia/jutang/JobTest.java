package com.zennolia.jutang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennolia.jutang.bean.po.User;
import com.zennolia.jutang.utils.UserHelper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one backend stand-in per test JVM on a loopback port, jutang.host pointing at it,
 * and the small waits a screen driven under Robolectric needs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    private static BackendServer server;

    protected static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("jutang.host", server.url());
        }
        return server;
    }

    protected JobTest() {
        backend();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in as a user of the stand-in, as a finished login leaves it. */
    protected static void loginAs(int userId) {
        UserHelper.login(app(), new User(userId));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app(), type));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits, idling the main looper, until the condition holds (network answers arrive on real threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** Runs the body while the stand-in lacks a table, so the requests that read it end in HTTP 500. */
    protected static void withoutTable(String table, Callable<?> body) throws Exception {
        JsonObject db = ReflectionHelpers.getField(backend(), "db");
        JsonElement rows;
        synchronized (backend()) {
            rows = db.remove(table);
        }
        try {
            body.call();
        } finally {
            synchronized (backend()) {
                db.add(table, rows);
            }
        }
    }

    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }
}
