/*
 * Robolectric tests of the splash route. The launcher intent is resolved through the package
 * manager and opened, the paused main looper's clock is moved past the splash's delay, and the
 * intent the splash started tells where the app went. After cleared data the app lands on the
 * guide, whose start button and dialog lead to the main tabs; a later start goes straight to them.
 * Backing out of the splash must leave nothing started once the delay has passed.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dw.zhwmuser.ui.activity.GuideActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's intent, as a user's tap on the icon sends it, routes a first start to the guide and a later one to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** Starts the launcher activity and lets the splash's 2 s run out; gives the intent it started. */
    static Intent launch() throws Exception {
        Activity splash = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // The condition never holds, so this only waits out the full 500 before the clock is moved
        // on.
        waitFor(() -> false, 500);
        // Advances the main looper's clock by two seconds, running tasks the splash posted with
        // that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void firstStartShowsGuideThenLaterStartReachesMainTabs() throws Exception {
        // Cleared data makes this launch a first start.
        MyApplication.clearUserData(app());
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = open(next);
        guide.findViewById(R.id.guide_btn_start).performClick();
        // The guide's start button opens a dialog; its positive button leads on to MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        next(guide, MainActivity.class);

        next = launch(); // the seed has no live splash ad: ShellTest covers the ad route
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity home = open(next);
        for (int id : new int[]{R.id.main_tab_home, R.id.main_tab_order, R.id.main_tab_my}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // The three tab labels, concatenated in tab order.
        String tabs = texts(home.findViewById(R.id.main_tab_home)) + texts(home.findViewById(R.id.main_tab_order)) + texts(home.findViewById(R.id.main_tab_my));
        assertEquals("主页订单我的", tabs);
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() throws Exception {
        Activity splash = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        splash.onBackPressed();
        // Every opened activity is destroyed before the delay runs out, so a start posted by the
        // splash would still show up in next(splash).
        closeAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next(splash));
    }
}
