package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Replacement for SuperButton (com.allen.library, JitPack only): the app uses it as a plain Button from XML. */
public class SuperButton extends Button {
    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * SuperButton's own shape and color attributes are ignored here, unlike the library, which
     * draws them.
     */
    public SuperButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
