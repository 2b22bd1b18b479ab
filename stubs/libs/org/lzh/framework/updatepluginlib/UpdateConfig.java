package org.lzh.framework.updatepluginlib;

import android.content.Context;

/**
 * Stand-in for UpdatePlugin 2.x's global configuration (see UpdateBuilder), set by the app's UpdateManager: the
 * application (for the installed versionCode), the version source's URL, its parser and the callback.
 */
public class UpdateConfig {
    private static final UpdateConfig config = new UpdateConfig();

    Context context;
    String url;
    UpdateParser parser;
    UpdateCheckCallback callback;

    public static UpdateConfig getConfig() {
        return config;
    }

    public UpdateConfig init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public UpdateConfig url(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig jsonParser(UpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public UpdateConfig checkCallback(UpdateCheckCallback callback) {
        this.callback = callback;
        return this;
    }
}
