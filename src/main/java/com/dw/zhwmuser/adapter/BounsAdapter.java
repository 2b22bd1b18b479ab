/*
 * Lists the user's coupons for an order, and at most one of them can be picked. The selection is
 * stored on each UserBonusInfo through its choise flag, not in the adapter. A row click clears the
 * flag on every other coupon, toggles the clicked one, redraws the list and reports the clicked
 * coupon to the listener. The check image of each row shows or hides from that flag.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.OrderDoneInfo;

import java.util.List;

/**
 * Description:优惠券的适配器
 */

public class BounsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDoneInfo.UserBonusInfo> bonusList;
    /**
     * Must be set through setOnHandlerListener before any row is clicked, since the click handler
     * calls it directly.
     */
    private OnHandlerListener onHandlerListener;

    public BounsAdapter(Context context) {
        this.context = context;
    }

    public List<OrderDoneInfo.UserBonusInfo> getAllData() {
        return bonusList;
    }

    /**
     * Stores the caller's list, and selection changes are made on its elements, so the caller sees
     * them too.
     */
    public void addAll(List<OrderDoneInfo.UserBonusInfo> bonusList) {
        this.bonusList = bonusList;
        notifyDataSetChanged();
    }

    public void clear() {
        bonusList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bonusList == null ? 0 : bonusList.size();
    }

    @Override
    public Object getItem(int i) {
        return bonusList == null ? null : bonusList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_info_bonus, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rebinds on every call, so recycled rows take the visibility and click target of their
        // new coupon.
        holder.setData(bonusList.get(i), i);
        return view;
    }

    class ViewHolder {
        @BindView(R.id.item_bonus_name)
        TextView name;
        @BindView(R.id.item_bonus_img)
        ImageView right;
        @BindView(R.id.item_bonus_money)
        TextView money;
        @BindView(R.id.parent)
        LinearLayout parent;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(final OrderDoneInfo.UserBonusInfo data, int i) {
            name.setText(data.getName());
            // The amount is shown as "￥" followed by the value, for example "￥5" for a money value
            // of 5.
            money.setText("￥" + data.getMoney());
            if (data.isChoise()) {
                right.setVisibility(View.VISIBLE);
            } else
                right.setVisibility(View.GONE);

            //点击设置选中
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Coupons are compared by id with equals, so every coupon must have a non-null
                    // id. A coupon whose id equals the clicked one keeps its flag.
                    for (OrderDoneInfo.UserBonusInfo b : getAllData()) {
                        if (!b.getId().equals(data.getId()))
                            b.setChoise(false);
                    }
                    // Clicking the coupon that is already picked un-picks it, leaving none chosen.
                    // The listener still receives it, now with choise false.
                    data.setChoise(!data.isChoise());
                    // The whole list is redrawn because other rows' check images may have changed.
                    notifyDataSetChanged();
                    onHandlerListener.onClick(data);
                }
            });
        }

    }

    //设置监听
    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onClick(OrderDoneInfo.UserBonusInfo data);
    }
}
