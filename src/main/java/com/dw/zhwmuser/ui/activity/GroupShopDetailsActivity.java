/*
 * Shows one store's group-buy detail screen. The store id comes from the launching intent, and
 * three tab fragments for group buys, store info and comments are built for that id. The header
 * stays invisible until the presenter delivers StoreDetailsInfo to setStoreDetails, which fills
 * the header, sets the favourite icon and the next favourite action, starts the rotating ad text,
 * and passes the details to a registered NetHandleListener. Favourite clicks go through the
 * presenter, and its collectStatus reply flips the icon and the stored next action. A Handler
 * cycles the ad text every 2.5 seconds until onDestroy raises a stop flag.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.common.Logger;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.base.Constant;
import com.dw.zhwmuser.bean.CategoryInfo;
import com.dw.zhwmuser.bean.GoodsImageInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderDoneInfo;
import com.dw.zhwmuser.bean.StoreCommentInfo;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.bean.StoreListInfo;
import com.dw.zhwmuser.bean.StoreMsgInfo;
import com.dw.zhwmuser.customview.CustomImageView;
import com.dw.zhwmuser.iview.StoreView;
import com.dw.zhwmuser.presenter.StorePresenter;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.ShareUtils;
import com.dw.zhwmuser.ui.fragment.GroupStoreCommentFragment;
import com.dw.zhwmuser.ui.fragment.GroupStoreGoodsFragment;
import com.dw.zhwmuser.ui.fragment.ShopInfoFragment;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名称： GroupShopDetailsActivity
 * 内容摘要：店铺详情页
 */
public class GroupShopDetailsActivity extends BaseDialogActivity implements StoreView {
    private Context mContext;

    private StorePresenter mPresenter;
    /**
     * Ad lines shown by the TextSwitcher; replaced by the store's list when that list has entries,
     * and read by TextHandler on each tick.
     */
    private List<String> text_contents = new ArrayList<>();

    @BindView(R.id.shopDetails_img_back)
    ImageView imgBack;
    @BindView(R.id.shopDetails_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.shopDetails_frame)
    FrameLayout frame;
    @BindView(R.id.shopDetails_img_share)
    ImageView imgShare;
    @BindView(R.id.shopDetails_img_concern)
    ImageView imgConcern;
    @BindView(R.id.shopDetails_img_logo)
    CustomImageView imgLogo;
    @BindView(R.id.shopDetails_tv_name)
    TextView tvName;
    @BindView(R.id.shopDetails_switcher_ad)
    TextSwitcher switcherAd;
    @BindView(R.id.shopDetails_linear_ad)
    LinearLayout linear_ad;
    @BindView(R.id.shopDetails_tv_remark)
    TextView tvRemark;
    /**
     * Last details from the presenter; null until setStoreDetails runs, so the share click ignores
     * taps made before then.
     */
    private StoreDetailsInfo details;
    /**
     * Set in onDestroy; TextHandler checks it before each tick and stops rescheduling once it is
     * true.
     */
    private Boolean isStopTextSwitcher = false;
    private int id = 0;//店铺ID
    /**
     * Value passed to the presenter on the next favourite click: 1 when the store is not yet
     * favourited, 2 when it is. It is updated from the details and again after each collectStatus
     * reply.
     */
    private int collect_type = 1;//收藏状态
    private int collect_num = 0;//收藏数
    private ArrayList<Fragment> fragments;
    /**
     * Index of the fragment now shown; -1 until the first setFragment call, which is how
     * setFragment knows there is no previous fragment to swap out.
     */
    private int now = -1;


    /**
     * Intent key for the store id; a missing extra leaves id at 0.
     */
    public static final String EXTRA_SHOP_ID = "id";

