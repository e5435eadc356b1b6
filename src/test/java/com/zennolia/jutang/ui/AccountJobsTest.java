/*
 * Tests account and navigation flows against the local backend: the welcome guide, the home
 * screen's served content and taps, tab routing by login state, SMS codes, phone login, WeChat
 * login and binding, the bind rules page, QR scanning, and settings with logout. Each test drives
 * screens with clicks and typed text, then checks started intents, toasts, the stored login state
 * and finishing. Server failures come from hiding a table with withoutTable, and codes are read
 * back from the backend rather than from the screen.
 */
package com.zennolia.jutang.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.activity.CaptureActivity;
import com.zennolia.jutang.JobTest;
import com.zennolia.jutang.R;
import com.zennolia.jutang.ui.common.CommonWebViewer;
import com.zennolia.jutang.ui.common.h5.LinkItem;
import com.zennolia.jutang.ui.guide.view.BindActivity;
import com.zennolia.jutang.ui.guide.view.BindRulesActivity;
import com.zennolia.jutang.ui.guide.view.LoginActivity;
import com.zennolia.jutang.ui.guide.view.WelcomeActivity;
import com.zennolia.jutang.ui.main.event.eventmain.EventMainActivity;
import com.zennolia.jutang.ui.main.view.MainActivity;
import com.zennolia.jutang.ui.order.OrderingActivity;
import com.zennolia.jutang.ui.personal.AboutUsActivity;
import com.zennolia.jutang.ui.personal.ContactUsActivity;
import com.zennolia.jutang.ui.personal.FeedBackActivity;
import com.zennolia.jutang.ui.personal.ProblemActivity;
import com.zennolia.jutang.ui.personal.SettingActivity;
import com.zennolia.jutang.ui.personal.main.PersonalActivity;
import com.zennolia.jutang.utils.UserHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends JobTest {

    /**
     * "login" in INTENT_DATA_ACT_LIST matches what the tv3 tab sends, and "0" in INTENT_DATA_1
     * matches what the tv1 tab sends.
     */
    private static Intent loginIntent(Class<?> type, String requestType) {
        return new Intent(app(), type).putExtra("INTENT_DATA_ACT_LIST", "login").putExtra("INTENT_DATA_1", requestType);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the phone, taps the screen's get-code button and returns the code the stand-in sent. */
    private static String sendCode(Activity a, int phoneId, int buttonId, String phone) throws Exception {
        // The previous code is kept so the wait demands a new one, not a code left over from an
        // earlier test for the same phone.
        String before = backend().lastCode(phone);
        type(a, phoneId, phone);
        click(a, buttonId);
        waitFor(() -> backend().lastCode(phone) != null && !backend().lastCode(phone).equals(before));
        return backend().lastCode(phone);
    }

    /**
     * Each call consumes one started intent; it returns null when no activity was started.
     */
    private static String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Assumes the carousel's first child is the ViewPager.
     */
    private static int pages(Activity a, int carousel) {
        return ((ViewPager) ((ViewGroup) a.findViewById(carousel)).getChildAt(0)).getAdapter().getCount();
    }

    /**
     * setDoOutput makes HttpURLConnection send the form as a POST body; the answer is parsed as a
     * JSON object.
     */
    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend().url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** Binds the openid to the phone's account through the server's API, as the bind screen does; returns its user id. */
    private static int bindThroughApi(String phone, String openid) throws Exception {
        // api/code makes the backend issue a code, which lastCode reads back so it can be sent to
        // api/bind together with the openid.
        post("api/code", "phone=" + phone);
        String form = "phone=" + phone + "&code=" + backend().lastCode(phone) + "&openid=" + openid;
        // Reads data.userId from an answer shaped like LoginBean's.
        return post("api/bind", form).getAsJsonObject("data").get("userId").getAsInt();
    }

    @Test
    public void welcomeGuideLastPageOpensMain() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // The enter button stays hidden until the last guide page, index 2, is shown.
        assertEquals(View.GONE, welcome.findViewById(R.id.ct_welcome).getVisibility());
        ((ViewPager) welcome.findViewById(R.id.vp_welcome)).setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ct_welcome).getVisibility());
        click(welcome, R.id.ct_welcome);
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(welcome.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void homeShowsServedDataAndItsTapsOpenThePages() throws Exception {
        // The h1000dp qualifier gives this test alone a screen 1000dp high.
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.listViewMain);
        waitFor(() -> list.getAdapter() != null);
        // idleFor(100) runs posts delayed by up to 100 ms after the data arrives.
        idleFor(100);
        assertEquals(3, pages(main, R.id.roll_view_pager1));
        assertEquals(3, pages(main, R.id.roll_view_pager2));
        assertEquals("亲阅秀声：绘本剧场", text(main, R.id.txt_A3));
        assertEquals("精彩瞬间：亲子音乐会", text(main, R.id.txt_A5));
        assertEquals("别急着说“不”", text(main, R.id.txt_B3));
        assertEquals("如何回应宝宝的哭闹", text(main, R.id.txt_B5));
        click(main, R.id.ct_event_item_1);
        Intent page = nextStarted();
        assertEquals(CommonWebViewer.class.getName(), page.getComponent().getClassName());
        // generateTrueUrl builds the final URL, which must carry the id of the tapped item.
        String url = new Gson().fromJson(page.getStringExtra("INTENT_DATA_H5"), LinkItem.class).generateTrueUrl();
        assertTrue(url, url.contains("myActivity.html?activityjcsj_id=14"));
        click(main, R.id.ct_heart_soup_item_1);
        url = new Gson().fromJson(nextStarted().getStringExtra("INTENT_DATA_H5"), LinkItem.class).generateTrueUrl();
        assertTrue(url, url.contains("P13swiperDetails.html?contentid=4"));
        click(main, R.id.ct_event_header);
        assertEquals(EventMainActivity.class.getName(), started());
    }

    @Test
    public void homeLoadFailingOnTheServerShowsTheFailure() throws Exception {
        // Without the events table the backend answers HTTP 500 and home must toast 网络加载失败;
        // withoutTable restores the table even if the wait times out.
        withoutTable("events", () -> {
            MainActivity main = open(MainActivity.class);
            waitFor(() -> "网络加载失败".equals(lastToast()));
            return main;
        });
    }

    @Test
    public void tabsRouteByLoginStateAndTwoBacksExit() {
        // Logged out, both tabs open login with different extras; after loginAs(6), tv1 opens the
        // personal centre and tv3 opens the order page.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv1);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("0", login.getStringExtra("INTENT_DATA_1"));
        click(main, R.id.tv3);
        login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("INTENT_DATA_ACT_LIST"));
        loginAs(6);
        click(main, R.id.tv1);
        assertEquals(PersonalActivity.class.getName(), started());
        click(main, R.id.tv3);
        assertEquals(OrderingActivity.class.getName(), started());
        // The first back press only shows a warning toast; a second one right after finishes main.
        main.onBackPressed();
        assertEquals("再次点击确认退出", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void smsCodeIsSentForAValidPhoneOnly() throws Exception {
        LoginActivity login = open(LoginActivity.class, loginIntent(LoginActivity.class, "0"));
        type(login, R.id.et_phoneNumber, "1380000");
        click(login, R.id.txt_identify);
        assertEquals("手机号不正确!", lastToast());
        // sendCode waits until the backend has issued a new code for this phone.
        sendCode(login, R.id.et_phoneNumber, R.id.txt_identify, "13800000011");
        // 30s is the countdown's first tick: rounding up to whole seconds turns 29990 ms left into
        // (29990 + 999) / 1000 = 30, and the button stays disabled while the countdown runs.
        assertEquals("30s", text(login, R.id.txt_identify));
        assertFalse(login.findViewById(R.id.txt_identify).isEnabled());
    }

    @Test
    public void phoneLoginStoresTheUserAndOpensThePersonalCentre() throws Exception {
        LoginActivity login = open(LoginActivity.class, loginIntent(LoginActivity.class, "0"));
        // Order matters: a wrong code gives 登录失败, and the right code with users hidden gives 数据为空;
        // each must close the progress dialog before the real login as user 6.
        String code = sendCode(login, R.id.et_phoneNumber, R.id.txt_identify, "13800000006");
        type(login, R.id.et_identifyCode, "1");
        click(login, R.id.txt_login);
        waitFor(() -> "登录失败".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(login, R.id.et_identifyCode, code);
        withoutTable("users", () -> {
            click(login, R.id.txt_login);
            waitFor(() -> "数据为空".equals(lastToast()));
            return null;
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(login, R.id.txt_login);
        // Polled because the login is stored from an answer that arrives on another thread.
        waitFor(() -> UserHelper.loginStatus(app()));
        assertEquals(6, UserHelper.getUser(app()).getUserId());
        assertEquals(PersonalActivity.class.getName(), started());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatUnboundAccountOpensBindWithItsOpenidOnBothPaths() throws Exception {
        LoginActivity login = open(LoginActivity.class, loginIntent(LoginActivity.class, "0"));
        // Tapped twice; each tap must open BindActivity with openid stub-openid-1 and its profile
        // extras.
        click(login, R.id.img_weChat);
        Intent[] bind = new Intent[1];
        waitFor(() -> (bind[0] = nextStarted()) != null);
        assertEquals(BindActivity.class.getName(), bind[0].getComponent().getClassName());
        assertEquals("stub-openid-1", bind[0].getStringExtra("openid"));
        assertEquals("微信用户", bind[0].getStringExtra("nickname"));
        assertEquals(1, bind[0].getIntExtra("sex", 0));
        assertEquals("", bind[0].getStringExtra("headimgurl"));
        click(login, R.id.img_weChat);
        waitFor(() -> (bind[0] = nextStarted()) != null);
        assertEquals(BindActivity.class.getName(), bind[0].getComponent().getClassName());
        assertEquals("stub-openid-1", bind[0].getStringExtra("openid"));
    }

    @Test
    public void wechatBoundAccountLogsIn() throws Exception {
        // Binds stub-openid-1 to this phone's account first, so the WeChat tap finds a bound
        // account and logs straight in as that user.
        int userId = bindThroughApi("13900000005", "stub-openid-1");
        try {
            LoginActivity login = open(LoginActivity.class, loginIntent(LoginActivity.class, "0"));
            click(login, R.id.img_weChat);
            waitFor(() -> UserHelper.loginStatus(app()));
            assertEquals(userId, UserHelper.getUser(app()).getUserId());
            assertEquals(PersonalActivity.class.getName(), started());
            assertTrue(login.isFinishing());
        } finally {
            bindThroughApi("13900000005", "released-by-test"); // the stand-in account is unbound again for other tests
        }
    }

    @Test
    public void bindLogsInAndClosesTheLoginStackOnceTheAgreementIsTicked() throws Exception {
        // The login screen is opened first so that a successful bind can be seen to finish it as
        // well. The checks run in order: an unticked agreement gives 请阅读用户协议, a missing code gives
        // 登录失败!, and a hidden users table gives the same toast and must close the dialog; finally,
        // a real bind logs in as user 7.
        LoginActivity login = open(LoginActivity.class, loginIntent(LoginActivity.class, "0"));
        BindActivity bind = open(BindActivity.class, loginIntent(BindActivity.class, null).putExtra("openid", "wx-openid-t4")
                .putExtra("nickname", "t4").putExtra("sex", 1).putExtra("headimgurl", ""));
        String code = sendCode(bind, R.id.et_phone, R.id.txt_getcode, "13800000007");
        click(bind, R.id.btn_bind);
        assertEquals("请阅读用户协议", lastToast());
        click(bind, R.id.cb_rules);
        click(bind, R.id.btn_bind);
        assertEquals("登录失败!", lastToast());
        type(bind, R.id.et_code, code);
        // Cleared so the wait below cannot match the earlier 登录失败! toast.
        ShadowToast.reset();
        withoutTable("users", () -> {
            click(bind, R.id.btn_bind);
            waitFor(() -> "登录失败!".equals(lastToast()));
            return null;
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(bind, R.id.btn_bind);
        waitFor(() -> UserHelper.loginStatus(app()));
        assertEquals(7, UserHelper.getUser(app()).getUserId());
        assertTrue(login.isFinishing());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void bindRulesPageShowsTheServedRules() throws Exception {
        BindActivity bind = open(BindActivity.class, loginIntent(BindActivity.class, null));
        click(bind, R.id.bind_rules);
        Intent next = nextStarted();
        assertEquals(BindRulesActivity.class.getName(), next.getComponent().getClassName());
        BindRulesActivity rules = open(BindRulesActivity.class, next);
        // The rules text comes from the backend, so the view is polled until it holds it.
        waitFor(() -> text(rules, R.id.tv).contains("一个微信账号只能绑定一个手机号"));
    }

    @Test
    public void scanFromHomeToastsTheScannedText() {
        MainActivity refused = open(MainActivity.class);
        click(refused, R.id.img_scan);
        // The denial is delivered by calling onRequestPermissionsResult directly; it must toast
        // and leave main open.
        refused.onRequestPermissionsResult(0x03, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请求相机权限失败", lastToast());
        assertFalse(refused.isFinishing());
        // With CAMERA granted, a second main screen starts CaptureActivity for a result; the
        // scanned text comes back in the data extra and is shown as a toast.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.img_scan);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("data", "JT-QR-42"));
        idle();
        assertEquals("JT-QR-42", lastToast());
    }

    @Test
    public void settingsOpenTheirPagesAndLogOutLeadsMyTabToLogin() {
        loginAs(6);
        PersonalActivity personal = open(PersonalActivity.class);
        GridView grid = personal.findViewById(R.id.gv);
        // Position 8 of the personal grid opens the settings page.
        grid.performItemClick(null, 8, 8);
        Intent next = nextStarted();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity setting = open(SettingActivity.class, next);
        int[] entries = {R.id.tv_about_us, R.id.tv_contact_us, R.id.tv_feedback, R.id.tv_problem};
        Class<?>[] pages = {AboutUsActivity.class, ContactUsActivity.class, FeedBackActivity.class, ProblemActivity.class};
        // The entries and pages arrays are matched by index.
        for (int i = 0; i < entries.length; i++) {
            click(setting, entries[i]);
            assertEquals(pages[i].getName(), started());
        }
        click(setting, R.id.btn_logout);
        assertFalse(UserHelper.loginStatus(app()));
        assertTrue(setting.isFinishing());
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals on getFlags requires exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        MainActivity main = open(MainActivity.class, home);
        // Once logged out, the My tab opens login again.
        click(main, R.id.tv1);
        assertEquals(LoginActivity.class.getName(), started());
    }
}
