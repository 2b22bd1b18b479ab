package org.lzh.framework.updatepluginlib.model;

/** Stand-in for UpdatePlugin's version info (see org.lzh.framework.updatepluginlib.UpdateBuilder). */
public class Update {
    private final int versionCode;
    private final String versionName, updateContent, updateUrl;

    public Update(int versionCode, String versionName, String updateContent, String updateUrl) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.updateContent = updateContent;
        this.updateUrl = updateUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    /** Where the new version can be had; the plugin never fetches it. */
    public String getUpdateUrl() {
        return updateUrl;
    }
}