    /**
     * 正在滚动的索引
     **/
    private int index_text;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = StorePresenter.newInstance(this, mContext);
        id = getIntent().getIntExtra(EXTRA_SHOP_ID, 0);
        fragments = getFragments();
    }

    @Override
    protected void initView() {
        super.transparentBar(true);//状态栏透明
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("团购"));
        tabLayout.addTab(tabLayout.newTab().setText("商家"));
        tabLayout.addTab(tabLayout.newTab().setText("评论"));
        // Shows the group-buy tab first and hides the header until the details arrive, then starts
        // the details request.
        setFragment(0);
        contentIsShow(View.INVISIBLE);
        mPresenter.getStoreIndex(id);
    }

    @Override
    protected void initListener() {
        // Only selection changes swap fragments; re-selecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {//监听tab切换
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated view fields stay null until this bind call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.shopDetails_img_back, R.id.shopDetails_img_share, R.id.shopDetails_img_concern})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopDetails_img_back://返回
                finish();
                break;
            case R.id.shopDetails_img_share://分享
                // Sharing needs the store logo, id and name from details, so a tap before the
                // details load is ignored.
                if (details == null) return;
                Logger.logE("231321321", "http://www.shop-app.example/wap.php?s=/wap/index/store/id" + details.getStore().getId());
                // Shares a store page link built from the store id, with the logo as thumbnail and
                // the store name as title; only a failure is reported to the user.
                ShareUtils.share2wx(this, "http://www.shop-app.example/" + details.getStore().getHead_portrait(), "http://www.shop-app.example/wap.php?s=/wap/index/store/id"+details.getStore().getId(), details.getStore().getShang_name(), "这家店铺很不错，快来试试吧！", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showVToast("分享失败:" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                break;
            case R.id.shopDetails_img_concern://收藏
                // Sends the pending action (1 or 2) for this store; the icon changes only when
                // collectStatus answers.
                mPresenter.collect(id, collect_type);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ad rotation at its next tick; a message already queued still runs once but
        // returns early.
        isStopTextSwitcher = true;
    }


    /**
     * Swaps the frame from the current fragment to the one at postion, tags it with the position
     * as text, and records it as current. Example: the first call setFragment(0) passes null as
     * the old fragment; a later click on tab 2 passes fragments.get(0) as old and fragments.get(2)
     * as new, and now becomes 2.
     */
    public void setFragment(int postion) {
        if (now == -1) {
            replaceFragment(null, fragments.get(postion), R.id.shopDetails_frame, postion + "", false);
        } else {
            replaceFragment(fragments.get(now), fragments.get(postion), R.id.shopDetails_frame, postion + "", false);
        }
        now = postion;
    }

    /**
     * Builds the three tab fragments in tab order (group buys, store info, comments), each given
     * the store id as a string. The order must match the tabs added in initView, because
     * setFragment indexes this list by tab position.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(GroupStoreGoodsFragment.newInstance(getId() + ""));
        fragments.add(ShopInfoFragment.newInstance(getId() + ""));
        fragments.add(GroupStoreCommentFragment.newInstance(getId() + ""));
        return fragments;
    }

    @Override
    public void setStoreList(List<StoreListInfo> storeList) {

    }

    @Override
    public void setStoreDetails(StoreDetailsInfo details) {
        this.details = details;
        collect_num = Integer.parseInt(details.getStore().getCollect());
        tabLayout.getTabAt(2).setText("评论（" + details.getStore().getComment() + "）");
        contentIsShow(View.VISIBLE);
        tvName.setText(details.getStore().getShang_name());
        GlideImageLoader.Picasso(mContext, imgLogo, "http://www.shop-app.example/" + details.getStore().getHead_portrait(), R.mipmap.default_shop_img);
        if (TextUtils.equals(details.getStore().getIs_collect(), "1")) {//是否收藏  0：未收藏   1：已收藏
            imgConcern.setImageResource(R.mipmap.ic_collect_focus);
        } else {//没有收藏
            imgConcern.setImageResource(R.mipmap.ic_collect_normal);
        }
        // Maps is_collect to the next action: "0" gives 1 (add) and anything else gives 2
        // (remove). So a value of "1" shows the focused icon, and the next click removes the
        // favourite.
        collect_type = TextUtils.equals(details.getStore().getIs_collect(), "0") ? 1 : 2;
        // An empty group-buy text falls back to a fixed message saying group-buy coupons are not
        // supported.
        if (TextUtils.isEmpty(details.getStore().getGroup_buy())) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("暂不支持团购券优惠");
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(details.getStore().getGroup_buy());
        }

        // A non-empty scrolling list replaces text_contents and starts the rotation. Otherwise the
        // ad row is hidden, overriding the VISIBLE that contentIsShow just set.
        if (details.getStore().getGundong().size() > 0) {//滚动条
            text_contents = details.getStore().getGundong();
            setTextSwitcher();
        } else {
            linear_ad.setVisibility(View.GONE);
        }
        // Forwards the details to the registered NetHandleListener only after the header is
        // filled.
        if (netHandleListener != null) {
            netHandleListener.netSuccess(details);
        }
    }

    @Override
    public void setStoreInfo(StoreMsgInfo msgInfo) {
    }

    @Override
    public void setCategory(List<CategoryInfo> categoryList) {

    }

    @Override
    public void setDoneInfo(OrderDoneInfo doneInfo) {

    }

    @Override
    public void setCommentInfo(StoreCommentInfo commentInfo) {

    }

    @Override
    public void loadOrderDetail(OrderDetailsInfo details) {

    }

    @Override
    public void collectStatus(int type) {
        if (type == 1) {
            imgConcern.setImageResource(R.mipmap.ic_collect_focus);
        } else {
            imgConcern.setImageResource(R.mipmap.ic_collect_normal);
        }
        this.collect_type = type == 1 ? 2 : 1;
        setResult(Constant.NEED_REFRESH);
        if (type == 1) {
            showVToast("收藏成功");
        } else {
            showVToast("取消收藏成功");
        }
    }

    @Override
    public void setGoodsImage(GoodsImageInfo goodsImages) {

    }

    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        super.showShortToast(msg);
    }

    /**
     * 内容是否可见
     *
     * @param type
     */
    private void contentIsShow(int type) {
        imgConcern.setVisibility(type);
        imgLogo.setVisibility(type);
        tvName.setVisibility(type);
        switcherAd.setVisibility(type);
        tvRemark.setVisibility(type);
        imgConcern.setVisibility(type);
        linear_ad.setVisibility(type);
    }

    /**
     * Optional receiver of the loaded details; a listener set after setStoreDetails has run is not
     * told about those details.
     */
    NetHandleListener netHandleListener;

    public void setNetHandleListener(NetHandleListener netHandleListener) {
        this.netHandleListener = netHandleListener;
    }

    /**
     * Returns the store id read in initData; this is 0 before that call or when the intent lacks
     * the extra.
     */
    public int getId() {
        return id;
    }

    /**
     * Callback used to hand the loaded store details to another component once the header is
     * filled.
     */
    public interface NetHandleListener {
        void netSuccess(StoreDetailsInfo storeDetailsInfo);
    }

    /**
     * Created once by setTextSwitcher; a non-null value marks that the factory is installed and
     * the rotation has started.
     */
    private TextHandler textHandler;

    /**
     * 设置滚动条
     */
    private void setTextSwitcher() {
        // Installs the view factory and starts the loop only on the first call; the running
        // handler reads text_contents afresh on each tick.
        if (textHandler == null) {
            switcherAd.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView textView = new TextView(mContext);
                    textView.setSingleLine();
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    textView.setLayoutParams(lp);
                    return textView;
                }
            });
            textHandler = new TextHandler();
            // Message 0 shows the first line at once, and the handler then re-posts itself.
            textHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 轮播条目handler
     */
    class TextHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isStopTextSwitcher) return;
            switcherAd.setText(text_contents.get(index_text));
            index_text++;
            if (index_text == text_contents.size()) {
                index_text = 0;
            }
            textHandler.sendEmptyMessageDelayed(0, 2500);
        }
    }
}
