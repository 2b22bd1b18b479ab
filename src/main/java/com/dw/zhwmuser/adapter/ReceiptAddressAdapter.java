/*
 * Fills the delivery-address list with rows that have edit and remove actions and a default
 * checkbox. Each ViewHolder is its own click listener. setData remembers the bound AddressInfo,
 * and onClick routes by view id to the adapter's OnReceiptAddressHandleListener. Edit and remove
 * have their own callbacks, the checkbox reports onDefault, and the name, phone, area and door
 * texts all report onClick. The current default address has its checkbox disabled, so it cannot be
 * unticked from the list.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.AddressInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 收货地址列表适配器
 */
public class ReceiptAddressAdapter extends RecyclerArrayAdapter<AddressInfo> {
    public ReceiptAddressAdapter(Context context) {
        super(context);
        mContext = context;
    }

    private Context mContext;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<AddressInfo> implements View.OnClickListener {

        private TextView txt_name;
        private TextView txt_phone,txt_area;
        private TextView txt_doorplate;
        private TextView txt_edit,txt_remove;
        private CheckBox check_default;
        /**
         * The address bound most recently, so a click on a recycled row reports that row's current
         * item.
         */
        private AddressInfo data;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_receipt_address);
            txt_name = $(R.id.item_receiptAddress_txt_name);
            txt_phone = $(R.id.item_receiptAddress_txt_phone);
            txt_area = $(R.id.item_receiptAddress_txt_area);
            txt_doorplate = $(R.id.item_receiptAddress_txt_door);
            txt_edit = $(R.id.item_receiptAddress_txt_edit);
            txt_remove = $(R.id.item_receiptAddress_txt_remove);
            check_default = $(R.id.item_receiptAddress_radio);
        }

        @Override
        public void setData(AddressInfo data) {
            this.data = data;

            // The holder itself handles all seven views, and onClick tells them apart by id.
            txt_edit.setOnClickListener(this);
            txt_remove.setOnClickListener(this);
            check_default.setOnClickListener(this);
            txt_area.setOnClickListener(this);
            txt_doorplate.setOnClickListener(this);
            txt_phone.setOnClickListener(this);
            txt_name.setOnClickListener(this);

            txt_name.setText(data.getConsignee());
            // Street address and door number are joined with no separator between them.
            txt_doorplate.setText(data.getAddress() + data.getDoor_number());
            txt_phone.setText(data.getMobile());
            txt_area.setText(data.getProvince_name() + " " + data.getCity_name() + " " + data.getDistrict_name());
            // An address is default only when getDefaultX() equals "1". Any other value leaves the
            // box unchecked, and null throws.
            check_default.setChecked(data.getDefaultX().equals("1"));

            // The default row's box cannot be focused, clicked or changed. Other rows are
            // explicitly re-enabled, because a recycled holder may have been disabled for an
            // earlier default address.
            if (check_default.isChecked()) {
                check_default.setFocusable(false);
                check_default.setClickable(false);
                check_default.setEnabled(false);
            } else {
                check_default.setFocusable(true);
                check_default.setClickable(true);
                check_default.setEnabled(true);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_receiptAddress_txt_edit:
                    if (handleListener != null) handleListener.onEdit(data);
                    break;
                case R.id.item_receiptAddress_txt_remove:
                    if (handleListener != null) handleListener.onRemove(data);
                    break;
                case R.id.item_receiptAddress_radio:
                    // A CheckBox toggles before its click listener runs, so this passes the new
                    // state. It is true when the user has just ticked it.
                    if (handleListener != null) handleListener.onDefault(check_default.isChecked(), data);
                    break;
                // All four text fields share one action, opening the address through onClick.
                case R.id.item_receiptAddress_txt_phone:
                case R.id.item_receiptAddress_txt_door:
                case R.id.item_receiptAddress_txt_name:
                case R.id.item_receiptAddress_txt_area:
                    if (handleListener != null) handleListener.onClick(data);
                    break;
            }
        }

    }

    /**
     * A single listener for every row. While it is null, all taps are ignored.
     */
    private OnReceiptAddressHandleListener handleListener;

    public void setOnShoppingAddressHandleListener(OnReceiptAddressHandleListener listener) {
        this.handleListener = listener;
    }

    /**
     * Callbacks the screen implements for address actions. onDefault gets the checkbox state after
     * the tap together with the address.
     */
    public interface OnReceiptAddressHandleListener {
        void onDefault(boolean isDefault, AddressInfo data);
        void onClick(AddressInfo data);

        void onRemove(AddressInfo data);

        void onEdit(AddressInfo data);
    }
}
