package com.jauker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Replacement for the jauker BadgeView jar (no Maven coordinates), written from the app's callers: a small count
 * over the top end corner of a target view, hidden while the count is 0 or less. setTargetView puts the badge
 * into the target's FrameLayout parent, or else puts a FrameLayout holding target and badge in the target's place.
 */
public class BadgeView extends TextView {
    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(dip(5), 0, dip(5), 0);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        setLayoutParams(lp);
        setBackground(9, Color.RED);
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** A rounded background, corners of `dipRadius` dp. */
    public void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dip(dipRadius));
        bg.setColor(badgeColor);
        setBackground(bg);
    }

    /** Margins in dp from the target's edges. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.setMargins(dip(left), dip(top), dip(right), dip(bottom));
        setLayoutParams(lp);
    }

    public void setTargetView(View target) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) return;
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetLp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout holder = new FrameLayout(getContext());
        parent.addView(holder, index, targetLp);
        holder.addView(target, new FrameLayout.LayoutParams(
                targetLp.width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : targetLp.width,
                targetLp.height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : targetLp.height));
        holder.addView(this);
    }

    private int dip(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
