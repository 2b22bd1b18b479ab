/*
 * Shows the page from the "url" extra in a WebView with pull-to-refresh, a load timeout, an
 * optional chat-support button and an optional share menu. loadUrl starts each load, and a
 * 15-second countdown starts on every page start. The countdown is cancelled once progress passes
 * 50 or the page finishes; otherwise onFinish stops the spinners, pauses WebView timers and shows
 * the error view. Every link is intercepted: shop links open ShopDetailsActivity, other http links
 * open a child WebActivity for REFRESH, and tel links open a call dialog. The webview stays hidden
 * until progress reaches 100 without a recorded error.
 */
package com.dw.zhwmuser.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.customview.ExceptionView;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.tool.RTUtils;
import com.dw.zhwmuser.tool.ShareUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebActivity extends BaseDialogActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.web_webview)
    WebView webview;
    @BindView(R.id.web_SwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.web_exceptionview)
    ExceptionView exceptionview;
    @BindView(R.id.web_web_qq)
    LinearLayout webQq;
    @BindView(R.id.title_menu)
    TextView titleMenu;

    /**
     * url is the page loaded on every refresh and the base of the shared link. web_qq is the
     * support account, and the chat button shows only when it is non-empty.
     */
    private String url, web_qq;

    private Context mContext;

    /**
     * Set by onReceivedError and cleared by loadUrl; while set, it keeps the webview hidden when
     * progress reaches 100.
     */
    private boolean isError = false;

    /**
     * This constant hides Activity.RESULT_OK inside the class, which is why onActivityResult names
     * Activity.RESULT_OK in full.
     */
    public static final int RESULT_OK = 999;
    /**
     * Request code for child pages opened from links; a child that answers Activity.RESULT_OK
     * makes this page reload.
     */
    public static final int REFRESH = 666;
    /**
     * Load timeout in milliseconds, that is 15 seconds.
     */
    private long timeout = 15000;

    /**
     * It is given the timeout as both its length and its interval, so it works as one 15-second
     * alarm. onTick does nothing, and only onFinish matters.
     */
    private MyCountDownTimer countDownTimer = new MyCountDownTimer(timeout, timeout);

    /**
     * Read from the "share" extra, false by default; it decides on each page finish whether the
     * share menu is shown.
     */
    private boolean share = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        mContext = this;
        url= getIntent().getStringExtra("url");
        web_qq = getIntent().getStringExtra("qq");
        share= getIntent().getBooleanExtra("share",false);
        Log.e("web_url",url);
    }

    @Override
    protected void initView() {
        titleName.setFocusable(true);
        titleName.setText(getResources().getString(R.string.app_name));

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMyBlack)
                , getResources().getColor(R.color.colorYellow));

        // Hidden until onProgressChanged reaches 100 with no error, so half-loaded or failed pages
        // are never shown.
        webview.setVisibility(View.GONE);
        WebSettings settings = webview.getSettings();
        // A wide viewport with overview mode fits wide pages to the screen width; JavaScript,
        // geolocation and DOM storage are enabled for the pages shown.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.requestFocus();

        // The same path is used by pull-to-refresh and by a REFRESH result from a child page.
        loadUrl();

    }

    @Override
    protected void initListener() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("this_url",url);
                // Shop links carry a numeric id after a fixed prefix; the id is parsed and handed
                // to ShopDetailsActivity as "id" instead of the link being loaded here.
                if (url.startsWith("http://www.shop.example/WEB")) {
                    int id;
                    try {
                        // A suffix that is empty or not a whole number lands in the catch and only
                        // shows an error toast.
                        id = Integer.parseInt(url.substring("http://www.shop.example/WEB".length(), url.length()));
                    } catch (Exception e) {
                        showShortToast("系统出错，请反馈该信息，谢谢");
                        return true;
                    }
                    Intent mIntent = new Intent(mContext, ShopDetailsActivity.class);
                    mIntent.putExtra("id", id);
                    startActivity(mIntent);
                } else if (url.startsWith("http")) {
                    webviewLoadNewUrl(url, true);
                } else if (url.startsWith("tel://")) {
                    AlertDialogUtils.Cell(mContext, "拨打电话", url.substring("tel://".length(), url.length()));
                }
                // Returning true for every URL means the WebView never navigates by itself; each
                // link is either handled above or ignored.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Marks the error so the progress callback keeps the webview hidden, and shows the
                // no-network view until the next loadUrl clears it.
                isError = true;
                exceptionview.setVisibility(View.VISIBLE);
                exceptionview.setDataExceptionType(ExceptionView.NO_NETWORK);
                titleName.setText(getResources().getString(R.string.app_name));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Both the chat button and the share menu depend only on extras read in initData,
                // but they are set again after each page finish.
                webQq.setVisibility(TextUtils.isEmpty(web_qq)?View.GONE:View.VISIBLE);
                if (share) {
                    titleMenu.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_share);
                    // setCompoundDrawables draws a drawable with the bounds it already has, so
                    // they are set to its natural size first or the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    titleMenu.setCompoundDrawables(drawable, null, null, null);
                }else{
                    // INVISIBLE rather than GONE, so the menu still takes up its space in the
                    // title bar.
                    titleMenu.setVisibility(View.INVISIBLE);
                }

                // Cancelling here stops a finished page from hitting the timeout later.
                countDownTimer.cancel();
                dismissIndeterminate();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start, including reloads, starts the timeout.
                countDownTimer.start();
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page's own title is ignored, and the bar always shows the app name.
                titleName.setText(getResources().getString(R.string.app_name));
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Past half loaded, the page counts as responding, so the timeout is cancelled
                // even though loading goes on.
                if (newProgress > 50) {
                    Log.i("mylog", "onProgressChanged >50");
                    countDownTimer.cancel();
                }
                // At 100 the spinners stop, and the page is revealed unless an error was recorded
                // during this load.
                if (newProgress == 100) {
                    Log.i("mylog", "onProgressChanged 100");
                    dismissIndeterminate();
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    if (!isError) {
                        webview.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the url from the intent, which is also the only page this WebView ever
                // shows, since all link navigation is intercepted.
                loadUrl();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // A page left while loading must not pause the timers later, and a stalled one must not
        // keep them paused for the other WebViews.
        countDownTimer.cancel();
        webview.resumeTimers();
        super.onDestroy();
    }

    @OnClick({R.id.title_back, R.id.web_web_qq, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.web_web_qq:
                // A confirmation dialog comes first. Then the QQ client is opened through its chat
                // URI with web_qq as the account, but only if its package is installed.
                AlertDialogUtils.choice(mContext, "在线QQ客服将跳转至QQ界面，您确认要离开此界面？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (HUtil.checkApkExist(mContext, "com.tencent.mobileqq")) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + web_qq + "&version=1")));
                        } else {
                            showShortToast("请先安装QQ应用");
                        }
                    }
                });
                break;
            case R.id.title_menu:
                // Shares url with "&app=2" appended; only a failure is reported to the user, and
                // start, success and cancel do nothing.
                ShareUtils.share(WebActivity.this, url+"&app=2", "示例应用", "自己的外卖平台", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showShortToast("分享失败:" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library gets every result forwarded so it can finish its own flow, whatever
        // the request code.
        UMShareAPI.get(WebActivity.this).onActivityResult(requestCode, resultCode, data);

        // Only a child page started with REFRESH that answers Activity.RESULT_OK reloads this
        // page.
        if (requestCode == REFRESH && resultCode == Activity.RESULT_OK) {
            loadUrl();
        }
    }

    /**
     * With false it loads in place and shows the spinner. With true, as the only call here passes,
     * it starts a child WebActivity for REFRESH; that child's initData never reads the "flg"
     * extra.
     */
    private void webviewLoadNewUrl(String url, boolean isNewWebViewActivity) {
        if (isNewWebViewActivity == false) {
            showIndeterminate();
            webview.loadUrl(url);
        } else {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("flg", 3);
            startActivityForResult(intent, REFRESH);
        }
    }

    /**
     * Clears an earlier error and resumes the timers a stall paused. The network is checked before
     * loading. Offline, the error view is shown and both spinners are stopped instead of loading.
     */
    private void loadUrl() {
        exceptionview.setVisibility(View.GONE);
        isError = false;
        webview.resumeTimers();
        if (RTUtils.isNetworkAvailable(WebActivity.this)) {
            webview.loadUrl(url);
            showIndeterminate();
        } else {
            titleName.setText(getResources().getString(R.string.app_name));
            exceptionview.setVisibility(View.VISIBLE);
            exceptionview.setDataExceptionType(ExceptionView.NO_NETWORK);
            dismissIndeterminate();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总共的计时长度
         * @param countDownInterval 每次递减的时长，都是以毫秒为单位
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        //倒计时结束
        @Override
        public void onFinish() {

            // Reached only if neither a page finish nor progress above 50 cancelled the timer
            // within the timeout.
            dismissIndeterminate();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // `pauseTimers` is process-wide and pauses JavaScript timers in every WebView, not
            // only this one, until loadUrl or onDestroy resumes them.
            webview.pauseTimers();
            titleName.setText(getResources().getString(R.string.app_name));
            // isError stays unchanged here, so if the page still reaches 100 later the webview is
            // made visible.
            exceptionview.setVisibility(View.VISIBLE);

        }
    }

}
