/*
 * Holds app version info with the same keys as UpdateBean. forced_update is a boolean here, and
 * version_code is stored as a String but read and written as an int through its accessors.
 */
package com.dw.zhwmuser.bean;

public class VersionInfo {

    /**
     * android_num : string
     * android_content : string
     * forced_update : bool
     * file : string
     * version_code : number
     */

    private String android_num;
    private String android_content;
    private boolean forced_update;
    private String file;
    private String version_code;

    public boolean isForced_update() {
        return forced_update;
    }

    public void setForced_update(boolean forced_update) {
        this.forced_update = forced_update;
    }

    public String getAndroid_num() {
        return android_num;
    }

    public void setAndroid_num(String android_num) {
        this.android_num = android_num;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getAndroid_content() {
        return android_content;
    }

    public void setAndroid_content(String android_content) {
        this.android_content = android_content;
    }

    /**
     * Parses on every call: "12" gives 12. A null or non-numeric value makes Integer.parseInt
     * throw NumberFormatException.
     */
    public int getVersion_code() {
        return Integer.parseInt(version_code);
    }

    /**
     * Stores the decimal text, so 12 becomes "12" and getVersion_code returns 12 again.
     */
    public void setVersion_code(int version_code) {
        this.version_code = version_code+"";
    }
}
