/*
 * Fills the rows of the order list and builds each row's action buttons at bind time from the
 * order's btn entries. Every click goes to the one OnHandleListener set on the adapter. A button
 * tap calls onBtnClick with the button id, the order and the button entry. A tap on the row
 * content calls onClick. The listener field is read when the click happens, so a listener set
 * after binding still receives clicks.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.OrderListInfo;
import com.dw.zhwmuser.customview.CustomImageView;
import com.dw.zhwmuser.tool.DisplayUtil;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 订单列表
 */
public class OrderListAdapter extends RecyclerArrayAdapter<OrderListInfo> {

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * One listener is shared by all rows. While it is null, clicks do nothing.
     */
    private OnHandleListener onHandleListener;

    public void setOnHandleListener(OnHandleListener listener) {
        this.onHandleListener = listener;
    }

    public class ViewHolder extends BaseViewHolder<OrderListInfo> {

        private TextView time, name, status;
        private TextView price;
        private CustomImageView logo;
        private LinearLayout content;
        private LinearLayout btn_parent;
        private View border;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order_list);
            // Views are looked up once per holder, and setData only refills them.
            time = $(R.id.item_order_txt_time);
            name = $(R.id.item_order_txt_name);
            status = $(R.id.item_order_txt_status);
            price = $(R.id.item_order_txt_price);
            logo = $(R.id.item_order_img_logo);
            content = $(R.id.item_order_content);
            btn_parent = $(R.id.item_order_linear_btn_parent);
            border = $(R.id.item_order_border);
        }

        @Override
        public void setData(OrderListInfo data) {
            name.setText(data.getShang_name());
            time.setText(data.getAdd_time());
            price.setText(data.getGoods_name() + "，共计" + data.getZ_prices() + "元");
            status.setText(data.getStep());

            GlideImageLoader.load(getContext(), logo, data.getHead_portrait(), R.mipmap.default_shop_img);

            // The holder is reused across orders, so buttons from the previous bind are removed
            // first. Otherwise they would pile up.
            btn_parent.removeAllViews();
            // getBtn() must not be null here. An empty list hides both the divider and the button
            // bar.
            if (data.getBtn().size() <= 0) {
                border.setVisibility(View.GONE);
                btn_parent.setVisibility(View.GONE);
            } else {
                border.setVisibility(View.VISIBLE);
                btn_parent.setVisibility(View.VISIBLE);
            }

            // Full width, with height taken from the content.
            content.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Each BtnBean becomes an outlined, centred TextView whose text and outline colour
            // come from that entry.
            for (int i = 0; i < data.getBtn().size(); i++) {
                final OrderListInfo.BtnBean btnBean = data.getBtn().get(i);
                TextView txt = new TextView(getContext());
                txt.setTextSize(14);
                txt.setPadding(DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 5));
                // The colour string goes through Color.parseColor, which accepts the "#RRGGBB"
                // form and throws IllegalArgumentException for text it cannot parse.
                txt.setTextColor(Color.parseColor(btnBean.getColor()));
                txt.setText(btnBean.getLang());
                txt.setGravity(Gravity.CENTER);
                txt.setBackgroundResource(R.drawable.shape_hollow_btn_double);
                // The cast requires shape_hollow_btn_double to inflate as a GradientDrawable. The
                // stroke is recoloured so the outline matches the text colour.
                GradientDrawable background = (GradientDrawable) txt.getBackground();
                background.setStroke(DisplayUtil.dip2px(getContext(), 1), Color.parseColor(btnBean.getColor()));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // This left margin of 10 is in raw pixels, unlike the padding above, which is
                // converted from dp.
                lp.setMargins(10, 0, 0, 0);
                txt.setLayoutParams(lp);
                txt.setTag(btnBean);
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only ids 1, 2, 3, 5, 6, 7, 8, 9 and 11 are forwarded. Any other id, such
                        // as 4 or 10, makes the button do nothing.
                        switch (btnBean.getBtn_id()) {
                            case 1:
                            case 5:
                            case 9:
                            case 3:
                            case 2:
                            case 6:
                            case 7:
                            case 8:
                            case 11:
                                if (onHandleListener != null)
                                    onHandleListener.onBtnClick(btnBean.getBtn_id(), data, btnBean);
                                break;
                        }
                    }
                });
                btn_parent.addView(txt);
            }
            // Records on the order whether the bar now holds exactly one view per button entry.
            data.setBtnCreate(btn_parent.getChildCount() == data.getBtn().size());

            // Tapping the content area reports the whole order, not a specific button.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) onHandleListener.onClick(data);
                }
            });
        }
    }

    /**
     * Callbacks the screen implements to act on orders. btn_id matches one of the forwarded ids
     * above.
     */
    public interface OnHandleListener {
        void onBtnClick(int btn_id, OrderListInfo orderData, OrderListInfo.BtnBean btnBean);

        void onClick(OrderListInfo data);
    }
}
