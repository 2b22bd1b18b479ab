/*
 * Shows group-buy orders and sends row and button taps to one optional listener. setData stores
 * the bound bean in its holder and sets the status text and button labels from getStatus. A single
 * click handler shared by both buttons then uses that same status, and which button was pressed,
 * to pick the callback. The two status switches must stay in step, or a label would start a
 * different action than it names.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.GroupOrderListBean;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 团购订单列表。按订单状态显示按钮，与团购订单详情一致：
 * 1 待支付（取消订单、立即支付），2 待核销（核销码），3 待评价（去评价），
 * 4 已取消（删除订单），其它为已完成（再来一单）。
 */
public class GroupOrderListAdapter extends RecyclerArrayAdapter<GroupOrderListBean.ListBean> {

    /**
     * All holders share this field and read it only when a tap happens, so a listener set after
     * the rows exist still takes effect; while it is null, taps do nothing.
     */
    private OnHandlerLisTener onHandlerLisTener;

    public GroupOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setOnHandlerLisTener(OnHandlerLisTener onHandlerLisTener) {
        this.onHandlerLisTener = onHandlerLisTener;
    }

    /**
     * onClick is for a tap on the row body; every other method matches one button action.
     */
    public interface OnHandlerLisTener {
        void onClick(GroupOrderListBean.ListBean data);

        void onPay(GroupOrderListBean.ListBean data);

        void onCheck(GroupOrderListBean.ListBean data);

        void onComment(GroupOrderListBean.ListBean data);

        void onCancel(GroupOrderListBean.ListBean data);

        void onRemove(GroupOrderListBean.ListBean data);

        void onAgain(GroupOrderListBean.ListBean data);
    }

    public class ViewHolder extends BaseViewHolder<GroupOrderListBean.ListBean> {
        View content;
        ImageView logo;
        TextView shop, status, name, number, price, time, btn1, btn2;
        /**
         * Replaced on every setData, so listeners created once in the constructor always act on
         * the order the recycled holder shows now.
         */
        private GroupOrderListBean.ListBean data;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_order_list);
            content = $(R.id.item_groupOrder_content);
            logo = $(R.id.item_groupOrder_logo);
            shop = $(R.id.item_groupOrder_shop);
            status = $(R.id.item_groupOrder_status);
            name = $(R.id.item_groupOrder_name);
            number = $(R.id.item_groupOrder_number);
            price = $(R.id.item_groupOrder_price);
            time = $(R.id.item_groupOrder_time);
            btn1 = $(R.id.item_groupOrder_btn1);
            btn2 = $(R.id.item_groupOrder_btn2);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandlerLisTener != null) onHandlerLisTener.onClick(data);
                }
            });
            View.OnClickListener buttons = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandlerLisTener == null) return;
                    // Only btn1 and btn2 use this handler, so any view that is not btn1 counts as
                    // btn2.
                    boolean first = view == btn1;
                    // Only status 1 tells the buttons apart: btn1 cancels and btn2 pays. For every
                    // other status btn1 is hidden, so the status alone decides; for example,
                    // status 3 calls onComment.
                    switch (data.getStatus()) {
                        case 1:
                            if (first) onHandlerLisTener.onCancel(data);
                            else onHandlerLisTener.onPay(data);
                            break;
                        case 2:
                            onHandlerLisTener.onCheck(data);
                            break;
                        case 3:
                            onHandlerLisTener.onComment(data);
                            break;
                        case 4:
                            onHandlerLisTener.onRemove(data);
                            break;
                        // Any status outside 1 to 4, such as 0 or 5, lands here, in step with the
                        // "已完成" label set in setData.
                        default:
                            onHandlerLisTener.onAgain(data);
                            break;
                    }
                }
            };
            btn1.setOnClickListener(buttons);
            btn2.setOnClickListener(buttons);
        }

        @Override
        public void setData(GroupOrderListBean.ListBean data) {
            this.data = data;
            shop.setText(data.getShang_name());
            GlideImageLoader.load(getContext(), logo, data.getIcon(), R.mipmap.ic_default_img);
            name.setText(data.getName());
            number.setText("x" + data.getNumber());
            // The paid amount is printed as the bean returns it.
            price.setText("实付：￥" + data.getReality_amount());
            time.setText(data.getAddtime());
            // btn1 (cancel) shows only while unpaid; btn2 carries the status's main action.
            btn1.setVisibility(View.GONE);
            // Both visibilities are reset before the switch, because a recycled holder may still
            // be showing the btn1 of an unpaid order.
            btn2.setVisibility(View.VISIBLE);
            switch (data.getStatus()) {
                case 1:
                    status.setText("待支付");
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText("取消订单");
                    btn2.setText("立即支付");
                    break;
                case 2:
                    status.setText("待核销");
                    btn2.setText("核销码");
                    break;
                case 3:
                    status.setText("待评价");
                    btn2.setText("去评价");
                    break;
                case 4:
                    status.setText("已取消");
                    btn2.setText("删除订单");
                    break;
                default:
                    status.setText("已完成");
                    btn2.setText("再来一单");
                    break;
            }
        }
    }
}
