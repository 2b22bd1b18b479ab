/*
 * Lists the user's vouchers (CashInfo) in an EasyRecyclerView, each row showing only text: the
 * store name with a voucher suffix, the amount, the validity range, a description and the minimum
 * spend. The adapter attaches no listeners and keeps no state beyond the base adapter's item list.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.CashInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyVoucherAdapter extends RecyclerArrayAdapter<CashInfo> {

    public MyVoucherAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<CashInfo> {

        private TextView time,type,money,name,min;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_voucher);
            time=$(R.id.item_voucher_txt_time);
            type=$(R.id.item_voucher_txt_type);
            money=$(R.id.item_voucher_txt_money);
            name=$(R.id.item_voucher_txt_name);
            min=$(R.id.item_voucher_txt_min);
        }

        @Override
        public void setData(CashInfo data) {

            name.setText(data.getShang_name()+"代金券");
            money.setText(data.getMoney());
            // The start and limit dates are joined with "-" into one validity range.
            time.setText("有效期："+data.getStart_date()+"-"+data.getLimit_date());
            type.setText(data.getDesc());
            // The minimum spend is placed inside the condition text, e.g. min_money "50" gives
            // 满50元可用.
            min.setText("满"+data.getMin_money()+"元可用");

        }
    }
}
