/*
 * Measures the image with its width spec in both directions, then makes the height equal the
 * measured width, so it is always square whatever the layout asks for its height.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 正方形的圆角图片：高度等于宽度。
 */
public class SquareCustomImageView extends CustomImageView {

    public SquareCustomImageView(Context context) {
        super(context);
    }

    public SquareCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec too. A width of exactly 300 gives 300 by
        // 300, whatever height the layout set.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
