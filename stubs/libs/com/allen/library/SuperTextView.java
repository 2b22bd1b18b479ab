package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Replacement for SuperTextView 2.x (com.allen.library, JitPack only), written from the app's callers: a row with
 * a left text. The left text comes from the plain android:text attribute or setLeftString; padding, background
 * and clicks are the layout's own.
 */
public class SuperTextView extends RelativeLayout {
    private final TextView leftView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        // Only android:text is read here, so the library's own attributes, such as
        // sLeftTextString, give no text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftView.setText(a.getText(0));
        a.recycle();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftView, lp);
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftView.setText(text);
        return this;
    }
}
