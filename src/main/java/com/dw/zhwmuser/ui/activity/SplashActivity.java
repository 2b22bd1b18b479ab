/*
 * Shows a splash screen while asking GroupHomePresenter for ads, then opens the next screen after
 * a fixed delay and closes itself. If no "first" object is stored, the runnable sends the user to
 * GuideActivity. Otherwise it opens AdsActivity with the first ad when setAds has stored one, or
 * MainActivity when it has not.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.AdsBean;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.bean.GroupGoodsListBean;
import com.dw.zhwmuser.iview.GroupHomeView;
import com.dw.zhwmuser.presenter.GroupHomePresenter;
import com.dw.zhwmuser.tool.SharedPreferencesUtils;
import com.dw.zhwmuser.tool.StatusBarUtil;

import java.util.List;

public class SplashActivity extends BaseDialogActivity implements GroupHomeView {

    private GroupHomePresenter presenter;

    /**
     * Stays null unless setAds receives a non-empty list before the delayed runnable runs.
     */
    private AdsBean adsBean;

    private Handler handler;

    @BindView(R.id.parent)
    LinearLayout parent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        presenter = new GroupHomePresenter(this, this);
    }

    @Override
    protected void initView() {



        super.transparentBar(true);
        handler = new Handler();
        // The ad must arrive within these 2 s. If setAds comes later, adsBean is still null and
        // the main screen opens. Leaving the splash first (back) removes the wait in onDestroy.
        handler.postDelayed(new splashhandler(), 2000);
        StatusBarUtil.setParentMargin(parent,this,false,false);
        presenter.getads(1);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Passing null clears every pending runnable and message on this handler.
        handler.removeCallbacksAndMessages(null);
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
        // Only the first ad is kept; null or empty data leaves adsBean as it was.
        if (data != null && data.size() > 0) {
            adsBean = data.get(0);


        }
    }

    @Override
    public void setGoodsList(List<GroupGoodsListBean> data) {

    }

    class splashhandler implements Runnable {

        public void run() {

            // A null read means the "first" key has never been saved, which sends the user to the
            // guide whatever the ad state.
            if (SharedPreferencesUtils.readObject(getApplicationContext(), "first") == null) {
                startActivity(new Intent(getApplication(), GuideActivity.class));
            } else {

                if (adsBean == null) {
                    startActivity(new Intent(getApplication(), MainActivity.class));
                } else {

                    Intent intent = new Intent(context, AdsActivity.class);
                    // The ad travels in the "data" extra, so AdsBean has to be Serializable or
                    // Parcelable for putExtra to accept it.
                    intent.putExtra("data", adsBean);
                    startActivity(intent);
                }

            }
            // Finishing in every branch means that pressing back on the next screen does not
            // return to the splash.
            SplashActivity.this.finish();

        }

    }
}
