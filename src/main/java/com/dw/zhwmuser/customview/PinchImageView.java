/*
 * Shows an image fitted and centred in the view, then zoomed and panned by touch. The fit comes
 * from baseMatrix, which is rebuilt on every apply(). Gestures only change outerMatrix. apply()
 * joins the two into drawMatrix and pushes the image back inside the view. outerMatrix keeps that
 * correction, so the next gesture starts from the corrected position. A new drawable resets the
 * zoom, and a size change refits it.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可手势缩放的图片：双指缩放、拖动、双击放大/还原，单击仍作为点击事件传出。
 */
public class PinchImageView extends ImageView {

    /**
     * Upper bound on zoom, relative to the fitted size; the lower bound is 1, the fitted size
     * itself.
     */
    private static final float MAX_SCALE = 4f;
    /**
     * Rebuilt in apply() from the drawable and view sizes; never changed by gestures.
     */
    private Matrix baseMatrix = new Matrix();
    /**
     * Holds only the zoom and pan on top of the fit. Its x scale is what getScale() reports.
     */
    private Matrix outerMatrix = new Matrix();
    private Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Limits the step so the total zoom stays within 1..MAX_SCALE. At scale 3 with a
                // pinch factor of 2, the step is min(4/3, 2) = 1.33, which lands exactly on 4.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                outerMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The detector's distances are the finger's movement reversed, so they are negated
                // to move the image with the finger.
                outerMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap zooms to 2x at the tap point, or back to fit when already zoomed.
                if (getScale() > 1.01f) outerMatrix.reset();
                else outerMatrix.postScale(2f, 2f, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Waits until a second tap is ruled out, so a double tap never also counts as a
                // click.
                return performClick();
            }
        });
    }

    /**
     * outerMatrix is only scaled uniformly, so the x scale stands for the zoom. It reads 1 at the
     * fitted size.
     */
    private float getScale() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * The image is fitted centred, then the gesture matrix is applied and kept within the view.
     */
    private void apply() {
        Drawable d = getDrawable();
        // Nothing can be fitted before there is a drawable with a size and the view is laid out;
        // onSizeChanged calls this again once the width is known.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        baseMatrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(outerMatrix);
        RectF bounds = new RectF(src);
        drawMatrix.mapRect(bounds);
        float dx = 0, dy = 0;
        // Along each axis, content narrower than the view is centred. Wider content is shifted
        // only when an edge has left a gap. Example: view width 1000, image left edge at 50 and
        // wider than the view, so dx = -50 brings it back to 0.
        if (bounds.width() <= getWidth()) dx = (getWidth() - bounds.width()) / 2 - bounds.left;
        else if (bounds.left > 0) dx = -bounds.left;
        else if (bounds.right < getWidth()) dx = getWidth() - bounds.right;
        if (bounds.height() <= getHeight()) dy = (getHeight() - bounds.height()) / 2 - bounds.top;
        else if (bounds.top > 0) dy = -bounds.top;
        else if (bounds.bottom < getHeight()) dy = getHeight() - bounds.bottom;
        // The correction is added to outerMatrix as well as drawMatrix, so the next gesture does
        // not undo it.
        outerMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before the field initialisers run; outerMatrix
        // is still null then.
        if (outerMatrix != null) {
            outerMatrix.reset();
            apply();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. The gesture detector is skipped during a pinch so
        // that two fingers do not also pan.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // Always consumes the event so that the later events of the gesture keep coming here.
        return true;
    }
}
