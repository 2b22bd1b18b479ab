/*
 * View callbacks that receive a list of addresses, a list of areas and a success message string,
 * on top of BaseView.
 */
package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.AddressInfo;
import com.dw.zhwmuser.bean.AreaInfo;

import java.util.List;

public interface AddressView extends BaseView{
    void getAddressList(List<AddressInfo> data);
    void getAreaList(List<AreaInfo> data);
    void handlerSuccess(String msg);
}
