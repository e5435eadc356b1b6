/*
 * Tests the personal centre and the screens it leads to (collections, points, messages, events,
 * settings pages, avatar change) under Robolectric, for user 6 by default and user 7 where a test
 * needs empty data or a fresh avatar. Helpers walk view trees to collect shown texts, find a
 * TextView by exact text and climb to its list row. They also decode the LinkItem JSON that
 * CommonWebViewer intents carry into the URL the tests compare against backend().url(). Background
 * loads are awaited with waitFor, and started screens are read with nextStarted, usually to check
 * the class and then open that same intent.
 */
package com.zennolia.jutang.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennolia.jutang.JobTest;
import com.zennolia.jutang.R;
import com.zennolia.jutang.api.Api;
import com.zennolia.jutang.ui.common.CommonWebViewer;
import com.zennolia.jutang.ui.common.h5.H5Links;
import com.zennolia.jutang.ui.common.h5.LinkItem;
import com.zennolia.jutang.ui.personal.collect.CollectActivity;
import com.zennolia.jutang.ui.personal.main.PersonalActivity;
import com.zennolia.jutang.ui.personal.message.MessageContentActivity;
import com.zennolia.jutang.ui.personal.message.MyMessageActivity;
import com.zennolia.jutang.ui.personal.myevent.MyEventActivity;
import com.zennolia.jutang.ui.personal.myevent.WXEventActivity;
import com.zennolia.jutang.ui.personal.recordhistory.HistoryActivity;
import com.zennolia.jutang.utils.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make Bitmap and Canvas drawing produce real pixels, which shows() relies on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalJobsTest extends JobTest {

    @Before
    public void logIn() {
        // Sets up the H5 link data before any screen builds a CommonWebViewer intent that h5Url
        // later decodes.
        H5Links.initLinks();
        loginAs(6);
    }

    /**
     * Depth-first, parent before children; only TextViews that are shown are collected, so hidden
     * labels such as a read or unread marker count only while visible.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Searches children before the view itself and returns the first exact match, or null when no
     * TextView has this text.
     */
    private static View withText(View v, String text) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
    }

    /**
     * Climbs from the matching TextView until its parent is the list, so the result is the list's
     * direct child for that row; title must be shown inside list.
     */
    private static View row(View list, String title) {
        View v = withText(list, title);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * CommonWebViewer receives its page as a LinkItem serialized to JSON under INTENT_DATA_H5;
     * generateTrueUrl turns it into the full URL.
     */
    private static String h5Url() {
        Intent it = nextStarted();
        assertEquals(CommonWebViewer.class.getName(), it.getComponent().getClassName());
        return new Gson().fromJson(it.getStringExtra("INTENT_DATA_H5"), LinkItem.class).generateTrueUrl();
    }

    /** Whether the view's centre shows about this colour (Glide may decode to RGB 565). */
    private static boolean shows(View v, int rgb) {
        // Lets pending image loading finish before the view is drawn.
        idleFor(500);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Only the centre pixel is sampled.
        int pixel = b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
        // Shifts 0, 8 and 16 compare blue, green and red; alpha is ignored, and 8 per channel
        // allows for RGB 565 rounding, e.g. blue 0xAC becomes 21 in five bits and 0xAD when
        // widened back, a difference of 1.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((pixel >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }

    /** A pull on the list's SwipeRefreshLayout ends in its listener (its spinner animation needs real frames). */
    private static void pull(RecyclerView list) {
        // Scrolls to the top first, then calls the layout's private listener directly, as a
        // finished pull would.
        list.scrollToPosition(0);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.getParent(), "mListener")).onRefresh();
    }

    /**
     * Opens a fresh SettingActivity, clicks the entry with that view id, checks the started
     * screen's class and opens it with the same intent.
     */
    private static <T extends Activity> T fromSettings(int entry, Class<T> type) {
        click(open(SettingActivity.class), entry);
        Intent it = nextStarted();
        assertEquals(type.getName(), it.getComponent().getClassName());
        return open(type, it);
    }

    @Test
    public void personalCentreShowsTheProfileAndOpensEachCell() throws Exception {
        PersonalActivity a = open(PersonalActivity.class);
        waitFor(() -> text(a, R.id.tv_name).length() > 0);
        assertEquals("糖糖妈妈", text(a, R.id.tv_name));
        assertEquals("70", text(a, R.id.tv_record));
        // the stand-in paints each /img/ picture in a colour of its own path
        waitFor(() -> shows(a.findViewById(R.id.imageView), "/img/avatar6.png".hashCode()));
        AbsListView grid = a.findViewById(R.id.gv);
        // Pairs of cell label and expected screen; the second cell has null because it opens an H5
        // page, which is checked through h5Url instead.
        Object[] cells = {"我的活动", MyEventActivity.class, "宝宝信息", null, "宝宝成就", BabyActivity.class,
                "收货地址", AddressActivity.class, "我的订单", OrderActivity.class, "我的收藏", CollectActivity.class,
                "我的积分", HistoryActivity.class, "我的消息", MyMessageActivity.class, "设置", SettingActivity.class};
        // Each of the nine cells is clicked in turn, and its started intent is consumed before the
        // next click.
        for (int i = 0; i < 9; i++) {
            assertEquals(cells[2 * i], grid.getAdapter().getItem(i));
            grid.performItemClick(grid.getChildAt(i), i, i);
            if (i == 1) {
                assertEquals(backend().url() + "h5/babyList.html?userId=6", h5Url());
            } else {
                assertEquals(((Class<?>) cells[2 * i + 1]).getName(), started());
            }
        }
        click(a, R.id.iv_message);
        assertEquals(MyMessageActivity.class.getName(), started());
        click(a, R.id.iv_change);
        assertEquals(backend().url() + "h5/P27personalEditor.html?userId=6", h5Url());
    }

    @Test
    public void personalCentreWithoutAUserAsksToLogIn() {
        // Without a logged-in user the screen shows only the re-login toast.
        UserHelper.logout(app());
        open(PersonalActivity.class);
        assertEquals("用户信息异常，请重新先登录", lastToast());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedShownAndUploaded() throws Exception {
        loginAs(7);
        PersonalActivity a = open(PersonalActivity.class);
        click(a, R.id.imageView);
        // Clicking the avatar asks for permissions; the test grants them to the app and feeds the
        // results back, after which the photo popup appears.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PERMISSION_GRANTED);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        idle();
        // txt_photo in the popup picks from the album.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_photo).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // Returning the picked URI makes the activity start a crop on that same URI.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        assertFalse(crop.hasExtra(MediaStore.EXTRA_OUTPUT)); // the album's picture is left as it is
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF2468AC);
        // The crop result carries the bitmap in the "data" extra, and the activity shows that very
        // object (assertSame).
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertSame(cropped, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageView)).getDrawable()).getBitmap());
        // The upload is confirmed once the server's profile picture path contains "/upload/".
        waitFor(() -> Api.getDefault().personalInfo(7).toBlocking().first().getData().getPic().contains("/upload/"));
        PersonalActivity again = open(PersonalActivity.class);
        // A reopened screen loads the uploaded picture and shows the erase colour without its
        // alpha byte.
        waitFor(() -> shows(again.findViewById(R.id.imageView), 0x2468AC));
    }

    @Test
    public void collectionsOpenAndDeleteReadingAndEventRows() throws Exception {
        CollectActivity a = open(CollectActivity.class);
        AbsListView reads = a.findViewById(R.id.lv_fragment1), events = a.findViewById(R.id.lv_fragment2);
        waitFor(() -> texts(reads).containsAll(Arrays.asList("陪伴是最长情的告白", "睡前故事的魔力"))
                && texts(events).containsAll(Arrays.asList("亲子手工：做一盏灯笼", "亲子烘焙：小饼干")));
        View read = row(reads, "陪伴是最长情的告白"), event = row(events, "亲子手工：做一盏灯笼");
        // The position comes from getPositionForView, since the row's index among the children can
        // differ from its adapter position.
        reads.performItemClick(read, reads.getPositionForView(read), 0);
        assertEquals(backend().url() + "h5/P13swiperDetails.html?contentid=1&userId=6", h5Url());
        events.performItemClick(event, events.getPositionForView(event), 0);
        assertEquals(backend().url() + "h5/myActivity.html?activityjcsj_id=3&userId=6", h5Url());
        // Each row has its own delete label, found inside that row only.
        withText(row(reads, "睡前故事的魔力"), "删除").performClick();
        withText(row(events, "亲子烘焙：小饼干"), "删除").performClick();
        waitFor(() -> !texts(reads).contains("睡前故事的魔力") && !texts(events).contains("亲子烘焙：小饼干"));
        // The rows that were not deleted remain in both lists.
        assertTrue(texts(reads).contains("陪伴是最长情的告白") && texts(events).contains("亲子手工：做一盏灯笼"));
    }

    @Test
    public void collectedBooksAreDeletedInEditMode() throws Exception {
        CollectActivity a = open(CollectActivity.class);
        ((ViewGroup) a.findViewById(R.id.indicator)).getChildAt(2).performClick();
        idle();
        AbsListView books = a.findViewById(R.id.gv_collect);
        // More than one book is needed so that one remains after the delete.
        waitFor(() -> books.getChildCount() > 1);
        int count = books.getChildCount();
        // The delete icon iv2 is hidden outside edit mode; tool_menu_right toggles edit mode and
        // its label.
        assertFalse(books.getChildAt(0).findViewById(R.id.iv2).isShown());
        click(a, R.id.tool_menu_right);
        assertEquals("完成", text(a, R.id.tool_menu_right));
        // Deletes the last book; the count is expected to drop by exactly one.
        books.getChildAt(count - 1).findViewById(R.id.iv2).performClick();
        waitFor(() -> books.getChildCount() == count - 1);
        assertTrue(books.getChildAt(0).findViewById(R.id.iv2).isShown());
        click(a, R.id.tool_menu_right);
        idle();
        assertEquals("编辑", text(a, R.id.tool_menu_right));
        assertFalse(books.getChildAt(0).findViewById(R.id.iv2).isShown());

        // A separate activity is recreated while on the books tab; after switching tabs away and
        // back, edit mode must still show the delete icons.
        ActivityController<CollectActivity> turned = Robolectric.buildActivity(CollectActivity.class).setup();
        ((ViewGroup) turned.get().findViewById(R.id.indicator)).getChildAt(2).performClick();
        idle();
        CollectActivity again = turned.recreate().get(); // as after a rotation on the books page
        idle();
        ((ViewGroup) again.findViewById(R.id.indicator)).getChildAt(1).performClick();
        ((ViewGroup) again.findViewById(R.id.indicator)).getChildAt(2).performClick();
        idle();
        AbsListView shown = again.findViewById(R.id.gv_collect);
        waitFor(() -> shown.getChildCount() > 1);
        click(again, R.id.tool_menu_right);
        assertTrue(shown.getChildAt(0).findViewById(R.id.iv2).isShown());
    }

    @Test
    public void emptyCollectionsShowTheHint() throws Exception {
        // The test expects user 7 to have nothing in any of the three collection lists.
        loginAs(7);
        CollectActivity a = open(CollectActivity.class);
        ((ViewGroup) a.findViewById(R.id.indicator)).getChildAt(2).performClick();
        idle();
        for (int list : new int[]{R.id.lv_fragment1, R.id.lv_fragment2, R.id.gv_collect}) {
            // The hint is looked up in the list's parent, so each tab's own hint is checked.
            View hint = ((View) a.findViewById(list).getParent()).findViewById(R.id.hint);
            waitFor(hint::isShown);
        }
    }

    @Test
    public void pointsHistoryShowsTotalAndRecordsOrTheHint() throws Exception {
        HistoryActivity a = open(HistoryActivity.class);
        waitFor(() -> text(a, R.id.tv_record).length() > 0);
        assertEquals("70", text(a, R.id.tv_record));
        // A points record row shows its time, description and signed amount.
        assertTrue(texts(a.findViewById(R.id.lv_jf)).containsAll(Arrays.asList("2016-10-05 11:20", "积分兑换绘本", "-30")));
        assertFalse(a.findViewById(R.id.hint).isShown());
        // The same screen for user 7 shows a total of 0 and the hint.
        loginAs(7);
        HistoryActivity empty = open(HistoryActivity.class);
        waitFor(() -> text(empty, R.id.tv_record).length() > 0);
        assertEquals("0", text(empty, R.id.tv_record));
        assertTrue(empty.findViewById(R.id.hint).isShown());
    }

    @Test
    public void messagesPageRefreshAllReadAndOpen() throws Exception {
        MyMessageActivity a = open(MyMessageActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_list);
        // The first page has at least 5 rows; scrolling to row 4 loads the next page, for 7 in
        // all.
        waitFor(() -> list.getAdapter().getItemCount() >= 5);
        list.scrollToPosition(4);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        List<Integer> shown = new ArrayList<>();
        // Records the item count at each full change, so the short-lived 5-row state after a
        // refresh is seen even if page 2 loads again at once.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(list.getAdapter().getItemCount());
            }
        });
        pull(list);
        // a first page that fits on the screen asks for page 2 again at once, so 5 rows may last only a moment
        waitFor(() -> shown.contains(5));
        assertTrue(texts(list).contains("未读"));
        // tool_menu_right marks every message read.
        click(a, R.id.tool_menu_right);
        waitFor(() -> "全部已读".equals(lastToast()) && !texts(list).contains("未读") && texts(list).contains("已读"));
        list.getChildAt(0).performClick();
        Intent it = nextStarted();
        // The first row passes its message id as a string extra.
        assertEquals("7", it.getStringExtra("INTENT_DATA_1"));
        MessageContentActivity content = open(MessageContentActivity.class, it);
        waitFor(() -> text(content, R.id.tv).trim().equals("聚堂将于今晚 23:00 进行系统维护。"));

        // The userId field is set reflectively to an id the server rejects.
        ReflectionHelpers.setField(a, "userId", 999); // a refresh the server refuses keeps the rows usable
        pull(list);
        waitFor(() -> "用户不存在".equals(lastToast()));
        // After the failed refresh, rows still open the message screen.
        list.getChildAt(0).performClick();
        assertEquals(MessageContentActivity.class.getName(), started());
    }

    @Test
    public void myEventsPageRefreshAndOpenTheSignUp() throws Exception {
        MyEventActivity a = open(MyEventActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 5);
        list.scrollToPosition(4);
        // Page 2 brings the list to 6; scrolling to row 5 asks for the next page.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        waitFor(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(a, "nomalFrag"), "isLast")); // page 3 was asked for
        pull(list);
        // A refresh goes back to the 5 rows of the first page.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && texts(list).contains("亲子种植：小小农场"));
        list.getChildAt(0).performClick();
        WXEventActivity event = open(WXEventActivity.class, nextStarted());
        waitFor(() -> text(event, R.id.tv_code).equals("JT20161013006"));
        assertEquals("2016-10-13 16:00", text(event, R.id.tv_time));
        assertEquals("亲子种植：小小农场", text(event, R.id.tv_name));
        assertEquals("60¥", text(event, R.id.tv_money));
        click(event, R.id.tv_detail);
        // tv_detail opens the event's H5 page with its activity id and the user id.
        assertEquals(backend().url() + "h5/myActivity.html?activityjcsj_id=13&userId=6", h5Url());
    }

    @Test
    public void aboutUsAndContactUsShowTheServerTextsAndDial() throws Exception {
        AboutUsActivity about = fromSettings(R.id.tv_about_us, AboutUsActivity.class);
        waitFor(() -> text(about, R.id.tv).startsWith("聚堂是一款陪伴宝宝成长的亲子应用"));
        ContactUsActivity contact = fromSettings(R.id.tv_contact_us, ContactUsActivity.class);
        waitFor(() -> text(contact, R.id.tv).startsWith("客服时间"));
        // CALL_PHONE is granted first; the button then starts ACTION_DIAL with a tel: URI.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        withText(contact.findViewById(R.id.ct_bottom), "拨打客服电话").performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void feedbackNeedsBothFieldsThenIsSentAndCloses() throws Exception {
        FeedBackActivity a = fromSettings(R.id.tv_feedback, FeedBackActivity.class);
        ((EditText) a.findViewById(R.id.et_content)).setText("希望多办周末活动");
        // With only the content filled, save is refused with the fill-in toast.
        click(a, R.id.btn_save);
        assertEquals("请填写内容", lastToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000006");
        click(a, R.id.btn_save);
        // With both fields filled, the feedback is sent and the screen closes.
        waitFor(a::isFinishing);
        assertEquals("感谢您的反馈，我们会尽快处理", lastToast());
    }

    @Test
    public void faqRowOpensItsAnswer() throws Exception {
        ProblemActivity a = fromSettings(R.id.tv_problem, ProblemActivity.class);
        AbsListView list = a.findViewById(R.id.lv_problem);
        // Three FAQ rows are expected; row 1's title is checked and its click opens the answer
        // screen.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("积分有什么用？", texts(list.getChildAt(1)).get(0));
        list.performItemClick(list.getChildAt(1), 1, 1);
        ProblemContentActivity answer = open(ProblemContentActivity.class, nextStarted());
        waitFor(() -> text(answer, R.id.tv).trim().equals("积分可用于兑换会员图书和活动名额。"));
    }
}
