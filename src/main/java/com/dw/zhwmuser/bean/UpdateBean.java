/*
 * Holds app update info: version_code, android_num, android_content, file and forced_update. Every
 * field is a String, including forced_update and version_code, which VersionInfo keeps as a
 * boolean and as an int through its getter. Callers must convert them.
 */
package com.dw.zhwmuser.bean;

public class UpdateBean {

    /**
     * android_num : string
     * android_content : string
     * file : string
     * forced_update : string
     */

    private String version_code;
    private String android_num;
    private String android_content;
    private String file;
    /**
     * A String here, not a boolean, so the caller decides how to read it.
     */
    private String forced_update;

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getAndroid_num() {
        return android_num;
    }

    public void setAndroid_num(String android_num) {
        this.android_num = android_num;
    }

    public String getAndroid_content() {
        return android_content;
    }

    public void setAndroid_content(String android_content) {
        this.android_content = android_content;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getForced_update() {
        return forced_update;
    }

    public void setForced_update(String forced_update) {
        this.forced_update = forced_update;
    }
}
