/*
 * One Server per sandbox serves the app, which reaches it through the JVM's proxy and trust-store
 * properties; start() and reseed() replace its Shop state from seed.json without rebinding ports.
 * Tests drive screens with open, type, click and press, read them back with text, row, dialog and
 * toast, and check the server side directly with ask, call and stored, which call the Shop's
 * handler in-process as the logged-in user. waitFor links the two sides: it turns the main looper,
 * trusts the condition only while OkGo has no running call, then lets the follow-on work settle.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dw.zhwmuser.tool.MD5Utils;
import com.dw.zhwmuser.ui.activity.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Server;
import backend.Shop;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test plumbing: starts the backend replacement (stubs/server) once per sandbox, with a fresh state from its
 * seed for each test class; points the JVM's proxy settings and trust store at it; sets the device's location
 * near its stores; runs the main looper until an answer has arrived. Call start() from a @BeforeClass, which
 * runs before the app builds its HTTP client. Also the user's steps (open, type, click, read) the tests share.
 */
public final class Backend {

    /** The seeded user (stubs/server/data/seed.json), who has orders in every state. */
    public static final String PHONE = "13800138000", PASSWORD = "abc123";
    /** Where the device stands: a few hundred metres from the seeded stores. */
    public static final double LAT = 30.2741, LNG = 120.1551;

    /**
     * Null until the first start(); later calls keep this instance and its ports and swap only its
     * shop.
     */
    public static Server server;
    /** The screens open() started since start(); closeAll() destroys them. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the replacement, or gives the running one a fresh state from the seed. */
    public static synchronized Server start() throws Exception {
        // each test class starts as a fresh process would: logged out
        MyApplication.isLogin = false;
        MyApplication.userInfo = null;
        // Screens from an earlier class are forgotten here, not destroyed; only closeAll()
        // destroys them.
        opened.clear();
        enableClicks();
        // the guard dialogs' "is showing" flags, which a dialog left open by an earlier test would keep set
        for (String flag : new String[]{"loginOutIsShow", "unLoginIsShow"}) {
            // Private static flags are reached by reflection; a renamed field makes
            // getDeclaredField throw and start() fail.
            Field f = com.dw.zhwmuser.tool.AlertDialogUtils.class.getDeclaredField(flag);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
        // Only the first call binds ports and sets the properties; later ones reseed, so the proxy
        // ports already set stay valid.
        if (server != null) {
            server.shop = new Shop(Backend.class.getResourceAsStream("/seed.json"));
            return server;
        }
        server = new Server(Backend.class.getResourceAsStream("/seed.json"));
        // The server's certificate goes into an in-memory PKCS12 store written to a temp file,
        // because javax.net.ssl.trustStore names a file; the store password matches the one set
        // below.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("backend", server.cert);
        File file = File.createTempFile("backend-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            trust.store(out, "backend".toCharArray());
        }
        // Plain http goes to httpPort and https to tlsPort, both on localhost; offline() later
        // changes only the https port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.httpPort);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + server.tlsPort);
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void locate() {
        // Each provider is enabled before its fix is simulated; GPS and network get the same point
        // at LAT/LNG with 20 m accuracy and the current time.
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(LAT);
            l.setLongitude(LNG);
            l.setAccuracy(20);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).simulateLocation(l);
        }
    }

