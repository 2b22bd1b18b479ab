package com.dw.zhwmuser.bean;

/**
 * A group-buy product of one store (group/product); the same keys as GroupGoodsListBean.
 */
public class StoreGroupGoodsInfo extends GroupGoodsListBean {
}
