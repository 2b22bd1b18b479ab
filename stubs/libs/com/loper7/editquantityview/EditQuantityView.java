package com.loper7.editquantityview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for loper7's EditQuantityView (JitPack only), written from the app's caller: "−", an editable
 * quantity and "+" in a row. The quantity starts at 1 and never goes below 1; each change, by a button or by
 * typing a number, calls onQuantityChanged(increased, quantity) once.
 */
public class EditQuantityView extends LinearLayout {
    public interface OnQuantityChangedListener {
        void onQuantityChanged(boolean increased, int quantity);
    }

    private final EditText edit;
    private int quantity = 1;
    private OnQuantityChangedListener listener;
    private boolean updating;

    public EditQuantityView(Context context) {
        this(context, null);
    }

    public EditQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button("−");
        edit = new EditText(context);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setGravity(Gravity.CENTER);
        edit.setMinWidth(dip(40));
        edit.setText(String.valueOf(quantity));
        TextView plus = button("+");
        addView(minus);
        addView(edit, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(plus);
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(quantity - 1);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(quantity + 1);
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) return;
                try {
                    change(Integer.parseInt(s.toString()));
                } catch (NumberFormatException e) {
                    // Empty or not a number yet: the quantity stays until a number is typed.
                }
            }
        });
    }

    private TextView button(String text) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextSize(18);
        b.setGravity(Gravity.CENTER);
        b.setPadding(dip(10), dip(4), dip(10), dip(4));
        return b;
    }

    private void change(int value) {
        value = Math.max(1, value);
        if (!String.valueOf(value).equals(edit.getText().toString())) {
            updating = true;
            edit.setText(String.valueOf(value));
            edit.setSelection(edit.length());
            updating = false;
        }
        if (value == quantity) return;
        boolean increased = value > quantity;
        quantity = value;
        if (listener != null) listener.onQuantityChanged(increased, value);
    }

    public void setOnQuantityChangedListener(OnQuantityChangedListener listener) {
        this.listener = listener;
    }

    private int dip(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
