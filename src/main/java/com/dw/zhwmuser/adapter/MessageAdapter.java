/*
 * Displays message rows in an EasyRecyclerView list and passes taps to one optional
 * OnHandlerListener. Each holder shows the title, a formatted send time and an unread dot. Taps on
 * the title or the time report onClick, and a tap on delete reports onRemove. The adapter itself
 * removes nothing; the listener decides. Because the click handlers read the listener field when
 * tapped, it may be set before or after rows are bound.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.MessageInfo;
import com.dw.zhwmuser.tool.HUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MessageAdapter extends RecyclerArrayAdapter<MessageInfo> {

    private OnHandlerListener onHandlerListener;

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<MessageInfo> {

        private TextView title, time, delete;
        private ImageView isNew;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_messgae);
            title = $(R.id.item_message_title);
            time = $(R.id.item_message_time);
            delete = $(R.id.item_message_delete);
            isNew = $(R.id.item_message_dian);
        }

        @Override
        public void setData(final MessageInfo data) {
            title.setText(data.getTitle());
            // add_time holds seconds, so it is multiplied by 1000 into milliseconds, e.g. "60"
            // gives 60000; a null or non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            time.setText(HUtil.time2Date(Long.parseLong(data.getAdd_time())*1000,"yyyy-MM-dd HH:mm"));

            // Only is_read equal to "1" hides the dot; null or any other value shows it as unread.
            if (TextUtils.equals(data.getIs_read(),"1")) {
                isNew.setVisibility(View.GONE);
            } else {
                isNew.setVisibility(View.VISIBLE);
            }
            // New listeners are made on each bind so they capture this row's current item, not one
            // from before recycling.
            title.setOnClickListener(onClick(data));
            time.setOnClickListener(onClick(data));
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandlerListener!=null){
                        onHandlerListener.onRemove(data);
                    }
                }
            });

        }
    }

    /**
     * Builds a click listener bound to one message; shared by the title and time views.
     */
    private View.OnClickListener onClick(final MessageInfo messageInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onHandlerListener!=null){
                    onHandlerListener.onClick(messageInfo);
                }
            }
        };
    }

    /**
     * Callback for row actions; onRemove fires from the delete view, onClick from the title or
     * time.
     */
    public interface OnHandlerListener {
        void onRemove(MessageInfo messageInfo);
        void onClick(MessageInfo messageInfo);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }
}