    /**
     * Runs the main looper's due work until the condition holds (an answer has arrived); false after the timeout.
     * The condition is read only while no request is in flight, so an answer still on its way can't overwrite
     * what it saw.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The deadline is checked only after a failed pass, so a condition that already holds
        // returns true even with a timeout of 0.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // settled is read before idle(): if a call was running when the turn began, the
            // condition is not trusted this turn even if it holds.
            boolean settled = inFlight() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (settled && condition.getAsBoolean()) {
                // what reading the screen started (a posted "more" page, say) ends before the next step, as after a user's pause
                while ((inFlight() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                return true;
            }
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds by default.
        return waitFor(condition, 10000);
    }

    static int inFlight() {
        // Counts only calls running on OkGo's OkHttp dispatcher; requests sent by any other client
        // are not counted.
        return com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount();
    }

    /** Starts a screen with the intent its caller gives (null: none), as the system would. */
    public static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setClass overrides any component the intent named, so this always starts `c`; setup()
        // runs create, start, post-create, resume and visible.
        ActivityController<T> a = Robolectric.buildActivity(c, (intent == null ? new Intent() : intent).setClass(app(), c)).setup();
        opened.add(a);
        return a.get();
    }

    /** Starts the screen an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent; one without a component throws before any screen is built.
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Destroys the screens open() started, as the system would (the spec selector's popup is static); the looper runs out
     * first, so ButterKnife takes clicks again.
     */
    public static void closeAll() {
        // Turning the looper first runs posted work, ButterKnife's re-enable included, before each
        // controller goes through pause, stop and destroy in that order.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** The latest screen started and not looked at yet, the system's permission prompts aside; null if none. */
    public static Intent next(Activity a) {
        Intent i;
        // Each read consumes the recorded intent, so a second call gives the next one; permission
        // requests, which the shadow also records as started, are skipped.
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    /** That screen, or else the first one started from now on (an answer may come first); it must be a `c`. */
    public static Intent next(Activity a, Class<?> c) throws InterruptedException {
        // The array slot lets the lambda keep what it read; with nothing started yet, waitFor
        // polls until an intent appears or the timeout fails the assertion.
        Intent[] i = {next(a)};
        if (i[0] == null) assertTrue(waitFor(() -> (i[0] = next(a)) != null));
        assertEquals(c.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** The text a TextView shows. */
    public static String text(View v, int id) {
        // The id must name a TextView inside v; another view type fails the cast.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text at once, with no key events or focus change.
     */
    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** A tap between two turns of the looper, as between a user's taps (ButterKnife takes one tap per turn). */
    public static void click(View v) {
        // Turning before lets the previous tap's re-enable run; turning after runs what the click
        // posted before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View v, int id) {
        click(v.findViewById(id));
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A tap the screen refuses, saying why in a toast. */
    public static void refused(Activity a, int id, String why) {
        // There is no wait between tap and read, so the toast must be shown by work that the
        // click's looper turns run.
        click(a, id);
        assertEquals(why, toast());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** True once the latest toast says s. */
    public static boolean toast(String s) throws InterruptedException {
        return waitFor(() -> s.equals(toast()));
    }

    /** The newest alert on screen that has a message (the progress dialog has none); null without one. */
    public static AlertDialog dialog() {
        // Searched newest first; a dialog whose message view is missing or empty gives "" and is
        // passed over, and so is a hidden one.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing() && !message(shown.get(i)).isEmpty()) return (AlertDialog) shown.get(i);
        return null;
    }

    /** A dialog's message, "" without one. */
    public static String message(Dialog d) {
        // A null dialog or one without the message view gives "".
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    /** Presses a button of that alert. */
    public static void press(int which) {
        // Assumes dialog() finds an alert; with none showing, getButton is called on null.
        click(dialog().getButton(which));
    }

    /** An image in the device's Pictures folder, where the image pickers look; gives its path. */
    public static String picture(String name) throws Exception {
        // Writes a 40×30 PNG; mkdirs() is allowed to fail when the folder already exists.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** The texts under a view, joined. */
    public static String texts(View v) {
        // Depth-first, with no separator between texts.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Row `pos` of a list: an AdapterView's, or the first shown RecyclerView's in `v`, laid out tall enough to show it, as if scrolled there. */
    public static View row(View v, int pos) {
        // AdapterView rows are built fresh from the adapter with no view to reuse, so they show
        // the adapter's current data.
        if (v instanceof AdapterView) return ((AdapterView<?>) v).getAdapter().getView(pos, null, (ViewGroup) v);
        RecyclerView rv = recycler(v);
        // A 480 by 8000 px layout makes the RecyclerView bind holders for every position that fits
        // in that height; a position beyond it has no holder here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static View row(Activity a, int pos) {
        return row(a.getWindow().getDecorView(), pos);
    }

    /** The first RecyclerView on screen in `v`. */
    public static RecyclerView recycler(View v) {
        // A view that is not VISIBLE hides its subtree, so a RecyclerView inside a hidden tab is
        // skipped.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    public static RecyclerView recycler(Activity a) {
        return recycler(a.getWindow().getDecorView());
    }

    /** A finger drag on a view, from one height to another. */
    public static void drag(View v, float from, float to) {
        // Down at `from`, ten moves in equal steps 20 ms apart, up at `to` at 220 ms, x fixed at
        // 50; from 50 to 400 moves 35 px per step. One second of looper time then lets the drag's
        // animations run.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A pull-to-refresh: the drag starts the spinner; the spinner's settling animation, which hands on to the
     * listener, runs only on drawn frames, which the host has none of, so its end is handed on here.
     */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The listener is read from the private mListener field, and getDeclaredField throws if
        // the support library has no field of that name.
        drag(swipe, 50, 400);
        assertTrue(swipe.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** ButterKnife re-enables clicks through the main looper, which the runner drops between tests. */
    public static void enableClicks() throws Exception {
        // Writes the static enabled flag directly instead of waiting for the looper turn that
        // would reset it.
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /** Logs the seeded user in on LoginActivity, as a user does (a fresh session key each time). */
    public static void login() throws Exception {
        login(PHONE);
    }

    /** Logs a user in; the main tabs the login starts are not looked at. */
    public static void login(String phone) throws Exception {
        // Stored user data is cleared first, so an earlier session cannot make isLogin already
        // true; after ten seconds without login the test fails with the latest toast. The loop
        // after it drains every intent the login started.
        enableClicks();
        MyApplication.clearUserData(app());
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.login_edit_phone, phone);
        type(a, R.id.login_edit_pwd, PASSWORD);
        click(a, R.id.login_btn_login);
        if (!waitFor(() -> MyApplication.isLogin)) throw new AssertionError("login failed: " + toast());
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    /** Registers a new user (as the register screen does) and logs them in: a student not yet verified, with no card. */
    public static void freshUser(String phone) throws Exception {
        // Registration goes straight to the server: a message key, then a code requested with type
        // 1 and an MD5 token of phone and key, then register with that code; only the login goes
        // through screens.
        MyApplication.clearUserData(app());
        String key = call("users/getmsgkey").getAsString();
        String code = call("users/getmsgcodeNew", "mobile", phone, "type", "1", "key", MD5Utils.getMd52token(phone, key)).getAsJsonObject().get("code").getAsString();
        call("users/register", "mobile", phone, "password", PASSWORD, "code", code);
        login(phone);
    }

    /** Gives the replacement a fresh state from the seed as `change` alters it (more rows than a page holds, say). */
    public static void reseed(Consumer<JsonObject> change) {
        // seed.json is parsed again each time, so a change never carries into a later reseed; the
        // server keeps running and only its shop is replaced.
        JsonObject seed = new JsonParser().parse(new InputStreamReader(Backend.class.getResourceAsStream("/seed.json"), UTF_8)).getAsJsonObject();
        change.accept(seed);
        server.shop = new Shop(new ByteArrayInputStream(seed.toString().getBytes(UTF_8)));
    }

    /** The replacement's answer to a route (e.g. "users/delCard", "card_id", "1"), called as the logged-in user if any. */
    public static JsonObject ask(String route, String... kv) {
        // user_id and key are added only while logged in, and the kv pairs after them can override
        // both. kv must come in pairs, or reading kv[i + 1] goes past the end.
        Map<String, String> p = new HashMap<>();
        if (MyApplication.isLogin) {
            p.put("user_id", MyApplication.userInfo.getId());
            p.put("key", MyApplication.userInfo.getKey());
        }
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        // Calls the Shop's handler in-process on "/UserSide/" + route, without the network or
        // proxy, and parses the body as a JSON object.
        return new JsonParser().parse(new String(server.shop.handle("/UserSide/" + route, p, new HashMap<>()).body, UTF_8)).getAsJsonObject();
    }

    /** The data of that answer, which must have status 1. */
    public static JsonElement call(String route, String... kv) {
        JsonObject r = ask(route, kv);
        // Any status other than 1 fails the test with the route and the whole answer.
        if (r.get("status").getAsInt() != 1) throw new AssertionError(route + ": " + r);
        return r.get("data");
    }

    /** What the server shows of the logged-in user. */
    public static JsonObject me() {
        return call("users/index").getAsJsonObject().getAsJsonObject("userInfo");
    }

    /** A row of the replacement's state. */
    public static JsonObject stored(String table, String id) {
        // Looks the row up by its "id" column.
        return server.shop.find(table, "id", id);
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the network down: the https proxy points at a closed port. */
    public static void offline(Steps steps) throws Exception {
        String port = System.getProperty("https.proxyPort");
        // Port 0 binds a free port, closed again when the try ends, so connections to it are
        // refused; plain http still works since only https.proxyPort changes.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", "" + closed.getLocalPort());
        }
        try {
            steps.run();
        } finally {
            // Restored in finally, so the steps failing never leaves the network down for later
            // tests.
            System.setProperty("https.proxyPort", port);
        }
    }

    /** The app's last request to this route came over TLS, with none of these fields in its URL. */
    public static void sentSafely(String route, String... fields) {
        String last = null;
        // Keeps the last recorded request whose text has the route followed by "?", then requires
        // " https " in that record; each field must not appear as ?f= or &f=.
        for (String r : server.requests) if (r.contains("/UserSide/" + route + "?")) last = r;
        assertTrue(route + ": " + last, last != null && last.contains(" https "));
        for (String f : fields) assertFalse(last, last.matches(".*[?&]" + f + "=.*"));
    }

    /** A page as the WebView would fetch it (through the proxy settings, to the replacement). */
    public static String page(String url) throws Exception {
        // openStream() uses the proxy and trust-store properties start() set, so the page comes
        // from the server the same way the app's requests do.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }
}
