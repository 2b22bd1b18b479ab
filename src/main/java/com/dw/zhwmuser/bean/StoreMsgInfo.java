/*
 * Holds the store detail screen's response as two objects. StoreBean carries the name, contact
 * data, notice, hours, licence fields and an image list; ShippingBean carries only the delivery
 * method's name. Everything is plain text or a list of strings. Every check, such as whether the
 * store is open now, is left to callers, which must parse open_time themselves.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * index/storeInfo. open_time is "08:00-22:00", "00:00-00:00" meaning all day.
 */
public class StoreMsgInfo {
    /**
     * store : object
     * shipping : object
     */
    private StoreBean store;
    private ShippingBean shipping;

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public ShippingBean getShipping() {
        return shipping;
    }

    public void setShipping(ShippingBean shipping) {
        this.shipping = shipping;
    }

    /**
     * All fields are strings. The licence fields and imgs are kept as given, with no check on
     * their form.
     */
    public static class StoreBean {
        /**
         * shang_name : string
         * address : string
         * tel : string
         * notice : string
         * open_time : string
         * food_license : string
         * business_license : string
         * imgs : array
         */
        private String shang_name;
        private String address;
        /**
         * Kept as a string, so leading zeros and separators survive exactly as sent.
         */
        private String tel;
        private String notice;
        /**
         * Splitting on '-' gives start and end as "HH:mm". When both halves are equal, as in the
         * all-day case, a test of start <= now < end would always fail, so that case has to be
         * checked first.
         */
        private String open_time;
        private String food_license;
        private String business_license;
        /**
         * One string per image, in the order received. An empty list means there is nothing to
         * show.
         */
        private List<String> imgs;

        public String getShang_name() {
            return shang_name;
        }

        public void setShang_name(String shang_name) {
            this.shang_name = shang_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getFood_license() {
            return food_license;
        }

        public void setFood_license(String food_license) {
            this.food_license = food_license;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public void setBusiness_license(String business_license) {
            this.business_license = business_license;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }

    /**
     * Only the delivery method's display name; no fee or time is carried here.
     */
    public static class ShippingBean {
        /**
         * shipping_name : string
         */
        private String shipping_name;

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }
    }
}
