/*
 * Popup with a message, a "do not remind" checkbox, and confirm and cancel buttons that each
 * forward to the PopupWindowListener given at construction. Listener wiring needs the inflated
 * views, which is why the constructor calls initView before initListener.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.zhwmuser.R;

public class MyPopupWindow extends PopupWindow {
    private Context context;
    private View view;
    private PopupWindowListener listener;
    private TextView tvContent,tvOk,tvCancel;
    private CheckBox cbTip;
    // 判断"不再提醒"checkbox的选中状态
    private boolean checkStatus;

    /**
     * listener receives every button tap directly, so it must be non-null.
     */
    public MyPopupWindow(Context context, PopupWindowListener listener) {
        this.context = context;
        this.listener = listener;
        initView();
        initListener();
    }

    private void initView() {
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.window_popup, null);
        setContentView(view);

        tvContent = view.findViewById(R.id.tv_content);
        cbTip = view.findViewById(R.id.cb_tip);
        tvOk = view.findViewById(R.id.tv_ok);
        tvCancel = view.findViewById(R.id.tv_cancel);
    }

    private void initListener() {
        cbTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps a copy of the checkbox state as it changes.
                checkStatus = isChecked;
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup does not dismiss itself; closing it is left to the listener.
                listener.onConfirm();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
            }
        });
    }

    /**
     * 获取"不再提醒"的选中状态
     * @return
     */
    public boolean getTipCheckStatus() {
        // Reads the checkbox directly, so the value is current even before any change event.
        return cbTip.isChecked();
    }

    public interface PopupWindowListener {
        void onConfirm();
        void onCancel();
    }
}
