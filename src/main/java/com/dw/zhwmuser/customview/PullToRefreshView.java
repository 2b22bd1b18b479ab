/*
 * Wraps one scrollable child between a header bar and a footer bar. Either bar is pulled into view
 * to start a refresh or a load. Both bars are moved by one value, the header's top margin:
 * -barHeight hides the header, 0 shows it, and -2*barHeight lifts everything so the footer shows.
 * onInterceptTouchEvent takes a vertical drag only when the content is at that end and a listener
 * is set. onTouchEvent then moves the margin, and on release it starts the refresh and calls the
 * listener. The caller ends each refresh with the matching complete method, and no new pull starts
 * before that.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多：包住一个可滚动的内容视图，在其滚到顶部时下拉出现头部，滚到底部时上拉出现尾部。
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * PULL means dragged but not far enough yet. RELEASE means that lifting now starts the
     * refresh. REFRESHING lasts until the matching complete method is called.
     */
    private static final int IDLE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
    private View header, footer, content;
    private TextView headerText, headerTime, footerText;
    private ProgressBar headerProgress, footerProgress;
    private int barHeight;
    /**
     * 1 while the header is pulled, -1 while the footer is pulled.
     */
    private int pullDirection;
    private int headerState = IDLE, footerState = IDLE;
    private float lastY;
    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60dp in pixels, for example 120 at a density of 2.
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = createBar(true);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        // A negative margin equal to the bar's height keeps the header just above the top edge
        // until it is pulled.
        lp.topMargin = -barHeight;
        addView(header, lp);
    }

    private View createBar(boolean isHeader) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        bar.addView(progress);
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        // The left padding, a fifth of the bar height, separates the spinner from the texts.
        texts.setPadding(barHeight / 5, 0, 0, 0);
        TextView text = new TextView(getContext());
        text.setTextColor(Color.parseColor("#666666"));
        texts.addView(text);
        bar.addView(texts);
        if (isHeader) {
            headerProgress = progress;
            headerText = text;
            headerTime = new TextView(getContext());
            headerTime.setTextSize(11);
            headerTime.setTextColor(Color.parseColor("#999999"));
            headerTime.setVisibility(GONE);
            texts.addView(headerTime);
            text.setText("下拉刷新");
        } else {
            footerProgress = progress;
            footerText = text;
            text.setText("上拉加载更多");
        }
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML child sits between the header and a footer added below it.
        content = getChildAt(1);
        footer = createBar(false);
        // Added after the XML children, so it lies below the content and past the bottom when the
        // content fills the view.
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    }

    private LayoutParams headerParams() {
        return (LayoutParams) header.getLayoutParams();
    }

    private void setHeaderTopMargin(int margin) {
        LayoutParams lp = headerParams();
        lp.topMargin = margin;
        header.setLayoutParams(lp);
    }

    private boolean isRefreshing() {
        return headerState == REFRESHING || footerState == REFRESHING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Before inflation there is no content to test. During a refresh, no new pull is taken.
        if (content == null || isRefreshing()) return false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady while the margin moves the views under the
                // finger.
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                // Moves under 8 pixels stay with the child, so taps and small jitters are not
                // taken as pulls.
                if (Math.abs(dy) < 8) return false;
                // Pull down only when the content is at its top, pull up only at its bottom.
                if (dy > 0 && onHeaderRefreshListener != null && !content.canScrollVertically(-1)) {
                    pullDirection = 1;
                    // Restarts the measurement from the point of takeover, so the bar does not
                    // jump by the distance already moved.
                    lastY = e.getRawY();
                    return true;
                }
                if (dy < 0 && onFooterRefreshListener != null && !content.canScrollVertically(1)) {
                    pullDirection = -1;
                    lastY = e.getRawY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isRefreshing()) return true;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The bar follows half the finger distance: a 40px drag moves the margin 20px.
                float dy = (e.getRawY() - lastY) / 2;
                lastY = e.getRawY();
                int margin = headerParams().topMargin + (int) dy;
                if (pullDirection == 1) {
                    // The header margin never drops below hidden. It reaches 0 (RELEASE) after a
                    // drag of twice the bar height, for example 240px for a 120px bar.
                    margin = Math.max(-barHeight, margin);
                    setHeaderTopMargin(margin);
                    headerState = margin >= 0 ? RELEASE : PULL;
                    headerText.setText(margin >= 0 ? "松开刷新" : "下拉刷新");
                } else if (pullDirection == -1) {
                    // During a footer pull the margin never rises above -barHeight, and lower
                    // values lift the content. RELEASE starts at -2*barHeight, once the footer is
                    // fully shown.
                    margin = Math.min(-barHeight, margin);
                    setHeaderTopMargin(margin);
                    footerState = margin <= -2 * barHeight ? RELEASE : PULL;
                    footerText.setText(margin <= -2 * barHeight ? "松开加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection == 1 && headerState == RELEASE) {
                    headerState = REFRESHING;
                    // Holds the header fully in view while the listener works.
                    setHeaderTopMargin(0);
                    headerText.setText("正在刷新...");
                    headerProgress.setVisibility(VISIBLE);
                    onHeaderRefreshListener.onHeaderRefresh(this);
                } else if (pullDirection == -1 && footerState == RELEASE) {
                    footerState = REFRESHING;
                    // Holds the layout lifted so the footer stays in view while loading.
                    setHeaderTopMargin(-2 * barHeight);
                    footerText.setText("正在加载...");
                    footerProgress.setVisibility(VISIBLE);
                    onFooterRefreshListener.onFooterRefresh(this);
                } else {
                    // A bar that was released too early snaps back and both states clear.
                    headerState = footerState = IDLE;
                    setHeaderTopMargin(-barHeight);
                }
                // Cleared so that the next drag must again be taken over through
                // onInterceptTouchEvent.
                pullDirection = 0;
                return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * null hides the time line under the header text; any other text shows it.
     */
    public void setLastUpdated(CharSequence lastUpdated) {
        if (lastUpdated == null) {
            headerTime.setVisibility(GONE);
        } else {
            headerTime.setText(lastUpdated);
            headerTime.setVisibility(VISIBLE);
        }
    }

    public void onHeaderRefreshComplete() {
        headerState = IDLE;
        headerText.setText("下拉刷新");
        headerProgress.setVisibility(GONE);
        setHeaderTopMargin(-barHeight);
    }

    /**
     * Sets the time before the bar is reset, so it shows the next time the header is pulled.
     */
    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        setLastUpdated(lastUpdated);
        onHeaderRefreshComplete();
    }

    public void onFooterRefreshComplete() {
        footerState = IDLE;
        footerText.setText("上拉加载更多");
        footerProgress.setVisibility(GONE);
        // The hidden-header margin also drops the content back into place, which moves the footer
        // out of view again.
        setHeaderTopMargin(-barHeight);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        onFooterRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
