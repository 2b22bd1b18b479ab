package com.loper7.pricetextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Replacement for loper7's PriceTextView (JitPack only): the app uses it as a TextView it sets a price text on. */
public class PriceTextView extends TextView {
    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
