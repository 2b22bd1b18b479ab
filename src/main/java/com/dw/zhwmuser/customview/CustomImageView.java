/*
 * Draws any image with rounded corners by clipping the canvas to a rounded rectangle the size of
 * the view before ImageView draws.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（商家logo）。
 */
public class CustomImageView extends ImageView {

    /**
     * Path and rect are reused and reset on every draw, so no new objects are allocated per frame.
     */
    private Path clip = new Path();
    private RectF rect = new RectF();

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corners are rounded by 4dp.
        float radius = 4 * getResources().getDisplayMetrics().density;
        clip.reset();
        // Covers the whole view, so padding is not taken into account when the corners are
        // rounded.
        rect.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
