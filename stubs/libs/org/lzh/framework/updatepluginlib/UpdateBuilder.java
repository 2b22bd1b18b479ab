package org.lzh.framework.updatepluginlib;

import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for UpdatePlugin 2.x (org.lzh.nonview.updateplugin, not served here). check() fetches the version
 * source set on UpdateConfig.getConfig() with a GET (through okhttp3, off the main thread), parses it with the
 * configured parser and tells the configured callback, on the main looper, whether the answer's versionCode is
 * newer than the installed one. It only reports: nothing is downloaded or installed.
 */
public class UpdateBuilder {
    private final UpdateConfig config;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder(UpdateConfig.getConfig());
    }

    public void check() {
        final Handler main = new Handler(Looper.getMainLooper());
        final UpdateCheckCallback callback = config.callback;
        final UpdateParser parser = config.parser;
        if (callback == null) return;
        if (config.context == null || config.url == null || parser == null) {
            main.post(() -> callback.onCheckError(new IllegalStateException("UpdateConfig needs init, url and jsonParser")));
            return;
        }
        final int installed;
        try {
            installed = config.context.getPackageManager().getPackageInfo(config.context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            main.post(() -> callback.onCheckError(e));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(config.url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onCheckError(e));
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onCheckError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + config.url);
                    final Update update = parser.parse(response.body().string());
                    main.post(() -> {
                        if (update != null && update.getVersionCode() > installed) callback.hasUpdate(update);
                        else callback.noUpdate();
                    });
                } catch (Exception e) {
                    main.post(() -> callback.onCheckError(e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
