/*
 * Models a store page: a StoreBean header, a list of categories each holding goods, and a shipping
 * fee. GoodsListBean also serves as a cart line, carrying a count (num), a chosen spec string and
 * specId, and a goods_spec list whose entries record choices in isChoice and selectAttr. Both
 * GoodsListBean copy constructors deep-copy goods_spec, so changing a copy's spec entries leaves
 * the source alone. The equals methods define what counts as the same category, goods line or spec
 * when List.contains or indexOf searches.
 */
package com.dw.zhwmuser.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreDetailsInfo implements Serializable {

    private StoreBean store;
    private List<CatListBean> cat_list;
    /**
     * A store-level fee, separate from the StoreBean fields.
     */
    private String shipping_fee;
    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public List<CatListBean> getCat_list() {
        return cat_list;
    }

    public void setCat_list(List<CatListBean> cat_list) {
        this.cat_list = cat_list;
    }

    /**
     * Store header. Amounts such as start_price and lunch_box are Strings, while comment and
     * distance are doubles.
     */
    public static class StoreBean implements Serializable {

        private String id;
        private String shang_name;
        private String lunch_box;

        public String getLunch_box() {
            return lunch_box;
        }

        public void setLunch_box(String lunch_box) {
            this.lunch_box = lunch_box;
        }

        /**
         * Only stored and returned; nothing in this file reads its entries.
         */
        private List<String> gundong;
        private double distance;

        public List<String> getGundong() {
            return gundong;
        }

        public void setGundong(List<String> gundong) {
            this.gundong = gundong;
        }

        public double getComment() {
            return comment;
        }

        public void setComment(double comment) {
            this.comment = comment;
        }

        private String head_portrait;
        private String start_price;
        private double comment;
        private String lat;
        private String lng;
        private String full_cut;
        private String group_buy;
        /**
         * collect and is_collect are separate Strings, each with its own getter and setter;
         * nothing here ties one to the other.
         */
        private String collect;
        private String is_collect;

        public String getFull_cut() {
            return full_cut;
        }

        public void setFull_cut(String full_cut) {
            this.full_cut = full_cut;
        }

        public String getGroup_buy() {
            return group_buy;
        }

        public void setGroup_buy(String group_buy) {
            this.group_buy = group_buy;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getShang_name() {
            return shang_name;
        }

        public void setShang_name(String shang_name) {
            this.shang_name = shang_name;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getTotal_sale() {
            return total_sale;
        }

        public void setTotal_sale(String total_sale) {
            this.total_sale = total_sale;
        }
        private String total_sale;
        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }
    }

    public static class CatListBean implements Serializable {
        /**
         * Categories match only by id, and title and goods are ignored: two categories with id "3"
         * but different titles are equal. TextUtils.equals treats two null ids as equal.
         */
        @Override
        public boolean equals(Object obj) {
            CatListBean catListBean=(CatListBean) obj;
           return TextUtils.equals(catListBean.getId(),id);
        }

        /**
         * id : string
         * title : string
         * goods_list : [{"id":"string","title":"string","img_url":"string","prices":0}]
         */

        private String id;
        private String title;
        private List<GoodsListBean> goods_list;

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

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean  implements Serializable {

            public GoodsListBean() {

            }


            /**
             * num : number
             * id : string
             * title : string
             * img_url : string
             * prices : number
             * goods_spec:[{title:str,prices:number,id:str},...]
             */

            private String id;
            private String title;
            private String img_url;
            private String prices;
            private String old_prices;
            /**
             * Starts as an empty list rather than null, so the copy loops below can run on an item
             * built with the no-argument constructor.
             */
            private List<SpecInfo> goods_spec =new ArrayList<>();
            private int num=0;//用来标记商品数量
            private String spec="";//用来对比规格
            private String specId="";//用来对比规格
            private String lunch_box;
            private String sale_num;

            /**
             * Builds a line from a CatAndGoodsInfo, copying its num and a new SpecInfo for each
             * spec. spec, specId and sale_num are not taken from the source, so they keep their
             * initial values.
             */
            public GoodsListBean(CatAndGoodsInfo catAndGoodsInfo) {
                this.id=catAndGoodsInfo.getId();
                this.title=catAndGoodsInfo.getTitle();
                this.img_url=catAndGoodsInfo.getImg_url();
                this.prices=catAndGoodsInfo.getPrices();
                this.lunch_box=catAndGoodsInfo.getLunch_box();
                this.old_prices=catAndGoodsInfo.getOld_prices();
                for (SpecInfo specInfo : catAndGoodsInfo.getGoods_spec()) {
                    this.goods_spec.add(new SpecInfo(specInfo));
                }
                this.num=catAndGoodsInfo.getNum();
            }

            /**
             * Copy constructor: a copy of a goods item with a spec set keeps it, and equals its source.
             */
            public GoodsListBean(GoodsListBean o) {
                // Unlike the constructor above, this one also copies spec, specId and sale_num.
                this.id=o.getId();
                this.title=o.getTitle();
                this.img_url=o.getImg_url();
                this.prices=o.getPrices();
                this.old_prices=o.getOld_prices();
                this.lunch_box=o.getLunch_box();
                // New SpecInfo objects, so setting isChoice or selectAttr on a copy does not
                // change the source's entries.
                for (SpecInfo specInfo : o.getGoods_spec()) {
                    this.goods_spec.add(new SpecInfo(specInfo));
                }
                this.num=o.getNum();
                this.spec=o.getSpec();
                this.specId=o.getSpecId();
                this.sale_num=o.getSale_num();
            }

            @Override
            public boolean equals(Object o) {
                if (o==null) return false;
                boolean isSpecSame=false;
                if(getGoods_spec()!=null&&getGoods_spec().size()>0&&!TextUtils.isEmpty(getGoods_spec().get(0).getSelectAttr())&&
                        ((GoodsListBean) o).getGoods_spec()!=null&&((GoodsListBean) o).getGoods_spec().size()>0&&!TextUtils.isEmpty(((GoodsListBean) o).getGoods_spec().get(0).getSelectAttr())){
                    List<SpecInfo> poGoods_spec = getGoods_spec();
                    // Compares by position; o with fewer entries is not the same. Example: [red, big]
                    // against [red, small] fails at index 1.
                    for (int i = 0; i < poGoods_spec.size(); i++) {
                        if(i>=((GoodsListBean) o).getGoods_spec().size()||!TextUtils.equals(poGoods_spec.get(i).getSelectAttr(),((GoodsListBean) o).getGoods_spec().get(i).getSelectAttr())){
                            isSpecSame=false;
                            break;
                        }else{
                            isSpecSame=true;
                        }
                    }
                }else{
                    // Also reached when either side has an empty first selectAttr, so a line with
                    // no selection matches any line with the same id and spec.
                    isSpecSame=true;
                }
                return  id.equals(((GoodsListBean) o).getId())&&spec.equals(((GoodsListBean) o).getSpec())&&isSpecSame;
            }

            public String getOld_prices() {
                return old_prices;
            }

            public void setOld_prices(String old_prices) {
                this.old_prices = old_prices;
            }

            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getLunch_box() {
                return lunch_box;
            }

            public void setLunch_box(String lunch_box) {
                this.lunch_box = lunch_box;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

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

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getPrices() {
                return prices;
            }

            public void setPrices(String prices) {
                this.prices = prices;
            }

            public List<SpecInfo> getGoods_spec() {
                return goods_spec;
            }

            public void setGoods_spec(List<SpecInfo> goods_spec) {
                this.goods_spec = goods_spec;
            }

            public static class SpecInfo implements Serializable {

                public SpecInfo() {

                }

                /**
                 * attributes and selectAttr are Strings and are shared as is; isChoice is copied,
                 * so each copy keeps its own choice state.
                 */
                public SpecInfo(SpecInfo spec) {
                    this.title=spec.getTitle();
                    this.prices=spec.getPrices();
                    this.id=spec.getId();
                    this.old_prices=spec.old_prices;
                    this.attributes=spec.getAttributes();
                    this.selectAttr=spec.getSelectAttr();
                    this.isChoice=spec.isChoice();

                }

                @Override
                public boolean equals(Object o) {
                    if (o==null) return false;
                    return title.equals(((SpecInfo) o).getTitle())&&((SpecInfo) o).isChoice()==isChoice;
                }

                /**
                 * title : str
                 * prices : number
                 * id : str
                 */

                private String title;
                private String prices;
                private String id;
                private boolean isChoice=false;
                private String old_prices;
                private String attributes;
                private String selectAttr;

                public String getOld_prices() {
                    return old_prices;
                }

                public void setOld_prices(String old_prices) {
                    this.old_prices = old_prices;
                }

                public String getSelectAttr() {
                    return selectAttr;
                }

                public void setSelectAttr(String selectAttr) {
                    this.selectAttr = selectAttr;
                }

                public String getAttributes() {
                    return attributes;
                }

                public void setAttributes(String attributes) {
                    this.attributes = attributes;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPrices() {
                    return prices;
                }

                public void setPrices(String prices) {
                    this.prices = prices;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public boolean isChoice() {
                    return isChoice;
                }

                public void setChoice(boolean choice) {
                    isChoice = choice;
                }
            }
        }
    }
}
