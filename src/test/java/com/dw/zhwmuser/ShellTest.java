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
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Shop;

import static com.dw.zhwmuser.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-A9: the app shell (splash ad, tabs, permission and notification prompts, push alias, update check, session guard, web pages, image viewer). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** The guard dialogs keep static "is showing" flags: close what a test left open. */
    @After
    public void closeDialogs() throws Exception {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
        Backend.waitFor(() -> true);
        Backend.start();
    }

    /** Gives the server a fresh state: the seed with an edit. */
    static void state(Consumer<JsonObject> edit) {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(Backend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        Backend.server.shop = new Shop(new ByteArrayInputStream(seed.toString().getBytes(StandardCharsets.UTF_8)));
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent.setClass(app(), c)).setup().get();
    }

    /** The latest intent started and not yet looked at, less the system's permission prompt. */
    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getShortClassName();
    }

    /** The latest alert on screen that has a message (the progress dialog has none). */
    static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing() && !message((AlertDialog) shown.get(i)).isEmpty()) return (AlertDialog) shown.get(i);
        return null;
    }

    /** Presses a dialog button; the dialog hands the click on through the looper. */
    static void press(int which) throws Exception {
        dialog().getButton(which).performClick();
        Backend.waitFor(() -> true);
    }

    static String message(AlertDialog d) {
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    @Test
    public void a2_splashShowsTheAdWhichCountsDownToMain() throws Exception {
        state(db -> db.getAsJsonArray("ads").get(0).getAsJsonObject().addProperty("effective", "1"));
        SharedPreferencesUtils.saveObject(app(), "first", Boolean.TRUE);
        Intent next = LaunchTest.launch();
        assertEquals(AdsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((AdsBean) next.getSerializableExtra("data")).getType());
        Activity ads = LaunchTest.open(next);
        assertTrue(Backend.waitFor(() -> text(ads, R.id.tv_ignore).equals("跳过  6")));
        assertTrue(Backend.waitFor(() -> text(ads, R.id.tv_ignore).equals("跳过  5")));
        assertTrue(Backend.waitFor(ads::isFinishing, 9000));
        assertEquals(".ui.activity.MainActivity", started(ads));
        assertNull(started(ads));
    }

    @Test
    public void a2_adTapOpensMainThenTheTargetOfItsType_skipOnlyMain() throws Exception {
        String[] targets = {GroupGoodsDetailsActivity.class.getName(), GroupShopDetailsActivity.class.getName(), GroupHomeActivity.class.getName(), WebActivity.class.getName()};
        for (int type = 1; type <= 4; type++) {
            AdsBean ad = new AdsBean();
            ad.setType(type);
            ad.setIcon("Uploads/ads/1.jpg");
            ad.setParam(type == 4 ? "http://www.takeout.example/UserSide/users/aboutUs" : "5");
            AdsActivity ads = open(AdsActivity.class, new Intent().putExtra("data", ad));
            ads.findViewById(R.id.iv_images).performClick();
            Intent target = shadowOf(ads).getNextStartedActivity();
            assertEquals(".ui.activity.MainActivity", started(ads));
            assertEquals(targets[type - 1], target.getComponent().getClassName());
            if (type == 1) assertEquals("5", target.getStringExtra("id"));
            if (type == 2) assertEquals(5, target.getIntExtra("id", 0));
            if (type == 4) assertEquals(ad.getParam(), target.getStringExtra("url"));
            assertTrue(ads.isFinishing());
        }
        AdsActivity ads = open(AdsActivity.class, new Intent().putExtra("data", new AdsBean()));
        ads.findViewById(R.id.tv_ignore).performClick();
        assertEquals(".ui.activity.MainActivity", started(ads));
        assertNull(started(ads));
        assertTrue(ads.isFinishing());
    }

    @Test
    public void a3_tabsSwitchPages_deniedPermissionsAreToasted() throws Exception {
        AccountTest.login();
        MainActivity main = open(MainActivity.class, new Intent());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(5, asked.requestedPermissions.length);
        int[] answers = new int[5];
        answers[2] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        assertEquals("[android.permission.SEND_SMS]权限被拒绝", ShadowToast.getTextOfLatestToast());

        int[] tabs = {R.id.main_tab_order, R.id.main_tab_my, R.id.main_tab_home};
        for (int t = 0; t < 3; t++) {
            main.findViewById(tabs[t]).performClick();
            Backend.waitFor(() -> true);
            for (int f = 0; f < 3; f++) {
                Fragment page = main.getSupportFragmentManager().findFragmentByTag("" + f);
                assertEquals(f == (t + 1) % 3, page != null && page.isVisible());
            }
        }
    }

    @Test
    public void a4_notificationsOffPromptForSettingsOrCanBeSilenced() throws Exception {
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = open(MainActivity.class, new Intent());
        main.onWindowFocusChanged(true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:com.dw.zhwmuser", started(main));
        assertFalse(popup.isShowing());
        main.onWindowFocusChanged(true);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        main = open(MainActivity.class, new Intent());
        main.onWindowFocusChanged(true);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.cb_tip).performClick();
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.isShowing());
        assertNull(started(main));
        main = open(MainActivity.class, new Intent());
        main.onWindowFocusChanged(true);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void a5_afterLoginTheHomePageTagAndUserIdAreSetForPush() throws Exception {
        Backend.locate();
        AccountTest.login();
        assertFalse(MyApplication.JPushAliasIsExist);
        open(MainActivity.class, new Intent());
        assertTrue(Backend.waitFor(() -> MyApplication.JPushAliasIsExist));
        assertFalse(cn.jpush.android.api.JPushInterface.isPushStopped(app()));
    }

    /** The update manager lives once per process; Robolectric makes an application per test, so the test starts it anew. */
    static void newProcess() throws Exception {
        Field f = UpdateManager.class.getDeclaredField("updateManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    static void newVersion(boolean forced) {
        state(db -> {
            JsonObject v = db.getAsJsonObject("config").getAsJsonObject("version");
            v.addProperty("version_code", 42);
            v.addProperty("android_num", "1.3.6");
            v.addProperty("file", "Uploads/app/new.apk");
            v.addProperty("forced_update", forced);
        });
    }

    @Test
    public void a6_newerVersionIsOfferedOnStartAndOnTheManualCheck_forcedOneClosesTheApp() throws Exception {
        newProcess();
        newVersion(false);
        MainActivity main = open(MainActivity.class, new Intent());
        assertTrue(Backend.waitFor(() -> dialog() != null));
        assertEquals("修复已知问题", message(dialog()));
        assertEquals("发现新版本 v1.3.6", ((TextView) dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW http://www.takeout.example/Uploads/app/new.apk", started(main));
        assertFalse(MyApplication.isVersionNew);

        CheckVersionActivity check = open(CheckVersionActivity.class, new Intent());
        assertEquals("v1.3.5", text(check, R.id.version_name));
        assertEquals(View.VISIBLE, check.findViewById(R.id.version_check).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.version_isNew).getVisibility());
        newVersion(true);
        check.findViewById(R.id.version_check).performClick();
        assertTrue(Backend.waitFor(() -> dialog() != null));
        assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW http://www.takeout.example/Uploads/app/new.apk", started(check));
        assertTrue(check.isFinishing() && main.isFinishing());

        Backend.start();
        check = open(CheckVersionActivity.class, new Intent());
        check.findViewById(R.id.version_check).performClick();
        assertTrue(Backend.waitFor(() -> MyApplication.isVersionNew));
        assertNull(dialog());
        check = open(CheckVersionActivity.class, new Intent());
        assertEquals(View.VISIBLE, check.findViewById(R.id.version_isNew).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.version_check).getVisibility());
    }

    @Test
    public void a7_notLoggedInAndLoggedInElsewhereDialogs_noNetworkToast() throws Exception {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        }
        try {
            LoginActivity login = open(LoginActivity.class, new Intent());
            AccountTest.type(login, R.id.login_edit_phone, Backend.PHONE);
            AccountTest.type(login, R.id.login_edit_pwd, Backend.PASSWORD);
            login.findViewById(R.id.login_btn_login).performClick();
            assertTrue(Backend.waitFor(() -> "当前无网络连接，请在设置中开启数据流量".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setProperty("http.proxyPort", port);
        }

        MyApplication.clearUserData(app());
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_order).performClick();
        assertTrue(Backend.waitFor(() -> dialog() != null));
        assertEquals("您还未登录，是否立即登录", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(".ui.activity.LoginActivity", started(main));

        AccountTest.login();
        Map<String, String> elsewhere = new HashMap<>();
        elsewhere.put("mobile", Backend.PHONE);
        elsewhere.put("password", Backend.PASSWORD);
        Backend.server.shop.handle("/UserSide/users/login", elsewhere, new HashMap<>());
        MyInfoActivity info = open(MyInfoActivity.class, new Intent());
        assertTrue(Backend.waitFor(() -> dialog() != null && message(dialog()).startsWith("您的帐号")));
        assertEquals("您的帐号已在别处登录，为保障您的帐号安全，请重新登录。", message(dialog()));
        assertFalse(MyApplication.isLogin);
        assertNull(SharedPreferencesUtils.readObject(app(), "user"));
        press(AlertDialog.BUTTON_NEGATIVE);
        Backend.waitFor(() -> true);
        assertTrue(info.isFinishing() && main.isFinishing());
    }

    static final String SERVICE = "http://www.takeout-app.example/UserSide/users/service_tel";

    /** The page the server gives for a url, as the web view would show it. */
    static String page(String url) {
        return new String(Backend.server.shop.handle(url.replaceFirst("^http://[^/]+", ""), new HashMap<>(), new HashMap<>()).body, StandardCharsets.UTF_8);
    }

    /** What the web engine reports once the page is in (Robolectric has no engine). */
    static void loaded(WebView v) {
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
    public void a8_servicePageWithQqBarAndPhoneLink() throws Exception {
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", SERVICE).putExtra("qq", "800012345"));
        WebView view = web.findViewById(R.id.web_webview);
        assertEquals(SERVICE, shadowOf(view).getLastLoadedUrl());
        loaded(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_web_qq).getVisibility());
        assertEquals(View.INVISIBLE, web.findViewById(R.id.title_menu).getVisibility());
        assertEquals(web.getString(R.string.app_name), text(web, R.id.title_name));

        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link(page(SERVICE), "tel://")));
        assertEquals("400-800-1234", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.intent.action.DIAL tel:400-800-1234", started(web));

        for (boolean installed : new boolean[]{false, true}) {
            if (installed) {
                PackageInfo qq = new PackageInfo();
                qq.packageName = "com.tencent.mobileqq";
                shadowOf(app().getPackageManager()).installPackage(qq);
            }
            web.findViewById(R.id.web_web_qq).performClick();
            Backend.waitFor(() -> true);
            assertEquals("在线QQ客服将跳转至QQ界面，您确认要离开此界面？", message(dialog()));
            press(AlertDialog.BUTTON_POSITIVE);
        }
        assertEquals("请先安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertEquals("android.intent.action.VIEW mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", started(web));
    }

    @Test
    public void a8_sharedPageLinksToStoresAndChildPages_shareEndsAtNoShareApp_stallOrOfflineShowsError() throws Exception {
        String url = "http://www.takeaway-host.example/UserSide/index/activity/lat/30.2741/lng/120.1551";
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", url).putExtra("share", true));
        WebView view = web.findViewById(R.id.web_webview);
        loaded(view);
        assertEquals(View.GONE, web.findViewById(R.id.web_web_qq).getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.title_menu).getVisibility());
        web.findViewById(R.id.title_menu).performClick();
        assertTrue(Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("分享失败:没有可用的分享应用", ShadowToast.getTextOfLatestToast());

        String store = link(page(url), "http://www.shop.example/WEB");
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, store);
        Intent details = shadowOf(web).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(Integer.parseInt(store.substring("http://www.shop.example/WEB".length())), details.getIntExtra("id", 0));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.shop.example/WEBx");
        assertEquals("系统出错，请反馈该信息，谢谢", ShadowToast.getTextOfLatestToast());
        assertNull(started(web));

        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, SERVICE);
        ShadowActivity.IntentForResult child = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(WebActivity.REFRESH, child.requestCode);
        assertEquals(SERVICE, child.intent.getStringExtra("url"));
        view.loadUrl("about:blank");
        shadowOf(web).receiveResult(child.intent, Activity.RESULT_OK, null);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        web = open(WebActivity.class, new Intent().putExtra("url", url));
        view = web.findViewById(R.id.web_webview);
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_exceptionview).getVisibility());

        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        web = open(WebActivity.class, new Intent().putExtra("url", url));
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_exceptionview).getVisibility());
        assertNull(shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());
    }

    /** Glide has put the image in place of the placeholder (a fade, or the image itself from its cache). */
    static boolean imageIn(ImageView v) {
        return v.getDrawable() != null && !(v.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void a9_imageViewerShowsTheImageAndATapCloses() throws Exception {
        ImageViewerActivity viewer = open(ImageViewerActivity.class, new Intent().putExtra("url", "Uploads/store/1.jpg"));
        ImageView img = viewer.findViewById(R.id.imageViewer_img);
        assertTrue(Backend.waitFor(() -> imageIn(img)));
        img.performClick();
        assertTrue(viewer.isFinishing());
    }
}
