package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.CategoryInfo;
import com.dw.zhwmuser.bean.GoodsImageInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderDoneInfo;
import com.dw.zhwmuser.bean.StoreCommentInfo;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.bean.StoreListInfo;
import com.dw.zhwmuser.bean.StoreMsgInfo;

import java.util.List;

/**
 * Gathers the store callbacks into one interface, so that a single implementer receives
 * categories, store lists, store details and info, goods images, a collect status as an int,
 * comment info, order details and order-done info. Each callback carries one result object or
 * list, on top of BaseView.
 */
public interface StoreView extends BaseView {
    void setCategory(List<CategoryInfo> data);
    void setStoreList(List<StoreListInfo> data);
    void setStoreDetails(StoreDetailsInfo data);
    void setStoreInfo(StoreMsgInfo data);
    void setGoodsImage(GoodsImageInfo data);
    void collectStatus(int status);
    void setCommentInfo(StoreCommentInfo data);
    void loadOrderDetail(OrderDetailsInfo data);
    void setDoneInfo(OrderDoneInfo data);
}
