/*
 * Draws five stars, each filled from the left by its share of starMark, and lets a touch set a
 * whole-star mark unless changes are turned off. The star size comes from the view's size at draw
 * and touch time, so drawing and hit testing agree. Setting the mark redraws.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 评分星星：五颗星，按分数填充（支持小数），可设置是否允许触摸修改。
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private float starMark = 0;
    private boolean isCanChange = true;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path star = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsCanChange(boolean isCanChange) {
        this.isCanChange = isCanChange;
    }

    /**
     * Clamped to 0..5; e.g. 3.5 fills three and a half stars.
     */
    public void setStarMark(double mark) {
        starMark = (float) Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content bar is 16dp stars with a quarter-star gap.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = h - getPaddingTop() - getPaddingBottom();
        // The gaps take a quarter of a star each. At density 2 with no padding, stars are 32px and
        // the width is 32*5 + 8*4 = 192.
        int w = resolveSize(getPaddingLeft() + getPaddingRight() + starSize * STAR_COUNT + starSize / 4 * (STAR_COUNT - 1), widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /**
     * Stars fill the height unless five of them (with gaps) would not fit the width.
     */
    private float starSize() {
        // The width is divided by 5 stars plus 4 quarter-star gaps, which is 6 star widths. A
        // 192px width gives 32.
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / (STAR_COUNT + (STAR_COUNT - 1) / 4f);
        return Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float gap = size / 4;
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (size + gap), getPaddingTop());
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
            // The share of this star that is filled, between 0 and 1. With a mark of 3.5, star
            // index 3 gets 0.5 and is clipped to its left half.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // The clip ends at canvas.restore(), so it never affects the next star.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        star.reset();
        // The inner corners sit at 0.4 of the outer radius.
        float r = size / 2, inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up, alternating between outer and
            // inner radius. y is shifted down by a tenth of the radius.
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rr = i % 2 == 0 ? r : inner;
            float x = (float) (r + rr * Math.cos(a)), y = (float) (r + rr * Math.sin(a) + r * 0.1f);
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isCanChange) return super.onTouchEvent(event);
        float size = starSize();
        // A touch on a star selects it whole: touching the third star gives 3, at least 1.
        int mark = (int) ((event.getX() - getPaddingLeft()) / (size + size / 4)) + 1;
        setStarMark(Math.max(1, mark));
        // Every down and move event changes the mark, but only the lift counts as a click.
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }
}
