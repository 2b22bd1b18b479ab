/*
 * Flattens a store's categories and their goods into one row type, so a single list can show both
 * headers and items. The first constructor makes a header row from a category and its index. The
 * second copies a goods item's display fields and its cart count. A row keeps no reference to its
 * source bean, only the values copied at construction.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the shop's goods list, built on the client: a category header (type 1) or a goods
 * item. goods_spec is never null, so headers answer size() too.
 */
public class CatAndGoodsInfo implements Serializable {

    /**
     * The goods constructor never sets this, so goods rows keep the default 0; only the header
     * constructor writes 1.
     */
    private int type;//1 分类标题，0 商品
    /**
     * Only header rows get a value here; goods rows stay at 0, so this field alone can't tell a
     * goods row from the first header.
     */
    private int position;//分类在分类列表中的位置
    private String id;
    private String title;
    private String img_url;
    private String prices;
    private String old_prices;
    private String lunch_box;
    private String sale_num;
    /**
     * Starts as an empty list, so header rows and goods without specs still answer size() with 0.
     * Callers using the setter must pass a non-null list to keep that rule.
     */
    private List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> goods_spec = new ArrayList<>();
    /**
     * Stays 0 on header rows; goods rows take the count from the goods bean when they are built.
     */
    private int num = 0;//购物车中的数量

    /**
     * Builds a header row: type becomes 1, and the category's index, id and title are stored,
     * while the price, image and sale fields stay null. cat must not be null, since its getters
     * are called directly.
     */
    public CatAndGoodsInfo(StoreDetailsInfo.CatListBean cat, int position) {
        this.type = 1;
        this.position = position;
        this.id = cat.getId();
        this.title = cat.getTitle();
    }

    public CatAndGoodsInfo(StoreDetailsInfo.CatListBean.GoodsListBean goods) {
        this.id = goods.getId();
        this.title = goods.getTitle();
        this.img_url = goods.getImg_url();
        this.prices = goods.getPrices();
        this.old_prices = goods.getOld_prices();
        this.lunch_box = goods.getLunch_box();
        this.sale_num = goods.getSale_num();
        // Keeps the empty default when the goods has no spec list, so a null from the source never
        // replaces it.
        if (goods.getGoods_spec() != null) {
            this.goods_spec = goods.getGoods_spec();
        }
        // Copies the count once; a later change to the goods bean's count is not seen by this row.
        this.num = goods.getNum();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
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

    public String getOld_prices() {
        return old_prices;
    }

    public void setOld_prices(String old_prices) {
        this.old_prices = old_prices;
    }

    public String getLunch_box() {
        return lunch_box;
    }

    public void setLunch_box(String lunch_box) {
        this.lunch_box = lunch_box;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> goods_spec) {
        this.goods_spec = goods_spec;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
