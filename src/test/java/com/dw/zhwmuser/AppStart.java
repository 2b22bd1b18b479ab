/*
 * Runs the app from its launcher intent and reports where it ends up rather than asserting
 * anything. start() follows each activity the previous one started: launch() builds it by class
 * name and runs the clock, and run() advances the main looper in 100 ms steps with short real
 * sleeps so the backend's answers can arrive. When no further explicit intent appears, texts()
 * gathers the visible texts of the last screen and of any dialog still showing, and the decor view
 * is drawn into a bitmap.
 */
package com.dw.zhwmuser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.zhwmuser.ui.activity.GuideActivity;
import com.dw.zhwmuser.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false). Does the host's
 * part: starts the backend replacement, sets the proxy settings and the device's location, launches the launcher
 * intent, lets the clock run through the splash (and the guide on a first start), then prints the activity on
 * screen with its visible texts and writes target/appstart.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before launch, and locate() then gives both providers a
        // fix near the seeded stores.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Backend.locate();
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // follows each screen the app starts (the guide is agreed to on a first start) until none opens
        while (true) {
            if (screen instanceof GuideActivity) {
                screen.findViewById(R.id.guide_btn_start).performClick();
                run(300);
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
            }
            if (!(screen instanceof SplashActivity)) run(5000);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            screen = launch(next);
        }
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), texts);
        System.out.println("On screen: " + screen.getClass().getName());
        System.out.println("Texts: " + String.join(" | ", texts));
        // Math.max(1, …) keeps createBitmap from a zero size, which it rejects, when the root was
        // never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/appstart.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /**
     * Needs an explicit intent, since the class comes from the component name; setup() runs create
     * through resume, then 3000 ms of clock pass.
     */
    private static Activity launch(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        run(3000);
        return a;
    }

    /** Lets the clock run for ms, in small steps, with real time between them for the replacement's answers. */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Hidden views prune their whole subtree; texts are trimmed, blank ones dropped, and collected
     * depth-first in child order.
     */
    private static void texts(View v, List<String> into) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0)
            into.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
    }
}
