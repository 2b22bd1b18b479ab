package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for JPush 3.x (cn.jiguang.sdk:jpush, not served here; it needs its own push service). No push service
 * runs: the calls keep the state they set (started, stopped, alias, tags), and setAliasAndTags answers its
 * callback with code 0 (set) on the main looper.
 */
public class JPushInterface {
    private static boolean debug, initialized, stopped;
    private static String alias;
    private static Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        initialized = true;
        if (debug) Log.d("JPush", "init (stand-in: no push service)");
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped || !initialized;
    }

    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags, final TagAliasCallback callback) {
        // A null alias or null tags replace the kept values here (null alias, empty tag set),
        // unlike JPush, where null leaves the earlier value as it was.
        alias = newAlias;
        tags = newTags == null ? new HashSet<String>() : new HashSet<>(newTags);
        if (callback != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
