package com.dw.zhwmuser;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;

import backend.Server;
import backend.Shop;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test plumbing: starts the backend replacement (stubs/server) once per sandbox, with a fresh state from its
 * seed for each test class; points the JVM's proxy settings and trust store at it; sets the device's location
 * near its stores; runs the main looper until an answer has arrived. Call start() from a @BeforeClass, which
 * runs before the app builds its HTTP client.
 */
public final class Backend {

    /** The seeded user (stubs/server/data/seed.json), who has orders in every state. */
    public static final String PHONE = "13800138000", PASSWORD = "abc123";
    /** Where the device stands: a few hundred metres from the seeded stores. */
    public static final double LAT = 30.2741, LNG = 120.1551;

    public static Server server;

    /** Starts the replacement, or gives the running one a fresh state from the seed. */
    public static synchronized Server start() throws Exception {
        // each test class starts as a fresh process would: logged out
        MyApplication.isLogin = false;
        MyApplication.userInfo = null;
        enableClicks();
        // the guard dialogs' "is showing" flags, which a dialog left open by an earlier test would keep set
        for (String flag : new String[]{"loginOutIsShow", "unLoginIsShow"}) {
            java.lang.reflect.Field f = com.dw.zhwmuser.tool.AlertDialogUtils.class.getDeclaredField(flag);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
        if (server != null) {
            server.shop = new Shop(Backend.class.getResourceAsStream("/seed.json"));
            return server;
        }
        server = new Server(Backend.class.getResourceAsStream("/seed.json"));
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("backend", server.cert);
        File file = File.createTempFile("backend-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            trust.store(out, "backend".toCharArray());
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.httpPort);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + server.tlsPort);
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    public static void locate() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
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
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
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

    static int inFlight() {
        return com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount();
    }

    /** The text a TextView shows. */
    public static String text(android.view.View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A tap, then the looper runs, as between a user's taps (ButterKnife ignores a second tap before that). */
    public static void click(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(android.app.Activity a, int id) {
        click(a.findViewById(id));
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 10000);
    }

    /** Logs the seeded user in on LoginActivity, as a user does (a fresh session key each time). */
    /** ButterKnife re-enables clicks through the main looper, which the runner drops between tests. */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    public static void login() throws Exception {
        enableClicks();
        MyApplication.clearUserData(RuntimeEnvironment.getApplication());
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(com.dw.zhwmuser.ui.activity.LoginActivity.class).setup().get();
        ((android.widget.EditText) a.findViewById(R.id.login_edit_phone)).setText(PHONE);
        ((android.widget.EditText) a.findViewById(R.id.login_edit_pwd)).setText(PASSWORD);
        a.findViewById(R.id.login_btn_login).performClick();
        if (!waitFor(() -> MyApplication.isLogin)) throw new AssertionError("login failed");
    }

    /** Gives the replacement a fresh state from the seed as `change` alters it (more rows than a page holds, say). */
    public static void reseed(java.util.function.Consumer<com.google.gson.JsonObject> change) {
        com.google.gson.JsonObject seed = new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(
                Backend.class.getResourceAsStream("/seed.json"), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        server.shop = new Shop(new java.io.ByteArrayInputStream(seed.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** Calls a route of the replacement as the logged-in user (e.g. "users/delCard", "card_id", "1"); gives its data. */
    public static com.google.gson.JsonElement call(String route, String... kv) {
        java.util.Map<String, String> p = new java.util.HashMap<>();
        if (MyApplication.isLogin) {
            p.put("user_id", MyApplication.userInfo.getId());
            p.put("key", MyApplication.userInfo.getKey());
        }
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        byte[] body = server.shop.handle("/UserSide/" + route, p, new java.util.HashMap<>()).body;
        com.google.gson.JsonObject r = new com.google.gson.JsonParser().parse(new String(body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        if (r.get("status").getAsInt() != 1) throw new AssertionError(route + ": " + r);
        return r.get("data");
    }

    /** Row `pos` of the (first) RecyclerView in `v`, laid out tall enough to show it, as if scrolled there. */
    public static android.view.View row(android.view.View v, int pos) {
        android.support.v7.widget.RecyclerView rv = recycler(v);
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static android.support.v7.widget.RecyclerView recycler(android.view.View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) return (android.support.v7.widget.RecyclerView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.support.v7.widget.RecyclerView r = recycler(((android.view.ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
