package com.dw.zhwmuser.iview;

import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.bean.GroupPayInfo;
import com.dw.zhwmuser.bean.WalletIndexInfo;
import com.dw.zhwmuser.bean.WalletRecordInfo;

import java.util.List;

/**
 * Receives wallet index info, a list of wallet records and GroupPayInfo payment data, each through
 * its own callback, on top of BaseView.
 */
public interface WalletView extends BaseView{
    void setIndexInfo(WalletIndexInfo data);
    void setWalletRecord(List<WalletRecordInfo> data);
    void setPayMent(GroupPayInfo data);
}
