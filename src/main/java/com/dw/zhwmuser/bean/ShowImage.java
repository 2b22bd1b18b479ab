/*
 * Describes one image to display, either by URL (type NET, 0) or by local File (type NATIVE, 1),
 * with an optional cid and logo flag. Each constructor fills only some of the fields, and the rest
 * keep their defaults: null for objects, false for isLogo, 0 for type.
 */
package com.dw.zhwmuser.bean;

import java.io.File;

public class ShowImage {

    public static final int NET = 0;
    public static final int NATIVE = 1;
    /**
     * Meant to hold NET or NATIVE; nothing checks the value.
     */
    private int type;
    private String url;
    private File file;
    private String cid;
    private boolean isLogo = false;
    public boolean isLogo() {
        return isLogo;
    }

    public void setLogo(boolean logo) {
        isLogo = logo;
    }

    /**
     * Leaves type at 0, which is the same as NET.
     */
    public ShowImage() {
    }

    public ShowImage(int type, String url) {
        this.type = type;
        this.url = url;
    }

    /**
     * The only constructor that sets file; the others leave it null.
     */
    public ShowImage(int type, String url, File file) {
        this.type = type;
        this.url = url;
        this.file = file;
    }

    public ShowImage(int type, String url, String cid) {
        this.type = type;
        this.url = url;
        this.cid = cid;
    }
    /**
     * The only constructor that sets isLogo; the others leave it false.
     */
    public ShowImage(int type, String url, String cid,boolean islogo ) {
        this.type = type;
        this.url = url;
        this.cid = cid;
        this.isLogo = islogo;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
