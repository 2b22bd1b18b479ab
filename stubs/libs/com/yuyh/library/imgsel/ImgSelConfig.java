package com.yuyh.library.imgsel;

import android.content.Context;

import java.io.Serializable;

/**
 * Replacement for ImageSelector 1.x's ImgSelConfig (see ImgSelActivity): the picker's options as the app's
 * builder calls set them. The picker uses the loader, selection mode and count, title and colours, and the back
 * icon; crop, camera and remember-selected are kept but the picker offers neither crop nor camera.
 */
public class ImgSelConfig implements Serializable {
    public final ImageLoader loader;
    public boolean multiSelect, rememberSelected, needCrop, needCamera;
    public int btnBgColor, btnTextColor, statusBarColor, backResId, titleColor, titleBgColor, maxNum = 9;
    public int aspectX, aspectY, outputX, outputY;
    public String title;

    private ImgSelConfig(ImageLoader loader) {
        this.loader = loader;
    }

    public static class Builder {
        private final ImgSelConfig config;

        public Builder(Context context, ImageLoader loader) {
            config = new ImgSelConfig(loader);
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            config.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnBgColor(int color) {
            config.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            config.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            config.backResId = resId;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            config.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return config;
        }
    }
}
