/*
 * Main screen that holds three bottom tabs. initView shows the first fragment, starts the update
 * check and requests five runtime permissions. Each tab click highlights only that tab and calls
 * setFragment with its index. When HomeFragment reports a tag, or a new intent arrives, setAlias
 * posts a message to mHandler. The handler registers the user's id as the JPush alias together
 * with that tag. A timeout result is retried after 60 seconds, and success sets a flag that stops
 * further attempts. Whenever the window gains focus, a popup may ask the user to enable
 * notifications.
 */
package com.dw.zhwmuser.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.UpdateManager;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.customview.BottmTabView;
import com.dw.zhwmuser.customview.MyPopupWindow;
import com.dw.zhwmuser.tool.StringUtils;
import com.dw.zhwmuser.ui.fragment.HomeFragment;
import com.dw.zhwmuser.ui.fragment.MyFragment;
import com.dw.zhwmuser.ui.fragment.OrderFragment;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseDialogActivity implements HomeFragment.OnInitialListener {
    private Context context;
    @BindView(R.id.main_tab_home)
    BottmTabView tabHome;
    @BindView(R.id.main_tab_order)
    BottmTabView tabOrder;
    @BindView(R.id.main_tab_my)
    BottmTabView tabMy;
    @BindView(R.id.main_linear_view)
    LinearLayout linear_view;
    @BindView(R.id.daohanglan)
    View daohanglan;

    /**
     * Built in tab order: index 0 is home, 1 is orders, 2 is my. setFragment indexes into this
     * list directly.
     */
    private ArrayList<Fragment> fragments;
    /**
     * -1 means no fragment has been shown yet, so the first setFragment has no previous fragment
     * to pass.
     */
    private int now = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        fragments = getFragments();
        context = this;
    }

    @Override
    protected void initView() {
        super.transparentBar(false);
        tabHome.setResource(R.mipmap.ic_main_home_normal, R.mipmap.ic_main_home_focus, "主页");
        tabOrder.setResource(R.mipmap.ic_main_order_normal, R.mipmap.ic_main_order_focus, "订单");
        tabMy.setResource(R.mipmap.ic_main_my_normal, R.mipmap.ic_main_my_focus, "我的");
        // Only home is marked active at start, which matches setFragment(0) on the next line.
        tabHome.setStatus(true);
        setFragment(0);
        //版本检测更新
        UpdateManager.getInstance().startCheck();
        // Asks for storage, phone state, SMS and both location permissions together. onGranted
        // does nothing, and a denial only shows a toast.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast text begins with the list's toString form, for example
                        // "[android.permission.SEND_SMS]".
                        showShortToast(permissions.toString() + "权限被拒绝");
                    }
                });
    }

    @Override
    protected void initListener() {
        tabHome.setOnClickListener(new BottmTabView.OnClickListener() {
            @Override
            public void OnClick() {
                tabHome.setStatus(true);
                tabOrder.setStatus(false);
                tabMy.setStatus(false);
                setFragment(0);
            }
        });
        tabOrder.setOnClickListener(new BottmTabView.OnClickListener() {
            @Override
            public void OnClick() {
                tabHome.setStatus(false);
                tabOrder.setStatus(true);
                tabMy.setStatus(false);
                setFragment(1);
            }
        });
        tabMy.setOnClickListener(new BottmTabView.OnClickListener() {
            @Override
            public void OnClick() {
                tabHome.setStatus(false);
                tabOrder.setStatus(false);
                tabMy.setStatus(true);
                setFragment(2);
            }
        });
    }

    /**
     * Passes the currently shown fragment as the one to replace, or null on the first call, and
     * uses the index as the tag, e.g. "2". The position must be 0 to 2. Tapping the current tab
     * again passes the same fragment as both old and new.
     */
    public void setFragment(int postion) {
        if (now == -1) {
            replaceFragment(null, fragments.get(postion), R.id.main_frame, "" + postion, false);
        } else {
            replaceFragment(fragments.get(now), fragments.get(postion), R.id.main_frame, "" + postion, false);
        }
        now = postion;
    }

    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        // The home fragment gets this activity as its OnInitialListener, which is how onInitial is
        // called.
        fragmentArrayList.add(HomeFragment.newInstance("首页", this));
        fragmentArrayList.add(OrderFragment.newInstance("订单"));
        fragmentArrayList.add(MyFragment.newInstance("我的"));
        return fragmentArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from this activity receive
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    //jpush_start
    private static final int MSG_SET_ALIAS = 1001;
    String TAG = "JPush";

    /**
     * Handles the JPush alias result. Code 0 sets JPushAliasIsExist, which makes later setAlias
     * calls return early. Code 6002 (timeout) posts another MSG_SET_ALIAS 60,000 ms later. Any
     * other code is only logged and is not retried.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success      info:alias-" + alias + ";tags-"
                            + (tags == null || tags.isEmpty() ? "" : tags.iterator().next());
                    MyApplication.JPushAliasIsExist = true;
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // The alias is attached to the message, but handleMessage ignores msg.obj and
                    // reads the id from MyApplication.userInfo again.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds this
     * activity. Retries therefore run on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Set<String> tags = new HashSet<String>();
            // With no user info the message is dropped and no retry is scheduled.
            if (MyApplication.userInfo == null) {
                return;
            }
            // The tag from HomeFragment is sent only when it is non-empty; otherwise an empty tag
            // set is sent.
            if (!StringUtils.isEmpty(mTag))
                tags.add(mTag);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), MyApplication.userInfo.getId(), tags, mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity tries the alias registration again, and
        // setAlias decides whether it is needed.
        setAlias();
    }

    private String mTag;

    @Override
    public void onInitial(String tag) {
        // The tag is stored before setAlias because the handler reads mTag when it builds the tag
        // set.
        mTag = tag;
        setAlias();
    }

    MyPopupWindow myPopupWindow;
    public static final String CONFIGURATION = "configuration";
    public static final String SHOULDREQUIRENOTIFICATION = "shouldRequireNotifacation";
    /**
     * This flag is per instance, so the popup appears at most once per MainActivity instance. The
     * stored preference controls whether it ever appears.
     */
    private boolean notFirstShowNotification;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time the window gains focus, including after the user returns from the
        // settings screen.
        if (hasFocus)
            checkNotificationPermission();
    }

    private void checkNotificationPermission() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        final SharedPreferences sharedPreferences = getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
        boolean sholdShow = sharedPreferences.getBoolean(SHOULDREQUIRENOTIFICATION, true);
        // The popup shows only when notifications are disabled, it has not yet been shown by this
        // instance, and the user has not opted out.
        if (!isOpened && !notFirstShowNotification && sholdShow) {
            backgroundAlpha(0.7f);
            myPopupWindow = new MyPopupWindow(MainActivity.this, new MyPopupWindow.PopupWindowListener() {
                @Override
                public void onConfirm() {
                    toSetting();
                    myPopupWindow.dismiss();
                    backgroundAlpha(1.0f);
                }

                @Override
                public void onCancel() {
                    if (myPopupWindow != null) {
                        // The opt-out is saved only when the user cancels with the tip box
                        // checked. Confirming never saves it.
                        if (myPopupWindow.getTipCheckStatus()) {
                            sharedPreferences.edit().putBoolean(SHOULDREQUIRENOTIFICATION, false).apply();
                        }
                        myPopupWindow.dismiss();
                        backgroundAlpha(1.0f);
                    }
                }
            });
            // The popup is centred over the first child of the content view.
            View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            myPopupWindow.setFocusable(false);
            myPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            myPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            myPopupWindow.setOutsideTouchable(false);
            myPopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            // Set right after showing, so later focus changes skip the popup even if notifications
            // are still off.
            notFirstShowNotification = true;
            // Restores full opacity however the popup is dismissed, not only through confirm or
            // cancel.
            myPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
        }
    }

    private void toSetting() {

        Intent localIntent = new Intent();

        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // On API 9 and above this opens the app-details settings page with a "package:" URI built
        // from this app's package name. The older branch covers API 8 and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

            localIntent.setData(Uri.fromParts("package", getPackageName(), null));

        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {

            localIntent.setAction(Intent.ACTION_VIEW);

            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");

            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());

        }

        startActivity(localIntent);

    }

    /**
     * Changing the window's alpha fades this whole window. The code uses 0.7 while the popup is up
     * and 1.0 to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void setAlias() {
        // Does nothing when no user is logged in or the alias is already registered. Otherwise it
        // posts the message with no attached object.
        if (!MyApplication.isLogin || MyApplication.JPushAliasIsExist)
            return;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS));
    }
    //jpush_end
}
