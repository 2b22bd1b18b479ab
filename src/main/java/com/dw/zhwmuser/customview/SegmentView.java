/*
 * Two-option toggle built entirely in code: two equally wide TextViews side by side, with the left
 * one selected at start. Tapping the unselected side moves the selection, swaps the text colors
 * and notifies the listener with position 0 or 1. Tapping the side that is already selected does
 * nothing. setPostion selects a side from code and notifies the listener even when that side is
 * already selected. Selection state is set on the views and their backgrounds come from the left
 * and right drawables.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.tool.DisplayUtil;

public class SegmentView extends LinearLayout {
    private TextView leftTextView;
    private TextView rightTextView;
    private onSegmentViewClickListener segmentListener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        leftTextView = new TextView(getContext());
        rightTextView = new TextView(getContext());
        leftTextView.setText("TITLE1");
        rightTextView.setText("TITLE2");
        // The size is in sp, so it scales with the user's font setting.
        setSegmentTextSize(14);
        // Zero width with weight 1 on each child splits the row's width evenly between the two
        // segments.
        leftTextView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        rightTextView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        leftTextView.setGravity(Gravity.CENTER);
        rightTextView.setGravity(Gravity.CENTER);
        // Padding is 12dp left and right and 2dp top and bottom, converted to pixels for the
        // current density.
        leftTextView.setPadding(DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 2),
                DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 2));
        rightTextView.setPadding(DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 2),
                DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 2));
        leftTextView.setBackgroundResource(R.drawable.segment_left_background);
        rightTextView.setBackgroundResource(R.drawable.segment_right_background);
        leftTextView.setSelected(true);
        // Besides colors, this call also sets the selected flags, so the starting state is left
        // selected and right unselected.
        setSelectTextColor(0);

        // Leaves the layout holding exactly these two children, in left-then-right order.
        removeAllViews();
        addView(leftTextView);
        addView(rightTextView);
        invalidate();

        leftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning early keeps repeated taps on the current side from firing the listener
                // again.
                if (leftTextView.isSelected()) {
                    return;
                }
                leftTextView.setSelected(true);
                rightTextView.setSelected(false);
                setSelectTextColor(0);
                if (segmentListener != null) {
                    segmentListener.onSegmentViewClick(leftTextView, 0);
                }
            }
        });
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightTextView.isSelected()) {
                    return;
                }
                rightTextView.setSelected(true);
                leftTextView.setSelected(false);
                setSelectTextColor(1);
                if (segmentListener != null) {
                    segmentListener.onSegmentViewClick(rightTextView, 1);
                }
            }
        });
    }

    private void setSegmentTextSize(int size) {
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Sets both the selected flags and the colors; positions other than 0 or 1 match neither
     * branch and change nothing.
     */
    public void setSelectTextColor(int position) {
        if (position == 0) {
            leftTextView.setSelected(true);
            rightTextView.setSelected(false);
            leftTextView.setTextColor(getResources().getColor(R.color.colorTextBlack));
            rightTextView.setTextColor(getResources().getColor(R.color.colorTextWrite));
        }
        if (position == 1) {
            leftTextView.setSelected(false);
            rightTextView.setSelected(true);
            rightTextView.setTextColor(getResources().getColor(R.color.colorTextBlack));
            leftTextView.setTextColor(getResources().getColor(R.color.colorTextWrite));
        }
    }

    /**
     * Only 0 and 1 are handled; any other position is ignored.
     */
    public void setSegmentText(CharSequence text, int position) {
        if (position == 0) {
            leftTextView.setText(text);
        }
        if (position == 1) {
            rightTextView.setText(text);
        }
    }

    /**
     * The listener is called before the visuals update. Any nonzero position reports the right
     * view, but setSelectTextColor only handles 0 and 1, so 2 reports the right view while leaving
     * the selection as it was.
     */
    public void setPostion(int postion) {
        if (segmentListener != null) {
            if (postion == 0) {
                segmentListener.onSegmentViewClick(leftTextView, postion);
            } else {
                segmentListener.onSegmentViewClick(rightTextView, postion);
            }
        }
        setSelectTextColor(postion);
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener segmentListener) {
        this.segmentListener = segmentListener;
    }

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View view, int position);
    }
}
