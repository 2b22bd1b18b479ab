/*
 * Sets up process-wide state when the app starts: it restores the saved user from shared
 * preferences, derives the login flag from it, configures the OkGo HTTP client, registers the
 * share platforms and starts JPush and Bugly crash reporting. The static fields (login flag,
 * current user, location, version and push-alias flags) are shared by the whole app. setIsLogin
 * and clearUserData keep those fields, the stored "user" entry and the push service in step.
 * Activities registered through addActivity are kept in a list so that exitApp can finish them
 * all.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.UserInfo;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.tool.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

/**
 * Runs as the application object, so onCreate runs once per process before any activity is
 * created.
 */
public class MyApplication extends MultiDexApplication {
    public static int RESULT_OK = 10010;
    //是否登录
    public static boolean isLogin = false;
    //当前用户，登录后用户信息存储在这里
    public static UserInfo userInfo = null;
    //定位信息
    public static BDLocation bdLocation = new BDLocation();
    //版本更新
    public static boolean isVersionNew = true;
    //JPush是否取别名成功
    public static boolean JPushAliasIsExist = false;


    //用来存放activity
    private ArrayList<Activity> activities = new ArrayList<>();


    /**
     * getUserLog must run after the fresh UserInfo is assigned, because it overwrites userInfo
     * with whatever readObject returns. A null result therefore leaves userInfo null.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        userInfo = new UserInfo();//初始化
        getUserLog();//初始化用户信息
        // The HTTP client is configured here, before any screen can send a request.
        initOKGO();
        //注册第三方api
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // Creates the share API instance with this application as its context.
        UMShareAPI.get(this);
        //JPush推送
        JPushInterface.setDebugMode(true);  //设置开启日志,发布时请关闭日志
        // Push is started for every launch; clearUserData stops it again on logout.
        JPushInterface.init(this);
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

    }

    //保存activity
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    // 移除activity
    public void removeAndCloseActivity(Activity activity) {
        activities.remove(activity);
    }

    //完全退出应用
    public void exitApp() {
        // Finishes the activities in the order they were added. Entries stay in the list, so
        // removeAndCloseActivity is what takes them out.
        for (int i = 0; i != activities.size(); i++) {
            activities.get(i).finish();
        }
    }

    //重启应用
    public void restartApp() {
        // Gets the launcher intent for this package. FLAG_ACTIVITY_CLEAR_TOP makes an existing
        // instance of that activity come to the front with everything above it finished.
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    //判断是否已经登录
    public static boolean isLogin(Context context, BaseView view) {
        // Shows the not-logged-in dialog only when the flag is false, and returns the flag either
        // way so callers can stop their action.
        if (!isLogin)
            AlertDialogUtils.unLogin(context);
        return isLogin;
    }

    public static boolean isLogin() {
        return isLogin;
    }

    //设置登录状态并保存当前登录信息
    public static void setIsLogin(Context mContext, boolean loggedIn, UserInfo user) {
        // The flag and user are set first, so they change even if saving fails. On logout the
        // passed user is dropped, because clearUserData sets userInfo back to null.
        isLogin = loggedIn;
        userInfo = user;
        if (loggedIn) {
            try {
                // A save failure is only logged, so the session lasts for this run but will not be
                // restored on the next launch.
                SharedPreferencesUtils.saveObject(mContext, "user", user);//保存用户信息到shared中,退出登录时清空
            } catch (Exception e) {
                Log.e("saveError", e.getMessage());
            }
            JPushInterface.resumePush(mContext);//启动推送服务
        } else
            clearUserData(mContext);//清空用户信息
    }

    //清空用户信息
    public static void clearUserData(Context mContext) {
        // Resets every piece of login state at once: the flag, the user, the stored "user" entry
        // and the alias flag. It also stops push, so no messages arrive for a logged-out account.
        isLogin = false;
        userInfo = null;
        SharedPreferencesUtils.clearData(mContext, "user");
        JPushAliasIsExist = false;
        JPushInterface.stopPush(mContext);//关闭推送服务
    }

    //初始化用户信息
    private void getUserLog() {
        // isLogin becomes true only when a stored user exists and its id is non-empty. When
        // readObject returns null, the flag keeps its current value, which is false at startup.
        userInfo = (UserInfo) SharedPreferencesUtils.readObject(getApplicationContext(), "user");
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getId())) {
                isLogin = true;
            } else
                isLogin = false;
        }
    }

    //初始化okGo框架
    private void initOKGO() {
        // init must come before getInstance is configured. Any exception in the setup chain is
        // only printed, so the app keeps running with whatever settings were applied before the
        // failure.
        OkGo.init(this);
        try {
            // All three timeouts are 30000, which OkGo reads as milliseconds, so 30 seconds each.
            OkGo.getInstance().debug("OkGo")
                    .setConnectTimeout(30000)               //全局的连接超时时间
                    .setReadTimeOut(30000)                  //全局的读取超时时间
                    .setWriteTimeOut(30000)                 //全局的写入超时时间
                    .setCacheMode(CacheMode.DEFAULT)                            //全局的缓存模式
                    .setCacheTime(-1L)   //全局缓存过期时间
                    .setCookieStore(new PersistentCookieStore());    //cookie持久化存储，如果cookie不过期，则一直有效
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 检查通知权限
     */
    private void checkPermissionRequired() {
        // Opens the app's settings screen only when notifications are turned off for this app.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        if (!isOpened) { //如果通知权限未打开
            toSetting();//跳转到APP设置界面打开通知权限
        }
    }

    /**
     * 跳转到APP设置界面打开通知权限
     */
    private void toSetting() {
        // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from the application
        // context rather than from an activity.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On Gingerbread and later, the app-details settings screen is opened with a package: URI
        // built from this app's package name. The else branch covers Froyo and older.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }
}
