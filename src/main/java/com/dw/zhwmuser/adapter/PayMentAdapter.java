/*
 * ListView adapter for the payment-method picker. It keeps a single selected position and the
 * balance text shown on the balance row. addAll sets the list and the balance together. select
 * stores a new position and refreshes, so every row redraws its choice icon. Callers read the
 * chosen entry by pairing getSelect with getAllData.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.PaymentInfo;
import com.dw.zhwmuser.tool.GlideImageLoader;

import java.util.List;

/**
 * 支付方式列表
 */
public class PayMentAdapter extends BaseAdapter {

    private Context context;

    public PayMentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Starts at 0, so the first method appears chosen by default. The value is not range-checked,
     * and an index outside the list marks no row.
     */
    private int select = 0;
    /**
     * Text shown after "可用余额：￥" on the balance row. It stays "0.0" until addAll replaces it.
     */
    private String balanceNum = "0.0";

    private List<PaymentInfo> paymentList;

    public List<PaymentInfo> getAllData() {
        return paymentList;
    }

    public void addAll(List<PaymentInfo> paymentList, String balanceNum) {
        this.paymentList = paymentList;
        this.balanceNum = balanceNum;
        notifyDataSetChanged();
    }

    /**
     * Only the list is dropped. select and balanceNum keep their values.
     */
    public void clear() {
        this.paymentList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paymentList == null ? 0 : paymentList.size();
    }

    @Override
    public Object getItem(int index) {
        return paymentList == null ? null : paymentList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View v, ViewGroup viewGroup) {

        ViewHolder holder;

        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_payment, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // The position is passed along so the holder can compare it with select.
        holder.setData(paymentList.get(index), index);

        return v;
    }

    ///当前选中
    public void select(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }

    class ViewHolder {

        @BindView(R.id.item_payment_name)
        TextView name;
        @BindView(R.id.item_payment_logo)
        ImageView logo;
        @BindView(R.id.item_payment_choice)
        ImageView choice;
        @BindView(R.id.item_payment_balance)
        TextView balance;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(PaymentInfo paymentInfo, int index) {
            name.setText(paymentInfo.getPayment());
            GlideImageLoader.Picasso(context, logo, paymentInfo.getLogo(), R.mipmap.ic_default_ad);
            ///余额支付&&有余额
            if (paymentInfo.getPayment().equals("余额支付") && !TextUtils.isEmpty(balanceNum)) {
                balance.setVisibility(View.VISIBLE);
                balance.setText("可用余额：￥" + balanceNum);
            } else
                balance.setText("");

            // Only the row whose position equals select gets the focused icon. All other rows get
            // the normal icon, which also resets recycled rows.
            if (select == index) choice.setImageResource(R.mipmap.ic_select_focus);
            else choice.setImageResource(R.mipmap.ic_select_normal);
        }
    }
}
