package org.feezu.liuli.timeselector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for TimeSelector 1.1.3's PickerView (com.feezu.liuli:timeselector, not served here), written from
 * the app's callers: a vertical wheel of texts. The selected one is drawn large in the middle with its
 * neighbours above and below; dragging moves the selection one row per row height dragged, and releasing the
 * drag reports the selected text to the onSelectListener. setSelected picks a text without reporting it.
 */
public class PickerView extends View {
    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();
    private int selected;
    private onSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight, textSize;
    private float lastY, dragged;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        rowHeight = textSize * 2;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        selected = 0;
        invalidate();
    }

    public void setSelected(String text) {
        int i = data.indexOf(text);
        if (i >= 0) setSelected(i);
    }

    public void setSelected(int index) {
        selected = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int offset = -2; offset <= 2; offset++) {
            int i = selected + offset;
            if (i < 0 || i >= data.size()) continue;
            float scale = offset == 0 ? 1f : 0.75f;
            paint.setTextSize(textSize * scale);
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float y = cy + offset * rowHeight + dragged - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(i), cx, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down shows earlier texts, dragging up later ones.
                while (dragged > rowHeight / 2 && selected > 0) {
                    selected--;
                    dragged -= rowHeight;
                }
                while (dragged < -rowHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    dragged += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                invalidate();
                if (listener != null && !data.isEmpty()) listener.onSelect(data.get(selected));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
