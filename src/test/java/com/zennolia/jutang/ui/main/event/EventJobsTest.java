/*
 * Walks the event screens: the event list with paging, pull to refresh and links to H5 pages, the
 * honey-voice list, detail, rules and recording sign-up, the top-moment list and detail, and the
 * event detail with collect, share and the step-by-step sign-up. The static helpers count rows
 * through adapters, click rows through view holders, and follow a started intent into the screen
 * it names, so each step asserts which screen comes next before opening it. Row counts are waited
 * for because pages arrive from the backend asynchronously.
 */
package com.zennolia.jutang.ui.main.event;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolia.jutang.JobTest;
import com.zennolia.jutang.R;
import com.zennolia.jutang.ui.common.CommonWebViewer;
import com.zennolia.jutang.ui.common.h5.H5Links;
import com.zennolia.jutang.ui.main.event.eventmain.EventMainActivity;
import com.zennolia.jutang.ui.main.event.honeyvoice.HoneyVoiceDetailActivity;
import com.zennolia.jutang.ui.main.event.honeyvoice.HoneyVoiceDetailJoinActivity;
import com.zennolia.jutang.ui.main.event.honeyvoice.HoneyVoiceDetailJoinRecodingActivity;
import com.zennolia.jutang.ui.main.event.honeyvoice.HoneyVoiceDetailJoinRules;
import com.zennolia.jutang.ui.main.event.honeyvoice.HoneyVoiceDetailRules;
import com.zennolia.jutang.ui.main.event.honeyvoice.main.HoneyVoiceMainActivity;
import com.zennolia.jutang.ui.main.event.nomalEvent.EventDetailActivity;
import com.zennolia.jutang.ui.main.event.nomalEvent.EventJoinConnectorAct;
import com.zennolia.jutang.ui.main.event.nomalEvent.EventJoinDateAct;
import com.zennolia.jutang.ui.main.event.nomalEvent.EventJoinMemberChooseAct;
import com.zennolia.jutang.ui.main.event.nomalEvent.EventJoinMemberNumsAct;
import com.zennolia.jutang.ui.main.event.nomalEvent.EventJoinRules;
import com.zennolia.jutang.ui.main.event.topmoment.TopMementDetailActivity;
import com.zennolia.jutang.ui.main.event.topmoment.list.TopMomentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventJobsTest extends JobTest {

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The pull gesture's end: the refresh listener the screen registered. */
    private static void pull(Activity a, int id) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) field(a.findViewById(id), "mListener")).onRefresh();
        // idle runs the work the refresh posted on the main looper before the caller checks the
        // rows.
        idle();
    }

    /**
     * This counts adapter items, not laid-out children, so rows off screen count as well.
     */
    private static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static void scrollTo(Activity a, int position) {
        ((RecyclerView) a.findViewById(R.id.rv_list)).scrollToPosition(position);
        // idle runs the layout pass, so the holder at the given position exists for clickRow.
        idle();
    }

    private static void clickRow(Activity a, int id, int position) {
        ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
        // scrollTo comes before clicks on later rows.
        idle();
    }

    /**
     * Fails unless the next started intent targets exactly the given class.
     */
    private static Intent started(Class<?> type) {
        Intent it = nextStarted();
        assertEquals(type.getName(), it.getComponent().getClassName());
        return it;
    }

    /**
     * The screen is opened with the intent just started, so any extras the caller set reach it.
     */
    private static <T extends Activity> T follow(Class<T> type) {
        return open(type, started(type));
    }

    /**
     * INTENT_DATA_1 carries the list type: "1" for honey voice and "2" for top moment, as the
     * event list's tab taps assert.
     */
    private static Intent with(Class<?> type, String data1) {
        return new Intent(app(), type).putExtra("INTENT_DATA_1", data1);
    }

    @Test
    public void eventListPagesRefreshesAndOpensEventsAndColumns() throws Exception {
        H5Links.initLinks();
        synchronized (backend()) { // the stand-in answers once this block ends
            EventMainActivity early = open(EventMainActivity.class);
            // Inside this block the tab is tapped before any data has arrived, and the tap must
            // start nothing.
            click(early, R.id.tv_rb_1);
            assertNull(nextStarted());
        }
        // FragEvent's list takes the <fragment> id frag_nomal
        EventMainActivity a = open(EventMainActivity.class);
        NestedScrollView sc = a.findViewById(R.id.sc);
        ViewPager header = a.findViewById(R.id.vp_header);
        // The first page has 5 rows. Each scroll to the bottom loads the next page, giving 10 and
        // then 14, and a further scroll stays at 14 once there is no more.
        waitFor(() -> rows(a, R.id.frag_nomal) == 5);
        for (int expected : new int[]{10, 14, 14}) {
            sc.scrollTo(0, sc.getChildAt(0).getHeight());
            waitFor(() -> rows(a, R.id.frag_nomal) == expected);
        }
        // From the top, a pull resets the list to its first page of 5, and one scroll loads 10
        // again, so paging restarts after a refresh.
        sc.scrollTo(0, 0);
        pull(a, R.id.sw_layout);
        waitFor(() -> rows(a, R.id.frag_nomal) == 5);
        assertEquals(3, header.getAdapter().getCount());
        sc.scrollTo(0, sc.getChildAt(0).getHeight());
        waitFor(() -> rows(a, R.id.frag_nomal) == 10);

        // Rows and banners open the web screen, with the event id inside the JSON-shaped
        // INTENT_DATA_H5 extra: 14 for the first row and 1 for the first banner.
        clickRow(a, R.id.frag_nomal, 0);
        assertTrue(started(CommonWebViewer.class).getStringExtra("INTENT_DATA_H5").contains("\"activityjcsj_id\":\"14\""));
        header.getChildAt(0).performClick();
        assertTrue(started(CommonWebViewer.class).getStringExtra("INTENT_DATA_H5").contains("\"activityjcsj_id\":\"1\""));
        click(a, R.id.tv_rb_1);
        assertEquals("1", started(HoneyVoiceMainActivity.class).getStringExtra("INTENT_DATA_1"));
        click(a, R.id.tv_rb_2);
        assertEquals("2", started(TopMomentActivity.class).getStringExtra("INTENT_DATA_1"));
    }

    @Test
    public void honeyVoiceListPagesAndOpensTheDetailWithRankingRulesAndJoin() throws Exception {
        HoneyVoiceMainActivity a = open(HoneyVoiceMainActivity.class, with(HoneyVoiceMainActivity.class, "1"));
        // The first page has 5 rows. Scrolling to the last row loads one more, 6 in all, and a
        // pull at the top returns the list to 5.
        waitFor(() -> rows(a, R.id.rv_list) == 5);
        scrollTo(a, 4);
        waitFor(() -> rows(a, R.id.rv_list) == 6);
        scrollTo(a, 0);
        pull(a, R.id.swipe_refresh);
        waitFor(() -> rows(a, R.id.rv_list) == 5);

        clickRow(a, R.id.rv_list, 0);
        HoneyVoiceDetailActivity d = follow(HoneyVoiceDetailActivity.class);
        // The ranking list holds 15 entries.
        assertEquals(15, ((RecyclerView) d.findViewById(R.id.rv_ranking)).getAdapter().getItemCount());
        click(d, R.id.tv_timeline);
        // Selecting the timeline tab turns its text light blue.
        assertEquals(d.getResources().getColor(R.color.font_light_blue), ((TextView) d.findViewById(R.id.tv_timeline)).getCurrentTextColor());
        click(d, R.id.tv_rules);
        assertEquals("后台获取富文本活动规则", text(follow(HoneyVoiceDetailRules.class), R.id.tv));
        click(d, R.id.tv_join);
        started(HoneyVoiceDetailJoinActivity.class);
    }

    /**
     * The label must have a fixed 6-character prefix before the number; any other layout makes
     * parseInt throw NumberFormatException.
     */
    private static int seconds(Activity a) {
        return Integer.parseInt(text(a, R.id.tv_seconds).substring(6));
    }

    @Test
    public void honeyVoiceSignUpRecordsListensAndSubmits() throws Exception {
        HoneyVoiceDetailJoinActivity j = open(HoneyVoiceDetailJoinActivity.class);
        click(j, R.id.tv_join_rules);
        assertTrue(text(follow(HoneyVoiceDetailJoinRules.class), R.id.tv).contains("每位宝宝每期活动限报名一次"));
        click(j, R.id.tv_submit);
        // RECORD_AUDIO is granted before the recording screen is opened, so that screen can
        // record.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HoneyVoiceDetailJoinRecodingActivity r = follow(HoneyVoiceDetailJoinRecodingActivity.class);
        // Submitting before any recording is refused with a toast and starts nothing.
        click(r, R.id.tv_submit);
        assertEquals("尚无录音", lastToast());

        click(r, R.id.iv_record);
        // The screen's private "recorder" field is read so its shadow's state and output path can
        // be checked; the file goes under the cache directory.
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) field(r, "recorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertTrue(recorder.getOutputPath().startsWith(r.getCacheDir().getPath()));
        // The counter rises by one each second while recording, so 3000 ms adds 3. After the stop,
        // 2000 ms more leaves it unchanged.
        int start = seconds(r);
        idleFor(3000);
        assertEquals(start + 3, seconds(r));
        click(r, R.id.iv_record);
        assertEquals("重录", text(r, R.id.tv_record));
        idleFor(2000);
        assertEquals(start + 3, seconds(r));

        assertTrue(new File(recorder.getOutputPath()).createNewFile()); // the shadow recorder writes no file
        // Every data source now reports a 1000 ms track, so 1500 ms of idle time plays it to the
        // end and the listen label returns to its idle text.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(r, R.id.iv_listen);
        assertEquals("暂停", text(r, R.id.tv_listen));
        idleFor(1500);
        assertEquals("试听", text(r, R.id.tv_listen));

        // A second, fully set-up screen starts recording and is destroyed mid-recording. The 2000
        // ms idle then runs any pending tick, which must not touch the destroyed screen.
        ActivityController<HoneyVoiceDetailJoinRecodingActivity> left = Robolectric.buildActivity(HoneyVoiceDetailJoinRecodingActivity.class).setup();
        click(left.get(), R.id.iv_record);
        left.destroy(); // the screen is left while recording: no tick may reach it
        idleFor(2000);

        // With a recording present, submit asks for confirmation, and the positive button leads
        // back to the honey-voice detail.
        click(r, R.id.tv_submit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        started(HoneyVoiceDetailActivity.class);
    }

    @Test
    public void topMomentsPageAndOpenTheEventContent() throws Exception {
        TopMomentActivity a = open(TopMomentActivity.class, with(TopMomentActivity.class, "1"));
        waitFor(() -> rows(a, R.id.rv_list) == 5);
        scrollTo(a, 4);
        waitFor(() -> rows(a, R.id.rv_list) == 6);
        // Row 5 is laid out only after scrolling to it, so it can be clicked.
        scrollTo(a, 5);
        clickRow(a, R.id.rv_list, 5);
        TopMementDetailActivity d = follow(TopMementDetailActivity.class);
        // The detail text arrives asynchronously, so the test waits for it.
        waitFor(() -> text(d, R.id.tv).contains("选择一本绘本"));
    }

    @Test
    public void eventDetailCollectsSharesAndLeadsThroughTheSignUpSteps() throws Exception {
        loginAs(6);
        H5Links.initLinks();
        // This instance sees only create, and its tap still collects the event. So the fully
        // opened instance below must start with the star's tag true.
        Robolectric.buildActivity(EventDetailActivity.class, with(EventDetailActivity.class, "1")).create().get()
                .findViewById(R.id.tool_menu_collect).performClick(); // created only: the collect state has not arrived
        waitFor(() -> "收藏成功".equals(lastToast()));
        EventDetailActivity d = open(EventDetailActivity.class, with(EventDetailActivity.class, "1"));
        View star = d.findViewById(R.id.tool_menu_collect);
        // The star's tag holds the collect state as a Boolean: true once collected, false after
        // the uncollect tap.
        waitFor(() -> text(d, R.id.content).contains("我是故事王") && Boolean.TRUE.equals(star.getTag()));
        star.performClick();
        waitFor(() -> "已取消收藏".equals(lastToast()));
        assertEquals(false, star.getTag());

        click(d, R.id.tool_menu_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text carries the H5 event link with the event id and the logged-in user id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("myActivity.html?activityjcsj_id=1&userId=6"));

        click(d, R.id.join);
        EventJoinDateAct date = follow(EventJoinDateAct.class);
        // The month title is read from the picker's first child.
        TextView month = (TextView) ((ViewGroup) date.findViewById(R.id.date_picker)).getChildAt(0);
        Calendar today = Calendar.getInstance();
        // Calendar months count from 0, hence the +1. After next, add(MONTH, 1) moves to the
        // following month, with December rolling into January of the next year.
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        click(date, R.id.next);
        today.add(Calendar.MONTH, 1);
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        // Submit and the next buttons walk through the date, member count, member choice and
        // contact screens in that order, each asserted by follow.
        click(date, R.id.submit);
        click(follow(EventJoinMemberNumsAct.class), R.id.next);
        click(follow(EventJoinMemberChooseAct.class), R.id.next);
        EventJoinConnectorAct contact = follow(EventJoinConnectorAct.class);
        click(contact, R.id.next);
        // The contact screen's next ends the flow with a toast instead of starting a screen.
        assertEquals("准备支付", lastToast());
        click(contact, R.id.need2know);
        assertEquals("活动规则", text(follow(EventJoinRules.class), R.id.tv));
    }
}
