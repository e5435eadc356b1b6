/*
 * Exercises the member-service screens: the catalogue with its banner pager, year tabs and content
 * list; the month book list; the book detail with collapsible sections, a task checklist and two
 * tracks played through MusicService; the next-month book picker; and ordering. Rows are reached
 * through view holders, images are compared by the resource id their drawable was created from,
 * and started() gives the class of the next started screen. The book-detail test prepares media
 * files, the shadow player and a bound service before opening the screen, because the screen
 * starts and binds the service as it comes up.
 */
package com.zennolia.jutang.ui.main.memberservice;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zennolia.jutang.JobTest;
import com.zennolia.jutang.R;
import com.zennolia.jutang.service.MusicService;
import com.zennolia.jutang.ui.order.OrderingActivity;
import com.zennolia.jutang.ui.order.OrderingDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberServiceJobsTest extends JobTest {

    /**
     * A row that is not laid out has no holder, and this then throws NullPointerException.
     */
    private static View row(Activity a, int list, int pos) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void tap(Activity a, int list, int pos) {
        row(a, list, pos).performClick();
        // The short idle lets work posted by the click handler run before the caller checks.
        idleFor(100);
    }

    /**
     * Drawables are compared by their source resource id rather than by their pixels.
     */
    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private static int res(View v, int id) {
        return res(((ImageView) v.findViewById(id)).getDrawable());
    }

    /**
     * Only the class name is returned; the started intent's extras are not checked.
     */
    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void catalogueShowsPagerAndTabsAndOpensMonthListAndOrdering() {
        MemberServiceListActivity a = open(MemberServiceListActivity.class);
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_member_service_list);
        assertEquals(3, pager.getAdapter().getCount());
        Set<Integer> cubes = new HashSet<>();
        // The adapter reports 3 pages, but only the pages the pager has created as children are
        // checked, and together they use exactly the blue and green cubes.
        for (int i = 0; i < pager.getChildCount(); i++) cubes.add(res(((ImageView) pager.getChildAt(i)).getDrawable()));
        assertEquals(new HashSet<>(Arrays.asList(R.drawable.color_cube_blue, R.drawable.color_cube_green)), cubes);
        // Tab 1 reads 2017. Tapping it colours it opaque yellow, 0xffffff00, and returns tab 0 to
        // opaque black, so only the tapped tab is highlighted.
        assertEquals("2017", ((TextView) row(a, R.id.rv_hoz_menu, 1).findViewById(R.id.tv_member_service_list_menu)).getText().toString());
        tap(a, R.id.rv_hoz_menu, 1);
        assertEquals(0xffffff00, ((TextView) row(a, R.id.rv_hoz_menu, 1).findViewById(R.id.tv_member_service_list_menu)).getCurrentTextColor());
        assertEquals(0xff000000, ((TextView) row(a, R.id.rv_hoz_menu, 0).findViewById(R.id.tv_member_service_list_menu)).getCurrentTextColor());
        // The content list has 3 items, and the first opens the month list.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_content_list)).getAdapter().getItemCount());
        tap(a, R.id.rv_content_list, 0);
        assertEquals(MemberServiceMonthListActivity.class.getName(), started());
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_order, 0);
        // The toolbar's menu_order item opens the ordering screen.
        assertEquals(OrderingActivity.class.getName(), started());
    }

    @Test
    public void monthListShowsFourBooksAndOpensTheDetail() throws Exception {
        MemberServiceMonthListActivity a = open(MemberServiceMonthListActivity.class);
        String[] names = {"龙猫", "麦田里的守望者", "城堡里的格格巫", "二十四节气说明"};
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount());
        // Each book is checked in order for its title, a rating of 4, and a cover image that loads
        // asynchronously.
        for (int i = 0; i < 4; i++) {
            View v = row(a, R.id.rv, i);
            assertEquals(names[i], ((TextView) v.findViewById(R.id.tv)).getText().toString());
            assertEquals(4f, ((RatingBar) v.findViewById(R.id.rtb)).getRating(), 0);
            waitFor(() -> ((ImageView) v.findViewById(R.id.bg)).getDrawable() != null);
        }
        tap(a, R.id.rv, 3);
        assertEquals(MemberServiceBookDetailActivity.class.getName(), started());
    }

    @Test
    public void bookDetailOpensSectionsTogglesTasksAndPlaysTheTracks() throws Exception {
        // Both tracks are real empty files on external storage, each registered with a 60000 ms
        // duration so the shadow player can prepare them.
        File dir = new File(Environment.getExternalStorageDirectory(), "mp3");
        dir.mkdirs();
        String faded = new File(dir, "faded.mp3").getAbsolutePath(), everything = new File(dir, "everything.mp3").getAbsolutePath();
        for (String p : new String[]{faded, everything}) {
            new File(p).createNewFile();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(p), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The cell holds the latest player the shadow created, which is the service's player.
        MediaPlayer[] player = new MediaPlayer[1];
        // as on a phone, an idle player answers the service's timer (which asks before any track is set)
        ShadowMediaPlayer.setCreateListener((p, shadow) -> {
            player[0] = p;
            shadow.doSetDataSource(DataSource.toDataSource(faded));
        });
        // MusicBinder hands out the service it saw first until that one is destroyed; a service an
        // earlier test left running is dropped here.
        ReflectionHelpers.setStaticField(MusicService.class, "musicServiceInstance", null);
        // The first service is created, bound once and destroyed; its player must then be in END,
        // that is, released.
        Intent si = new Intent(app(), MusicService.class);
        ServiceController<MusicService> gone = Robolectric.buildService(MusicService.class, si).create();
        MediaPlayer released = player[0];
        ((MusicService.MusicBinder) gone.get().onBind(si)).getService();
        gone.destroy(); // all clients left; the next bind creates a new service
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(released).getState());
        // The second service is created directly, and its binder is registered so the screen's
        // bindService connects to this instance.
        MusicService service = Robolectric.buildService(MusicService.class, si).create().get();
        IBinder binder = service.onBind(si);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MusicService.class), binder);

        // Without permissions the screen asks for WRITE_EXTERNAL_STORAGE. A denial with request
        // code 1 gives a toast and no playback.
        MemberServiceBookDetailActivity denied = open(MemberServiceBookDetailActivity.class);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(shadowOf(denied).getLastRequestedPermission().requestedPermissions));
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无音乐播放权限", lastToast());

        // With both storage permissions granted, setup runs the full lifecycle, and the screen
        // starts MusicService.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MemberServiceBookDetailActivity> screen = Robolectric.buildActivity(MemberServiceBookDetailActivity.class).setup();
        idle();
        MemberServiceBookDetailActivity a = screen.get();
        assertEquals(MusicService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertEquals(3, ((ViewPager) a.findViewById(R.id.vp_top)).getAdapter().getCount());

        // Section 3 starts open: the first tap collapses it after its animation, given 600 ms, and
        // shows the down arrow; the second tap reopens it. Section 4 starts closed and toggles the
        // other way. Section 5 opens after 100 ms.
        click(a, R.id.ct_p3_open);
        idleFor(600);
        assertEquals(View.GONE, a.findViewById(R.id.ct_p3_content).getVisibility());
        assertEquals(R.mipmap.down_o_arr, res(a.getWindow().getDecorView(), R.id.iv_p3_open));
        click(a, R.id.ct_p3_open);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ct_p3_content).getVisibility());
        click(a, R.id.ct_p4_open);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ct_p4_content).getVisibility());
        click(a, R.id.ct_p4_open);
        assertEquals(View.GONE, a.findViewById(R.id.ct_p4_content).getVisibility());
        click(a, R.id.ct_p5_open);
        idleFor(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ct_p5_content).getVisibility());

        // The task list has 5 rows, and row 0 starts checked. Tapping row 3 and then row 0 leaves
        // row 3 checked and row 0 unchecked, so each tap toggles only its own row.
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.rv_list_p5)).getAdapter().getItemCount());
        assertEquals("睡前故事录音", ((TextView) row(a, R.id.rv_list_p5, 3).findViewById(R.id.tv_wrapper_book_detail_tasks_title)).getText().toString());
        assertEquals(R.mipmap.check_blue_arr_o, res(row(a, R.id.rv_list_p5, 0), R.id.iv_wrapper_book_detail_tasks_check));
        tap(a, R.id.rv_list_p5, 3);
        tap(a, R.id.rv_list_p5, 0);
        assertEquals(R.mipmap.check_blue_arr_o, res(row(a, R.id.rv_list_p5, 3), R.id.iv_wrapper_book_detail_tasks_check));
        assertEquals(R.mipmap.check_tran_arr_o, res(row(a, R.id.rv_list_p5, 0), R.id.iv_wrapper_book_detail_tasks_check));

        SeekBar bar1 = (SeekBar) a.findViewById(R.id.progress1_p1);
        // Playing track 1 loads faded into the shared player and enables its seek bar; looping is
        // then set on that same player.
        click(a, R.id.p1_play);
        assertTrue(player[0].isPlaying());
        assertEquals(DataSource.toDataSource(faded), shadowOf(player[0]).getDataSource());
        assertTrue(bar1.isEnabled());
        click(a, R.id.looping_p1);
        assertTrue(player[0].isLooping());
        // The bar's max becomes the track's 60000 ms duration once the status updates run.
        waitFor(() -> bar1.getMax() == 60000);
        long t = SystemClock.uptimeMillis();
        // Dragging from x=1 to half the width seeks to about 30000 ms, so the position must exceed
        // 20000 and lie within 1000 ms of the bar.
        int y = bar1.getHeight() / 2, w = bar1.getWidth();
        bar1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w / 2, y, 0));
        bar1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w / 2, y, 0));
        idle();
        assertEquals(bar1.getProgress(), player[0].getCurrentPosition(), 1000);
        assertTrue(player[0].getCurrentPosition() > 20000);

        // Track 2 switches the same player to everything, disables bar 1 and enables the track-2
        // bar. A second tap pauses playback and disables that bar again.
        click(a, R.id.p2_header_play);
        assertEquals(DataSource.toDataSource(everything), shadowOf(player[0]).getDataSource());
        assertTrue(player[0].isPlaying());
        assertFalse(bar1.isEnabled());
        assertTrue(a.findViewById(R.id.p2_progress).isEnabled());
        click(a, R.id.p2_header_play);
        assertFalse(player[0].isPlaying());
        assertFalse(a.findViewById(R.id.p2_progress).isEnabled());

        service.play(); // resumes the paused track
        assertTrue(player[0].isPlaying());
        assertEquals(DataSource.toDataSource(everything), shadowOf(player[0]).getDataSource());

        SeekBar bar2 = (SeekBar) a.findViewById(R.id.p2_progress);
        int shown = bar2.getProgress();
        // The screen is destroyed before the service plays again, so its bar must keep the value
        // read just before.
        screen.destroy();
        service.resetMusic(everything);
        service.play();
        idleFor(3000);
        Thread.sleep(2500); // the player's status timer ticks in real time
        idle();
        assertEquals(shown, bar2.getProgress()); // the left screen hears no more of the player

        // Setting the missing file throws IOException. Two plays must then leave the player
        // neither started nor in error.
        String missing = new File(dir, "missing.mp3").getAbsolutePath();
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("unreadable"));
        service.resetMusic(missing);
        service.play();
        service.play();
        assertFalse(shadowOf(player[0]).getState() == ShadowMediaPlayer.State.STARTED
                || shadowOf(player[0]).getState() == ShadowMediaPlayer.State.ERROR);
    }

    @Test
    public void nextMonthBooksStartWithFourCheckedAndATapTogglesOne() {
        NextMonthBooksActivity a = open(NextMonthBooksActivity.class);
        // There are 20 books, and 4 start checked, each with its cover shown. Tapping row 3
        // unchecks it, so the count drops to 3 and the cover hides; a second tap restores both.
        assertEquals(20, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("/20本)", text(a, R.id.total));
        assertEquals("4", text(a, R.id.hascheckd));
        assertEquals(View.VISIBLE, row(a, R.id.rv_list, 3).findViewById(R.id.cover).getVisibility());
        tap(a, R.id.rv_list, 3);
        assertEquals("3", text(a, R.id.hascheckd));
        assertEquals(View.GONE, row(a, R.id.rv_list, 3).findViewById(R.id.cover).getVisibility());
        tap(a, R.id.rv_list, 3);
        assertEquals("4", text(a, R.id.hascheckd));
        assertEquals(View.VISIBLE, row(a, R.id.rv_list, 3).findViewById(R.id.cover).getVisibility());
    }

    @Test
    public void orderingShowsPackagesAndGradesOpensADetailAndSlidesBack() throws Exception {
        OrderingActivity a = open(OrderingActivity.class);
        // There are 4 packages. Row 0's item view is itself an ImageView, and its image loads
        // asynchronously.
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        waitFor(() -> ((ImageView) row(a, R.id.rv_list, 0)).getDrawable() != null);
        click(a, R.id.ct_choose_grade);
        // The grade popup's content is a ListView over R.array.grade; clicking position 2 sets the
        // grade label.
        ListView grades = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        String[] grade = a.getResources().getStringArray(R.array.grade);
        assertEquals(grade.length, grades.getAdapter().getCount());
        assertEquals(grade[1], grades.getAdapter().getItem(1));
        grades.performItemClick(null, 2, 2);
        idle();
        assertEquals("中班", text(a, R.id.tv_choose_grade));
        tap(a, R.id.rv_list, 1);
        assertEquals(OrderingDetailActivity.class.getName(), started());
        // Back finishes the screen with slide_out_to_right as the exit animation.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(R.anim.slide_out_to_right, shadowOf(a).getPendingTransitionExitAnimationResourceId());
    }
}
