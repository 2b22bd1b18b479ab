/*
 * Holds the whole home-page response: a tag string, the category entries, the banner slides, four
 * promotion tiles of one shared type, a group logo string and the store rows. Each nested type is
 * static and built on its own. The four promotion fields differ only by name, so a tile's meaning
 * comes from which getter returns it. The outer class is not Serializable while StoreBean is, so
 * store rows can be passed on without the rest.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home page of index/index2 (and index/recommend, of which only store is read).
 * The four spe_ entries share SpeBean; the store rows are StoreListInfo rows.
 */
public class HomeIndexInfo {
    /**
     * tag : string
     * cat_list : array
     * banner : array
     * spe_food : object
     * spe_bonus : object
     * spe_shipping : object
     * spe_package : object
     * group_logo : string
     * store : array
     */
    private String tag;
    /**
     * Each entry feeds one grid cell, and ChannelInfoBean takes an int id, so the string id here
     * must be parsed when an entry is built: "7" becomes 7, and a non-numeric id throws
     * NumberFormatException.
     */
    private List<CatListBean> cat_list;
    private List<BannerBean> banner;
    /**
     * spe_food, spe_bonus, spe_shipping and spe_package each hold one image and one link and are
     * null until set, so check each before reading it.
     */
    private SpeBean spe_food;
    private SpeBean spe_bonus;
    private SpeBean spe_shipping;
    private SpeBean spe_package;
    private String group_logo;
    /**
     * Rows of StoreBean, so each row can be passed on alone; the list itself is null until set.
     */
    private List<StoreBean> store;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<CatListBean> getCat_list() {
        return cat_list;
    }

    public void setCat_list(List<CatListBean> cat_list) {
        this.cat_list = cat_list;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public SpeBean getSpe_food() {
        return spe_food;
    }

    public void setSpe_food(SpeBean spe_food) {
        this.spe_food = spe_food;
    }

    public SpeBean getSpe_bonus() {
        return spe_bonus;
    }

    public void setSpe_bonus(SpeBean spe_bonus) {
        this.spe_bonus = spe_bonus;
    }

    public SpeBean getSpe_shipping() {
        return spe_shipping;
    }

    public void setSpe_shipping(SpeBean spe_shipping) {
        this.spe_shipping = spe_shipping;
    }

    public SpeBean getSpe_package() {
        return spe_package;
    }

    public void setSpe_package(SpeBean spe_package) {
        this.spe_package = spe_package;
    }

    public String getGroup_logo() {
        return group_logo;
    }

    public void setGroup_logo(String group_logo) {
        this.group_logo = group_logo;
    }

    public List<StoreBean> getStore() {
        return store;
    }

    public void setStore(List<StoreBean> store) {
        this.store = store;
    }

    /**
     * Ids here must stay the same strings as the CategoryInfo parent ids, so that lookups with
     * equals match across the two types.
     */
    public static class CatListBean {
        /**
         * id : string
         * title : string
         * logo : string
         * url : string
         */
        private String id;
        private String title;
        private String logo;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A slide's url is text only and is never validated here, so a caller opening it must handle
     * null or empty values.
     */
    public static class BannerBean {
        /**
         * id : string
         * img : string
         * url : string
         */
        private String id;
        private String img;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Shared by all four promotion fields, so a field added here appears in each of them.
     */
    public static class SpeBean {
        /**
         * img : string
         * url : string
         */
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A store row: the keys of StoreListInfo. Its fields travel in an Intent only while StoreListInfo
     * is Serializable too.
     */
    public static class StoreBean extends StoreListInfo implements Serializable {
    }
}
