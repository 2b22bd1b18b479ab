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

    /** Runs the main looper's due work until the condition holds (an answer has arrived); false after the timeout. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 10000);
    }

    /** Logs the seeded user in on LoginActivity, as a user does (a fresh session key each time). */
    public static void login() throws Exception {
        MyApplication.clearUserData(RuntimeEnvironment.getApplication());
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(com.dw.zhwmuser.ui.activity.LoginActivity.class).setup().get();
        ((android.widget.EditText) a.findViewById(R.id.login_edit_phone)).setText(PHONE);
        ((android.widget.EditText) a.findViewById(R.id.login_edit_pwd)).setText(PASSWORD);
        a.findViewById(R.id.login_btn_login).performClick();
        if (!waitFor(() -> MyApplication.isLogin)) throw new AssertionError("login failed");
    }
}
