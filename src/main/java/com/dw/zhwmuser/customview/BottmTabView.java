/*
 * Builds one bottom-bar tab in code: a 24dp icon above an 11sp label, stacked vertically and
 * centred. setResource stores the two icons and the text and shows the unselected state. setStatus
 * switches icon and text colour between the two states. A separate click interface is wrapped into
 * the platform click listener.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.zhwmuser.R;

/**
 * 首页底部导航的一个标签：图标加文字，选中时切换图标和文字颜色。
 */
public class BottmTabView extends LinearLayout {

    private ImageView icon;
    private TextView title;
    private int normalRes, focusRes;

    public BottmTabView(Context context) {
        this(context, null);
    }

    public BottmTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 24dp to pixels: at density 3 the icon is 72px square.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(11);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setResource(int normalRes, int focusRes, String text) {
        this.normalRes = normalRes;
        this.focusRes = focusRes;
        title.setText(text);
        // Always leaves the tab unselected, so the host calls setStatus(true) afterwards for the
        // tab that starts active.
        setStatus(false);
    }

    public void setStatus(boolean selected) {
        // Both resource ids are 0 until setResource is called, so setStatus should only be called
        // after it.
        icon.setImageResource(selected ? focusRes : normalRes);
        title.setTextColor(getResources().getColor(selected ? R.color.colorTextBlack : R.color.colorTextGary));
    }

    /**
     * Overloads rather than overrides View.setOnClickListener, because the parameter is this
     * class's own interface. A null listener is wrapped anyway and throws NullPointerException on
     * the first click.
     */
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnClick();
            }
        });
    }

    public interface OnClickListener {
        void OnClick();
    }
}
