package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.HomeIndexInfo;

/**
 * Both callbacks take the same HomeIndexInfo type, one for index data and one for recommended
 * stores.
 */
public interface HomeView extends BaseView {
    void getIndexData(HomeIndexInfo data);
    void showRecommendStore(HomeIndexInfo data);
}
