/*
 * Opens every activity the manifest declares and checks that each one starts, either keeps running
 * or hands off to another screen, shows a content view and, when a $$ViewBinder class exists, has
 * all its non-private View fields set. The screen table must list exactly the declared activities,
 * along with the extras each one needs. Failures are collected and reported together.
 */
package com.zennolia.jutang;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.zennolia.jutang.service.MusicService;
import com.zennolia.jutang.ui.common.CommonWebViewer;
import com.zennolia.jutang.ui.common.h5.H5Links;
import com.zennolia.jutang.ui.guide.view.*;
import com.zennolia.jutang.ui.main.event.eventmain.EventMainActivity;
import com.zennolia.jutang.ui.main.event.honeyvoice.*;
import com.zennolia.jutang.ui.main.event.honeyvoice.main.HoneyVoiceMainActivity;
import com.zennolia.jutang.ui.main.event.nomalEvent.*;
import com.zennolia.jutang.ui.main.event.topmoment.TopMementDetailActivity;
import com.zennolia.jutang.ui.main.event.topmoment.list.TopMomentActivity;
import com.zennolia.jutang.ui.main.memberservice.*;
import com.zennolia.jutang.ui.main.view.MainActivity;
import com.zennolia.jutang.ui.order.*;
import com.zennolia.jutang.ui.personal.*;
import com.zennolia.jutang.ui.personal.collect.CollectActivity;
import com.zennolia.jutang.ui.personal.main.PersonalActivity;
import com.zennolia.jutang.ui.personal.message.*;
import com.zennolia.jutang.ui.personal.myevent.*;
import com.zennolia.jutang.ui.personal.recordhistory.HistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenAllScreensTest extends JobTest {

    @Test
    public void everyDeclaredScreenOpensWithItsLayoutAndBoundViews() throws Exception {
        // Links are initialised before getLink is used; the web viewer's extra carries a LinkItem
        // as JSON, which is how AccountJobsTest decodes it too.
        H5Links.initLinks();
        String h5 = new Gson().toJson(H5Links.getLink(H5Links.LinkKeys.DEFAULT_PAGE));
        String id = "INTENT_DATA_1";
        // Each row holds the activity class followed by pairs of extra name and string value; for
        // example, {LoginActivity.class, id, "1"} puts INTENT_DATA_1 = "1".
        Object[][] screens = {
                {SplashActivity.class}, {WelcomeActivity.class}, {LoginActivity.class, id, "1"}, {BindRulesActivity.class},
                {BindActivity.class, "openid", "stub-openid-1", "nickname", "stub", "headimgurl", ""},
                {MainActivity.class}, {CommonWebViewer.class, CommonWebViewer.INTENT_DATA_H5, h5},
                {EventMainActivity.class}, {HoneyVoiceMainActivity.class, id, "1"}, {TopMomentActivity.class, id, "2"},
                {TopMementDetailActivity.class, id, "2"}, {EventDetailActivity.class, id, "3"},
                {HoneyVoiceDetailActivity.class}, {HoneyVoiceDetailJoinActivity.class}, {HoneyVoiceDetailRules.class},
                {HoneyVoiceDetailJoinRecodingActivity.class}, {HoneyVoiceDetailJoinRules.class},
                {EventJoinConnectorAct.class}, {EventJoinDateAct.class}, {EventJoinMemberChooseAct.class},
                {EventJoinMemberNumsAct.class}, {EventJoinRules.class},
                {MemberServiceListActivity.class}, {MemberServiceMonthListActivity.class}, {NextMonthBooksActivity.class},
                {MemberServiceBookDetailActivity.class}, {OrderingActivity.class}, {OrderingDetailActivity.class},
                {PersonalActivity.class}, {MyEventActivity.class}, {NomalEventActivity.class}, {HoneyEventActivity.class},
                {WXEventActivity.class, id, "3"}, {WXEventDetailAct.class, id, "3"}, {BabyActivity.class},
                {FamilyActivity.class}, {ChangeActivity.class}, {AddressActivity.class}, {AddAddressActivity.class},
                {ChangeAddressActivity.class, id, "1"}, {CheckAddressActivity.class, id, "1"}, {OrderActivity.class},
                {OrderContentActivity.class}, {CollectActivity.class}, {HistoryActivity.class}, {MyMessageActivity.class},
                {MessageContentActivity.class, id, "1"}, {SettingActivity.class}, {AboutUsActivity.class},
                {ContactUsActivity.class}, {FeedBackActivity.class}, {ProblemActivity.class},
                {ProblemContentActivity.class, id, "1"}, {CaptureActivity.class}};
        Map<String, Object[]> table = new LinkedHashMap<>();
        // Keyed by class name for comparison with the manifest names; LinkedHashMap keeps the
        // table order for opening.
        for (Object[] row : screens) table.put(((Class<?>) row[0]).getName(), row);
        TreeSet<String> declared = new TreeSet<>();
        for (ActivityInfo info : app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities) declared.add(info.name);
        // After the two removals, declared holds manifest activities that have no row and
        // undeclared holds rows with no manifest entry; both must be empty.
        TreeSet<String> undeclared = new TreeSet<>(table.keySet());
        undeclared.removeAll(declared);
        declared.removeAll(table.keySet());
        // A new activity X without a row fails with "[X] / []".
        assertEquals("declared without a table row / in the table but not declared", "[] / []", declared + " / " + undeclared);

        loginAs(6);
        // Makes binding to MusicService connect to the binder of a set-up MusicService, for
        // screens that bind to it.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        List<String> failures = new ArrayList<>();
        for (Object[] row : table.values()) {
            Class<? extends Activity> type = (Class<? extends Activity>) row[0];
            Intent intent = new Intent(app(), type);
            // Steps over name/value pairs; every extra is put as a String.
            for (int i = 1; i < row.length; i += 2) intent.putExtra((String) row[i], (String) row[i + 1]);
            try {
                // Cleared so that the finishing check only sees an activity this screen started.
                shadowOf(app()).clearNextStartedActivities();
                Activity activity = open(type, intent);
                // The sleep lets answers from network threads be posted, and idle then runs them
                // on the main looper.
                Thread.sleep(150);
                idle();
                // A screen may finish itself only if it started another one.
                assertTrue("finishing", !activity.isFinishing() || nextStarted() != null);
                // A child in android.R.id.content means a content view was set.
                assertTrue("no content view", ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
                // For classes with a binder, private fields are left out and every other View
                // field must be non-null.
                if (binder(type)) {
                    for (Field f : type.getDeclaredFields()) {
                        if (View.class.isAssignableFrom(f.getType()) && !Modifier.isPrivate(f.getModifiers())) {
                            f.setAccessible(true);
                            assertTrue("unbound " + f.getName(), f.get(activity) != null);
                        }
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable also records assertion errors, so every screen is still
                // tried.
                failures.add(type.getSimpleName() + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Checks for a class named with the $$ViewBinder suffix; for example, SettingActivity maps to
     * SettingActivity$$ViewBinder.
     */
    private static boolean binder(Class<?> type) {
        try {
            Class.forName(type.getName() + "$$ViewBinder");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
