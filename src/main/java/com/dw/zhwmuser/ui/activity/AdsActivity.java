/*
 * Full-screen ad screen fed by an AdsBean from the "data" extra. It loads the ad image under a
 * transparent status bar and runs a once-a-second countdown that updates the skip label and opens
 * MainActivity when it reaches zero. Tapping skip ends the countdown and opens MainActivity at
 * once. Tapping the image does the same and also opens the ad's target, chosen by the bean's type.
 * The timer and task fields are shared by the tick, the click handler and onDestroy, and each of
 * these cancels and nulls them so the countdown stops.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.AdsBean;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.bean.GroupGoodsListBean;
import com.dw.zhwmuser.iview.GroupHomeView;
import com.dw.zhwmuser.presenter.GroupHomePresenter;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.StatusBarUtil;
import com.dw.zhwmuser.ui.activity.group.GroupGoodsDetailsActivity;
import com.dw.zhwmuser.ui.activity.group.GroupHomeActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdsActivity extends BaseDialogActivity implements GroupHomeView {

    @BindView(R.id.iv_images)
    ImageView ivImages;
    @BindView(R.id.tv_ignore)
    TextView tvIgnore;
    @BindView(R.id.parent)
    RelativeLayout parent;

    private GroupHomePresenter presenter;
    private AdsBean adsBean;
    private Timer timer;
    /**
     * Seconds left. The first tick runs at once and shows 6, so the label counts from 6 to 1, and
     * the next tick, about six seconds in, opens MainActivity and finishes.
     */
    private int time = 6;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ads;
    }

    @Override
    protected void initData() {
        presenter = new GroupHomePresenter(this, this);
        adsBean = (AdsBean) getIntent().getSerializableExtra("data");
        timer = new Timer();
    }

    @Override
    protected void initView() {
        super.transparentBar(true);
        StatusBarUtil.setParentMargin(parent, this, false, false);
        GlideImageLoader.load(context, ivImages, adsBean.getIcon(), R.mipmap.ic_default_ad);
        // Delay 0 and period 1000 ms: the first tick fires immediately on the Timer's own
        // background thread.
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void initListener() {

    }

    // Counts down once per second and opens the main screen when the time runs out
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // The tick runs on the Timer's thread, so view updates and navigation are posted to
            // the UI thread.
            runOnUiThread(new Runnable() {

                @Override

                public void run() {
                    if (time <= 0) {
                        // Cancelling and nulling both the timer and the task stops further ticks,
                        // so MainActivity is not started again.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (task != null) {
                            task.cancel();
                            task = null;
                        }
                        startActivity(new Intent(getApplication(), MainActivity.class));
                        finish();
                    }
                    tvIgnore.setText("跳过  " + time);
                    Log.e("devuser", "*************" + time);
                    time--;
                }
            });
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    protected void onDestroy() {
        // Leaving by back stops the countdown too, so it cannot open MainActivity later.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    @Override
    public void setCategory(List<GroupCategoryInfo> data) {

    }

    @Override
    public void setAuthStatus(String data) {

    }

    @Override
    public void setAds(List<AdsBean> data) {

    }

    @Override
    public void setGoodsList(List<GroupGoodsListBean> data) {

    }


    @OnClick({R.id.iv_images, R.id.tv_ignore})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_images:
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (task != null) {
                    task.cancel();
                    task = null;
                }
                // MainActivity is started before the ad target, so the target is launched on top
                // of it.
                startActivity(new Intent(getApplication(), MainActivity.class));
                // Type 1 opens a group goods detail with the param as a string id, 2 a shop detail
                // with the param parsed to an int, 3 the group home with no extra, and 4 a web
                // page with the param as its URL. Any other type opens only MainActivity.
                switch (adsBean.getType()) {
                    case 1:
                        intent = new Intent(context, GroupGoodsDetailsActivity.class);
                        intent.putExtra("id", adsBean.getParam());
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(context, GroupShopDetailsActivity.class);
                        intent.putExtra("id", Integer.parseInt(adsBean.getParam()));
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(context, GroupHomeActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", adsBean.getParam());
                        startActivity(intent);
                        break;
                }
                finish();
                break;
            case R.id.tv_ignore:
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (task != null) {
                    task.cancel();
                    task = null;
                }
                startActivity(new Intent(getApplication(), MainActivity.class));
                finish();

                break;
        }
    }


}
