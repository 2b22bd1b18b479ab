package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.model.Update;

/** Stand-in for UpdatePlugin's check callback (see UpdateBuilder): what to do with the answer, on the main looper. */
public interface UpdateCheckCallback {
    /** The source offers a newer versionCode than the installed one. */
    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(Throwable t);
}
