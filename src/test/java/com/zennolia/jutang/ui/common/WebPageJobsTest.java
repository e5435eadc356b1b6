/*
 * Drives the shared web-page screen opened through an H5 key: it follows links, steps back through
 * history with the back key and the toolbar button, answers page alerts and confirms, and checks
 * collecting, sharing and the file chooser for an album photo. open stores the screen and its
 * WebView in fields that follow, shown, star and tapStar then read, so open must come first in
 * each test. The tests call the WebView's clients directly through the Robolectric shadow.
 */
package com.zennolia.jutang.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zennolia.jutang.JobTest;
import com.zennolia.jutang.R;
import com.zennolia.jutang.ui.common.h5.H5Links;
import com.zennolia.jutang.ui.common.h5.H5Links.LinkKeys;
import com.zennolia.jutang.ui.common.h5.H5Opener;
import com.zennolia.jutang.ui.guide.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageJobsTest extends JobTest {

    /**
     * Every expected page URL is built from this prefix, which is the backend's base URL followed
     * by "h5/".
     */
    private static final String H5 = backend().url() + "h5/";
    /**
     * These are the two collect icons; star() returns one of them as the resource id the drawable
     * was created from.
     */
    private static final int ON = R.mipmap.zj_ic_star_collect_checked, OFF = R.mipmap.zj_ic_star_collect_unchecked;

    private CommonWebViewer viewer;
    private WebView web;

    @Before
    public void links() {
        // Runs before each test, so the keys are set up before any H5Opener.open call resolves
        // them.
        H5Links.initLinks();
    }

    /**
     * A plain Activity serves as the starting screen for H5Opener, and the screen is then built
     * from the intent it started. Params are name, value pairs, in that order.
     */
    private ShadowWebView open(String key, String... params) {
        H5Opener.open(open(Activity.class), key, params);
        viewer = open(CommonWebViewer.class, nextStarted());
        web = viewer.findViewById(R.id.wv_abs_web);
        return shadowOf(web);
    }

    /** Plays the page: the link is clicked, the WebView loads it and records it in its history. */
    private void follow(String url) {
        // The client must claim the link and load it itself. The shadow keeps history only through
        // pushEntryToHistory, so back navigation later sees exactly the entries pushed here.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(url);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private boolean shown(int id) {
        return viewer.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * A non-null tag marks that the collect state has been applied to the icon; the icon is then
     * read as the resource id to compare with ON and OFF.
     */
    private int star() throws Exception {
        ImageView star = viewer.findViewById(R.id.tool_menu_collect);
        waitFor(() -> star.getTag() != null);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    /**
     * The test waits for the exact toast first, so the icon is read only after the toggle's answer
     * has been handled.
     */
    private void tapStar(int icon, String toast) throws Exception {
        click(viewer, R.id.tool_menu_collect);
        waitFor(() -> toast.equals(lastToast()));
        assertEquals(icon, star());
    }

    @Test
    public void opensThePageFollowsLinksAndStepsBackToTheFirst() {
        // The pairs reach the query in the order given, so activityjcsj_id=3 comes before userId=6
        // in first.
        ShadowWebView page = open(LinkKeys.NORMAL_EVENT_DETAIL, "activityjcsj_id", "3", "userId", "6");
        String first = H5 + "myActivity.html?activityjcsj_id=3&userId=6";
        assertEquals(first, page.getLastLoadedUrl());
        // The first load is pushed by hand as well, so the back steps below can end on it.
        page.pushEntryToHistory(first);
        assertEquals("活动详情", text(viewer, R.id.toolbar_title));
        assertTrue(shown(R.id.tool_menu_share) && shown(R.id.tool_menu_collect));

        String list = H5 + "P14soulSootherList.html";
        follow(list);
        // The list page hides share and collect, and the detail page after it shows them again, so
        // both buttons follow the current URL.
        assertFalse(shown(R.id.tool_menu_share) || shown(R.id.tool_menu_collect));
        follow(H5 + "P13swiperDetails.html?contentid=2");
        assertTrue(shown(R.id.tool_menu_share) && shown(R.id.tool_menu_collect));

        // With history first, list, detail, the back key moves one step to the list instead of
        // closing the screen.
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(list, web.getUrl());
        assertFalse(shown(R.id.tool_menu_share) || shown(R.id.tool_menu_collect));

        ViewGroup toolbar = viewer.findViewById(R.id.vb_toolbar);
        // The loop clicks every ImageButton in the toolbar, which includes the toolbar's
        // navigation button. One step back from the list lands on the first page, and the screen
        // stays open.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(first, web.getUrl());
        assertTrue(shown(R.id.tool_menu_share) && shown(R.id.tool_menu_collect));
        assertFalse(viewer.isFinishing());

        // the page's script waits until its dialog is answered, also when back dismisses it
        boolean[] confirmed = new boolean[1];
        // Returning true means the screen shows its own dialog. Backing out of that dialog must
        // still confirm the result, or the page's script would stay blocked.
        assertTrue(page.getWebChromeClient().onJsAlert(web, first, "报名成功", new JsResult(r -> confirmed[0] = r.getResult())));
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertTrue(confirmed[0]);
        // Unlike the alert, backing out of a confirm dialog counts as cancel.
        JsResult question = new JsResult(r -> confirmed[0] = r.getResult());
        assertTrue(page.getWebChromeClient().onJsConfirm(web, first, "确定取消报名？", question));
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertTrue(shadowOf(question).wasCancelled());

        ((CommonWebViewer) page.getJavascriptInterface("mynative")).close();
        // The object registered as the "mynative" JavaScript interface is the screen itself, so
        // its close call finishes the screen.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void collectsAndUncollectsEventAndReadingPages() throws Exception {
        // The test logs in as user 6 to match the userId in each link; without a login, the star
        // opens the login screen instead.
        loginAs(6);
        open(LinkKeys.NORMAL_EVENT_DETAIL, "activityjcsj_id", "3", "userId", "6");
        waitFor(() -> star() == ON); // the star starts unticked until the collect state arrives
        // The star starts ticked, so the first tap uncollects and the second collects again,
        // leaving the item collected.
        tapStar(OFF, "已取消收藏");
        tapStar(ON, "收藏成功");

        open(LinkKeys.HEART_SOUP_DETAIL, "contentid", "1", "userId", "6");
        waitFor(() -> star() == ON); // the star starts unticked until the collect state arrives
        tapStar(OFF, "已取消收藏");
        tapStar(ON, "收藏成功");

        H5Opener.open(open(Activity.class), LinkKeys.HEART_SOUP_DETAIL, "contentid", "1", "userId", "6");
        // Only create runs here, not start or resume. The item was left collected above, so the
        // tap must still reach the backend and uncollect it.
        viewer = Robolectric.buildActivity(CommonWebViewer.class, nextStarted()).create().get();
        viewer.findViewById(R.id.tool_menu_collect).performClick(); // created only: the collect state is not asked yet
        waitFor(() -> "已取消收藏".equals(lastToast()));
    }

    @Test
    public void sharesThePageTitleAndLink() {
        loginAs(6);
        open(LinkKeys.HEART_SOUP_DETAIL, "contentid", "2", "userId", "6");
        String link = H5 + "P13swiperDetails.html?contentid=2&userId=6";
        // The title the page reports becomes the share subject, so it is fed in before the share
        // tap.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "别急着说不");
        click(viewer, R.id.tool_menu_share);

        // Sharing starts a chooser that wraps an ACTION_SEND intent, with the title as subject and
        // the full opened link, query included, as text.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("别急着说不", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void starAndShareOpenLoginWhenLoggedOut() {
        // No loginAs runs here, so each button starts the login screen with the "login" tag
        // instead of acting.
        open(LinkKeys.NORMAL_EVENT_DETAIL, "activityjcsj_id", "3", "userId", "-1");
        for (int id : new int[]{R.id.tool_menu_collect, R.id.tool_menu_share}) {
            click(viewer, id);
            Intent login = nextStarted();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals("login", login.getStringExtra("INTENT_DATA_ACT_LIST"));
        }
    }

    @Test
    public void picksAnAlbumPhotoCroppedForTheFileInputAndCancelGivesNull() throws Exception {
        ShadowWebView page = open(LinkKeys.PERSONAL_INFO, "userId", "6");
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> input = answers::add;
        ShadowActivity screen = shadowOf(viewer);

        // Returning true claims the chooser, which obliges the screen to answer input later with
        // the stored photo or with null.
        assertTrue(page.getWebChromeClient().onShowFileChooser(web, input, null));
        ShadowActivity.PermissionsRequest asked = screen.getLastRequestedPermission();
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(perms, asked.requestedPermissions);
        // No popup appears before the permission answer; the choice menu is shown only after the
        // three permissions are granted.
        assertNull(shadowOf(app()).getLatestPopupWindow());
        shadowOf(app()).grantPermissions(perms);
        int g = PackageManager.PERMISSION_GRANTED;
        viewer.onRequestPermissionsResult(asked.requestCode, perms, new int[]{g, g, g});

        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.txt_photo).performClick();
        // The idle time lets the album pick start before its intent is read.
        idleFor(300);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/42");
        // The album result starts a crop of the picked URI, 300 pixels wide. The crop's "data"
        // bitmap is then stored and its URI is handed to the page in a single call.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        assertEquals(300, crop.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals(1, answers.size());
        Uri stored = answers.get(0)[0];
        // The answer must be a row under the external images table, and reading one byte checks
        // that something was written there.
        assertTrue(stored.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        assertTrue(viewer.getContentResolver().openInputStream(stored).read() >= 0);

        answers.clear();
        // In the second round, the popup's cancel button must answer the same callback once, with
        // null, so the page's file input is not left waiting.
        page.getWebChromeClient().onShowFileChooser(web, input, null);
        popup.getContentView().findViewById(R.id.txt_cancel).performClick();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
