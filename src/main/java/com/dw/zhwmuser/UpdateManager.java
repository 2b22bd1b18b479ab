/*
 * Checks for a newer build through the update plugin and acts on its answer. Only one instance is
 * ever built, by getInstance; its constructor starts tracking the resumed activity and registers
 * the instance with the plugin's global config as both the response parser and the result
 * callback. For each answer the plugin hands the raw text to parse, which stores the forced flag
 * in a shared field and returns an Update; the plugin then calls hasUpdate, noUpdate or
 * onCheckError. hasUpdate and the dialog's button read the forced value that the latest parse
 * wrote.
 */
package com.dw.zhwmuser;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.dw.zhwmuser.bean.VersionInfo;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.RUrl;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateCheckCallback;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * App update check. The first getInstance configures the update plugin with index/version, so
 * MainActivity's startCheck and CheckVersionActivity's UpdateBuilder.create().check() ask the
 * same source. Each answer sets MyApplication.isVersionNew; a newer build is offered in a dialog
 * over the screen in front, which cannot be dismissed when the answer says forced_update, and
 * then closes the app once the download is opened.
 */
public class UpdateManager implements UpdateParser, UpdateCheckCallback {

    /**
     * Lazy singleton holder, filled on the first getInstance call and never cleared.
     */
    private static UpdateManager updateManager = null;
    /**
     * Holds the activity that is currently resumed, or null between its pause and the next resume;
     * hasUpdate reads it to anchor the dialog.
     */
    private Activity front;
    /**
     * Written by every parse and read later by hasUpdate and the update button, so it always
     * reflects the most recently parsed answer.
     */
    private boolean forced;

    private UpdateManager() {
        // OkGo keeps the application since MyApplication.onCreate.
        Application app = (Application) OkGo.getContext();
        // This registration happens once per process, because getInstance builds the constructor's
        // instance only once.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                front = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears only when the paused activity is the one being tracked, so a late pause
                // from an older activity cannot drop a newer one that has already resumed.
                if (front == activity)
                    front = null;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Everything UpdateBuilder.create().check() uses comes from this global config, so
        // startCheck works only after the constructor has run this line.
        UpdateConfig.getConfig().init(app).url(RUrl.version).jsonParser(this).checkCallback(this);
    }

    /**
     * Synchronized so that two threads cannot each construct an instance and register the
     * lifecycle callbacks twice.
     */
    public static synchronized UpdateManager getInstance() {
        if (updateManager == null)
            updateManager = new UpdateManager();
        return updateManager;
    }

    public void startCheck() {
        UpdateBuilder.create().check();
    }

    /**
     * Reads data of the answer as VersionInfo; a relative file is a path on RUrl.Download_URL.
     */
    @Override
    public Update parse(String response) throws Exception {
        // The response must be a JSON object with a "data" object inside it; otherwise JSONObject
        // throws, and the exception leaves parse to the plugin.
        VersionInfo info = GsonUtils.fromJson(new JSONObject(response).getJSONObject("data").toString(), VersionInfo.class);
        forced = info.isForced_update();
        String file = info.getFile();
        // Worked example: file "apk/a.apk" becomes RUrl.Download_URL + "/apk/a.apk". Any value
        // starting with "http", which includes "https", is kept unchanged, and null stays null.
        if (file != null && !file.startsWith("http"))
            file = RUrl.Download_URL + "/" + file;
        return new Update(info.getVersion_code(), info.getAndroid_num(), info.getAndroid_content(), file);
    }

    @Override
    public void hasUpdate(final Update update) {
        // False here means the installed build is not the newest; noUpdate sets the flag to true.
        MyApplication.isVersionNew = false;
        // If no activity is resumed, for example while the app is in the background, no dialog is
        // shown and only the flag records this answer.
        if (front == null)
            return;
        // A final local copy keeps the click handler bound to this activity even if front changes
        // before the user taps.
        final Activity activity = front;
        // When forced is set, the dialog cannot be cancelled and the negative button below is left
        // out, so the update button is the only way to close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 v" + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
                        // On a forced update the app exits right after the download is opened, so
                        // the old build cannot keep running.
                        if (forced)
                            ((MyApplication) activity.getApplication()).exitApp();
                    }
                });
        if (!forced)
            builder.setNegativeButton("以后再说", null);
        builder.show();
    }

    @Override
    public void noUpdate() {
        MyApplication.isVersionNew = true;
    }

    @Override
    public void onCheckError(Throwable t) {
        // Without an answer the last known state stays.
    }
}
