package com.dw.zhwmuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.zhwmuser.ui.activity.GuideActivity;
import com.dw.zhwmuser.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1/A3: the launcher's intent, as a user's tap on the icon sends it, routes a first start to the guide and a later one to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** Builds the activity an intent names, as the system would start it. */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the launcher activity and lets the splash's 2 s run out; gives the intent it started. */
    static Intent launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launcher);
        Backend.waitFor(() -> false, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void firstStartShowsGuideThenLaterStartReachesMainTabs() throws Exception {
        MyApplication.clearUserData(RuntimeEnvironment.getApplication());
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = open(next);
        guide.findViewById(R.id.guide_btn_start).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btn_positive).performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        next = launch(); // the seed has no live splash ad: ShellTest covers the ad route
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity home = open(next);
        for (int id : new int[]{R.id.main_tab_home, R.id.main_tab_order, R.id.main_tab_my}) {
            assertTrue(home.findViewById(id).isShown());
        }
        String tabs = texts(home.findViewById(R.id.main_tab_home)) + texts(home.findViewById(R.id.main_tab_order)) + texts(home.findViewById(R.id.main_tab_my));
        assertEquals("主页订单我的", tabs);
    }
}
