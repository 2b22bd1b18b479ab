/*
 * Robolectric tests of the app shell: the splash ad and its countdown, the targets an ad tap
 * opens, tab switching and the permission result, the notifications-off prompt, the push alias
 * after login, the update check on start and by hand, the login guards, the web screen with its
 * service and shared pages and error views, and the image viewer. Tests share state across the
 * process: static flags in MyApplication and dialog guards, the UpdateManager singleton, and the
 * Backend seed. So after every test open dialogs are dismissed and Backend is started again, and
 * newProcess clears the update manager by reflection. started turns each started intent into a
 * comparable string, either a short class name or an action with its data.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.zhwmuser.bean.AdsBean;
import com.dw.zhwmuser.tool.SharedPreferencesUtils;
import com.dw.zhwmuser.ui.activity.AdsActivity;
import com.dw.zhwmuser.ui.activity.CheckVersionActivity;
import com.dw.zhwmuser.ui.activity.GroupShopDetailsActivity;
import com.dw.zhwmuser.ui.activity.ImageViewerActivity;
import com.dw.zhwmuser.ui.activity.LoginActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;
import com.dw.zhwmuser.ui.activity.MyInfoActivity;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;
import com.dw.zhwmuser.ui.activity.WebActivity;
import com.dw.zhwmuser.ui.activity.group.GroupGoodsDetailsActivity;
import com.dw.zhwmuser.ui.activity.group.GroupHomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app shell (splash ad, tabs, permission and notification prompts, push alias, update check, session guard, web pages, image viewer). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * One Backend start for the class; closeDialogs starts it again after each test.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** The guard dialogs keep static "is showing" flags: close what a test left open. */
    @After
    public void closeDialogs() throws Exception {
        // Dismissing every dialog still showing lets the guards' static flags reset before the
        // next test.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
        waitFor(() -> true);
        // Starting Backend again means a test's reseed and logins do not reach the next test.
        Backend.start();
    }

    /** The latest intent started and not yet looked at, less the system's permission prompt. */
    static String started(Activity a) {
        Intent i = next(a);
        // Explicit intents give the class name relative to the package, such as
        // ".ui.activity.MainActivity". Others give action and data, such as
        // "android.intent.action.DIAL tel:400-800-1234". Null means nothing is left to look at.
        return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getShortClassName();
    }

    @Test
    public void splashShowsTheAdWhichCountsDownToMain() throws Exception {
        // Makes the first seeded ad effective, so launch goes to the ad screen.
        reseed(db -> db.getAsJsonArray("ads").get(0).getAsJsonObject().addProperty("effective", "1"));
        SharedPreferencesUtils.saveObject(app(), "first", Boolean.TRUE);
        Intent next = LaunchTest.launch();
        assertEquals(AdsActivity.class.getName(), next.getComponent().getClassName());
        // The ad handed over is the seeded one, of type 3.
        assertEquals(3, ((AdsBean) next.getSerializableExtra("data")).getType());
        Activity ads = open(next);
        // The skip label counts down by one, 6 then 5; up to 9000 ms is then allowed for the
        // countdown to finish the screen.
        assertTrue(waitFor(() -> text(ads, R.id.tv_ignore).equals("跳过  6")));
        assertTrue(waitFor(() -> text(ads, R.id.tv_ignore).equals("跳过  5")));
        assertTrue(waitFor(ads::isFinishing, 9000));
        // The countdown ends in MainActivity and nothing else; the second call proves no further
        // intent was started.
        assertEquals(".ui.activity.MainActivity", started(ads));
        assertNull(started(ads));
    }

    @Test
    public void adTapOpensMainThenTheTargetOfItsType_skipOnlyMain() throws Exception {
        // targets[type - 1] is the screen expected for ad types 1 to 4.
        String[] targets = {GroupGoodsDetailsActivity.class.getName(), GroupShopDetailsActivity.class.getName(), GroupHomeActivity.class.getName(), WebActivity.class.getName()};
        for (int type = 1; type <= 4; type++) {
            AdsBean ad = new AdsBean();
            ad.setType(type);
            ad.setIcon("Uploads/ads/1.jpg");
            // Type 4 carries a URL; the others carry the id "5".
            ad.setParam(type == 4 ? "http://www.takeout.example/UserSide/users/aboutUs" : "5");
            AdsActivity ads = open(AdsActivity.class, new Intent().putExtra("data", ad));
            ads.findViewById(R.id.iv_images).performClick();
            // next yields the latest intent first, so the target comes out before MainActivity,
            // which was started before it.
            Intent target = next(ads);
            assertEquals(".ui.activity.MainActivity", started(ads));
            assertEquals(targets[type - 1], target.getComponent().getClassName());
            // The id travels as a string for type 1 but as an int for type 2.
            if (type == 1) assertEquals("5", target.getStringExtra("id"));
            if (type == 2) assertEquals(5, target.getIntExtra("id", 0));
            if (type == 4) assertEquals(ad.getParam(), target.getStringExtra("url"));
            assertTrue(ads.isFinishing());
        }
        // Skipping an empty ad starts MainActivity only.
        AdsActivity ads = open(AdsActivity.class, new Intent().putExtra("data", new AdsBean()));
        ads.findViewById(R.id.tv_ignore).performClick();
        assertEquals(".ui.activity.MainActivity", started(ads));
        assertNull(started(ads));
        assertTrue(ads.isFinishing());
    }

    @Test
    public void backOnTheAdStopsItsCountdown() throws Exception {
        AdsActivity ads = open(AdsActivity.class, new Intent().putExtra("data", new AdsBean()));
        assertTrue(waitFor(() -> text(ads, R.id.tv_ignore).equals("跳过  5")));
        ads.onBackPressed();
        // After back, all activities are closed and 7000 ms are let pass with a condition that is
        // never true, longer than the countdown.
        closeAll();
        waitFor(() -> false, 7000);
        assertNull(started(ads));
    }

    @Test
    public void tabsSwitchPages_deniedPermissionsAreToasted() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Five permissions are asked for. An int array starts at 0, which is PERMISSION_GRANTED,
        // so only the third answer is a denial, and the toast names that permission alone.
        assertEquals(5, asked.requestedPermissions.length);
        int[] answers = new int[5];
        answers[2] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        assertEquals("[android.permission.SEND_SMS]权限被拒绝", toast());

        // Tab t must show only the fragment tagged (t + 1) % 3: order shows "1", my shows "2",
        // home shows "0".
        int[] tabs = {R.id.main_tab_order, R.id.main_tab_my, R.id.main_tab_home};
        for (int t = 0; t < 3; t++) {
            main.findViewById(tabs[t]).performClick();
            waitFor(() -> true);
            for (int f = 0; f < 3; f++) {
                Fragment page = main.getSupportFragmentManager().findFragmentByTag("" + f);
                assertEquals(f == (t + 1) % 3, page != null && page.isVisible());
            }
        }
    }

    @Test
    public void notificationsOffPromptForSettingsOrCanBeSilenced() throws Exception {
        // With notifications off, gaining window focus shows the prompt popup.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = open(MainActivity.class, null);
        main.onWindowFocusChanged(true);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // OK opens this app's settings page and closes the popup; a second focus change on the
        // same screen does not show it again.
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:com.dw.zhwmuser", started(main));
        assertFalse(popup.isShowing());
        main.onWindowFocusChanged(true);
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());

        main = open(MainActivity.class, null);
        main.onWindowFocusChanged(true);
        popup = shadowOf(app()).getLatestPopupWindow();
        // Ticking the tip box before cancel silences the prompt, so a new main screen shows none
        // either.
        popup.getContentView().findViewById(R.id.cb_tip).performClick();
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.isShowing());
        assertNull(started(main));
        main = open(MainActivity.class, null);
        main.onWindowFocusChanged(true);
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void afterLoginTheHomePageTagAndUserIdAreSetForPush() throws Exception {
        locate();
        login();
        // The alias flag is false until the main screen has been opened after login.
        assertFalse(MyApplication.JPushAliasIsExist);
        open(MainActivity.class, null);
        assertTrue(waitFor(() -> MyApplication.JPushAliasIsExist));
        assertFalse(cn.jpush.android.api.JPushInterface.isPushStopped(app()));
    }

    /** The update manager lives once per process; Robolectric makes an application per test, so the test starts it anew. */
    static void newProcess() throws Exception {
        // Nulling the static instance makes the next use build a new update manager, as a new
        // process would.
        Field f = UpdateManager.class.getDeclaredField("updateManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    static void newVersion(boolean forced) {
        // Puts a newer version into the seed's config, version code 42 named 1.3.6, with its apk
        // path and the forced flag given.
        reseed(db -> {
            JsonObject v = db.getAsJsonObject("config").getAsJsonObject("version");
            v.addProperty("version_code", 42);
            v.addProperty("android_num", "1.3.6");
            v.addProperty("file", "Uploads/app/new.apk");
            v.addProperty("forced_update", forced);
        });
    }

    @Test
    public void newerVersionIsOfferedOnStartAndOnTheManualCheck_forcedOneClosesTheApp() throws Exception {
        newProcess();
        newVersion(false);
        MainActivity main = open(MainActivity.class, null);
        // The check runs when the main screen starts, so a dialog appears without any tap.
        assertTrue(waitFor(() -> dialog() != null));
        assertEquals("修复已知问题", message(dialog()));
        sentSafely("index/version");
        assertEquals("发现新版本 v1.3.6", ((TextView) dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        // Update opens the apk address on the app's host with a VIEW intent.
        assertEquals("android.intent.action.VIEW http://www.takeout.example/Uploads/app/new.apk", started(main));
        // The flag stays false while a newer version exists.
        assertFalse(MyApplication.isVersionNew);

        CheckVersionActivity check = open(CheckVersionActivity.class, null);
        // The installed version name, with the check button shown and the up-to-date view hidden.
        assertEquals("v1.3.5", text(check, R.id.version_name));
        assertEquals(View.VISIBLE, check.findViewById(R.id.version_check).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.version_isNew).getVisibility());
        newVersion(true);
        check.findViewById(R.id.version_check).performClick();
        assertTrue(waitFor(() -> dialog() != null));
        // A forced update has no negative button, and accepting it finishes both the check screen
        // and the main screen.
        assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW http://www.takeout.example/Uploads/app/new.apk", started(check));
        assertTrue(check.isFinishing() && main.isFinishing());

        // A fresh seed has no newer version: the manual check sets the flag and shows no dialog,
        // and a new check screen swaps which view is shown.
        Backend.start();
        check = open(CheckVersionActivity.class, null);
        check.findViewById(R.id.version_check).performClick();
        assertTrue(waitFor(() -> MyApplication.isVersionNew));
        assertNull(dialog());
        check = open(CheckVersionActivity.class, null);
        assertEquals(View.VISIBLE, check.findViewById(R.id.version_isNew).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.version_check).getVisibility());
    }

    @Test
    public void notLoggedInAndLoggedInElsewhereDialogs_noNetworkToast() throws Exception {
        // Without a network, login stops at a toast.
        offline(() -> {
            LoginActivity login = open(LoginActivity.class, null);
            type(login, R.id.login_edit_phone, PHONE);
            type(login, R.id.login_edit_pwd, PASSWORD);
            login.findViewById(R.id.login_btn_login).performClick();
            assertTrue(toast("当前无网络连接，请在设置中开启数据流量"));
        });

        // With no user saved, the order tab asks to log in, and the positive button opens the
        // login screen.
        MyApplication.clearUserData(app());
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_order).performClick();
        assertTrue(waitFor(() -> dialog() != null));
        assertEquals("您还未登录，是否立即登录", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(".ui.activity.LoginActivity", started(main));

        login();
        // Logging in again through the API gives the server a newer session, so the app's next
        // request meets the logged-in-elsewhere answer.
        call("users/login", "mobile", PHONE, "password", PASSWORD); // the same user logs in on another device
        MyInfoActivity info = open(MyInfoActivity.class, null);
        assertTrue(waitFor(() -> dialog() != null && message(dialog()).startsWith("您的帐号")));
        assertEquals("您的帐号已在别处登录，为保障您的帐号安全，请重新登录。", message(dialog()));
        // The app has already dropped the login flag and the saved user before the dialog is
        // answered.
        assertFalse(MyApplication.isLogin);
        assertNull(SharedPreferencesUtils.readObject(app(), "user"));
        press(AlertDialog.BUTTON_NEGATIVE);
        waitFor(() -> true);
        // The negative button finishes both open screens.
        assertTrue(info.isFinishing() && main.isFinishing());
    }

    static final String SERVICE = "http://www.takeout-app.example/UserSide/users/service_tel";

    /** What the web engine reports once the page is in (Robolectric has no engine). */
    static void loaded(WebView v) {
        // Same order as a real engine: page started, progress 100, then page finished.
        String url = shadowOf(v).getLastLoadedUrl();
        shadowOf(v).getWebViewClient().onPageStarted(v, url, null);
        shadowOf(v).getWebChromeClient().onProgressChanged(v, 100);
        shadowOf(v).getWebViewClient().onPageFinished(v, url);
    }

    static String link(String page, String prefix) {
        Matcher m = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(page);
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void servicePageWithQqBarAndPhoneLink() throws Exception {
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", SERVICE).putExtra("qq", "800012345"));
        WebView view = web.findViewById(R.id.web_webview);
        assertEquals(SERVICE, shadowOf(view).getLastLoadedUrl());
        loaded(view);
        // Once loaded, the page is shown with the QQ bar, the menu is invisible and the title is
        // the app name.
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_web_qq).getVisibility());
        assertEquals(View.INVISIBLE, web.findViewById(R.id.title_menu).getVisibility());
        assertEquals(web.getString(R.string.app_name), text(web, R.id.title_name));

        // The tel link is taken over (true) and shows its number in a dialog; confirming dials it
        // with a "tel:" URI.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link(page(SERVICE), "tel://")));
        assertEquals("400-800-1234", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.intent.action.DIAL tel:400-800-1234", started(web));

        // First round without the QQ package, second with it; both ask the same question.
        for (boolean installed : new boolean[]{false, true}) {
            if (installed) {
                PackageInfo qq = new PackageInfo();
                qq.packageName = "com.tencent.mobileqq";
                shadowOf(app().getPackageManager()).installPackage(qq);
            }
            web.findViewById(R.id.web_web_qq).performClick();
            waitFor(() -> true);
            assertEquals("在线QQ客服将跳转至QQ界面，您确认要离开此界面？", message(dialog()));
            press(AlertDialog.BUTTON_POSITIVE);
        }
        // The toast comes from the first round; the chat intent comes from the second.
        assertEquals("请先安装QQ应用", toast());
        assertEquals("android.intent.action.VIEW mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", started(web));
    }

    @Test
    public void sharedPageLinksToStoresAndChildPages_shareEndsAtNoShareApp_stallOrOfflineShowsError() throws Exception {
        String url = "http://www.takeaway-host.example/UserSide/index/activity/lat/30.2741/lng/120.1551";
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", url).putExtra("share", true));
        WebView view = web.findViewById(R.id.web_webview);
        loaded(view);
        // With no qq extra the bar stays gone; the share extra shows the menu.
        assertEquals(View.GONE, web.findViewById(R.id.web_web_qq).getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.title_menu).getVisibility());
        web.findViewById(R.id.title_menu).performClick();
        assertTrue(waitFor(() -> toast() != null));
        assertEquals("分享失败:没有可用的分享应用", toast());

        String store = link(page(url), "http://www.shop.example/WEB");
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, store);
        Intent details = next(web, ShopDetailsActivity.class);
        // The store id is the digits after the prefix.
        assertEquals(Integer.parseInt(store.substring("http://www.shop.example/WEB".length())), details.getIntExtra("id", 0));
        // An id that is not a number gives an error toast and starts nothing.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.shop.example/WEBx");
        assertEquals("系统出错，请反馈该信息，谢谢", toast());
        assertNull(started(web));

        // A page on the service address opens a child web screen for result with code REFRESH.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, SERVICE);
        ShadowActivity.IntentForResult child = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(WebActivity.REFRESH, child.requestCode);
        assertEquals(SERVICE, child.intent.getStringExtra("url"));
        // Loading a blank page first makes the reload after RESULT_OK visible as a change back to
        // url.
        view.loadUrl("about:blank");
        shadowOf(web).receiveResult(child.intent, Activity.RESULT_OK, null);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        web = open(WebActivity.class, new Intent().putExtra("url", url));
        view = web.findViewById(R.id.web_webview);
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        // A page started but not finished within 15 seconds shows the exception view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_exceptionview).getVisibility());
        // a failed load, then a pull that loads the page: the page shows
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        loaded(view);
        assertEquals(View.GONE, view.getVisibility());
        pull(web.findViewById(R.id.web_SwipeRefreshLayout));
        loaded(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.web_exceptionview).getVisibility());

        // With no active network the screen shows the exception view and never loads the URL.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        web = open(WebActivity.class, new Intent().putExtra("url", url));
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_exceptionview).getVisibility());
        assertNull(shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());
    }

    /** Glide has put the image in place of the placeholder (a fade, or the image itself from its cache). */
    static boolean imageIn(ImageView v) {
        // The placeholder is a BitmapDrawable, so any other non-null drawable means the image has
        // arrived.
        return v.getDrawable() != null && !(v.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void imageViewerShowsTheImageAndATapCloses() throws Exception {
        // The URL is a relative upload path.
        ImageViewerActivity viewer = open(ImageViewerActivity.class, new Intent().putExtra("url", "Uploads/store/1.jpg"));
        ImageView img = viewer.findViewById(R.id.imageViewer_img);
        assertTrue(waitFor(() -> imageIn(img)));
        img.performClick();
        assertTrue(viewer.isFinishing());
    }
}
