/*
 * Receives a list of bank cards, a list of banks and a success message string, each through its
 * own callback, on top of BaseView.
 */
package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.BankCardInfo;
import com.dw.zhwmuser.bean.BankInfo;

import java.util.List;

public interface BankCardView extends BaseView {
    void setBankCardList(List<BankCardInfo> bankCardList);
    void setBanList(List<BankInfo> bankInfos);
    void handleSuccess(String message);
}
