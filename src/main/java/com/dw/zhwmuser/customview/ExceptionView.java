/*
 * Shows a single grey, centred message that stands in for content when a list has no data or the
 * network fails. The type picks a default text unless the caller supplies one. Both setters make
 * the view visible, and hide removes it from the layout.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数据异常时的占位视图：无数据或无网络，显示提示文字。
 */
public class ExceptionView extends LinearLayout {

    /**
     * NO_DATA and NO_NETWORK are the type values that setDataExceptionType understands.
     */
    public static final int NO_DATA = 1;
    public static final int NO_NETWORK = 2;
    private TextView message;

    public ExceptionView(Context context) {
        this(context, null);
    }

    public ExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        message = new TextView(context);
        message.setTextColor(Color.parseColor("#999999"));
        message.setTextSize(15);
        message.setGravity(Gravity.CENTER);
        // 40dp above and below, half of that at the sides: at density 2 that is 80px and 40px.
        int pad = (int) (40 * getResources().getDisplayMetrics().density);
        message.setPadding(pad / 2, pad, pad / 2, pad);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the view with the type's default message.
     */
    public void setDataExceptionType(int type) {
        // Any type other than NO_NETWORK, including unknown values, gets the no-data text.
        setDataExceptionType(type, type == NO_NETWORK ? "网络连接失败，请检查网络后重试" : "暂无数据");
    }

    /**
     * Sets the text and shows the view in one call. The caller has to call hide once real content
     * arrives.
     */
    public void setDataExceptionType(int type, String msg) {
        message.setText(msg);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the view takes no space while hidden.
        setVisibility(GONE);
    }
}
