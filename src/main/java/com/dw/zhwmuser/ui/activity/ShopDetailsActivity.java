/*
 * Shows one shop's page: a header with logo, name, group-buy remark, a collect toggle and a share
 * button, above three tabs whose fragments swap into one frame. initData reads the shop id and the
 * optional order id and builds the fragments. initView adds the tabs, shows the first one, hides
 * the header and asks StorePresenter for the store. The presenter answers through the StoreView
 * callbacks, chiefly setStoreDetails, which fills the header, starts the notice rotation and hands
 * the data to a registered NetHandleListener. collect_type carries the collect state between
 * setStoreDetails, the concern button and collectStatus, and TextHandler loops on the main thread
 * until onDestroy raises isStopTextSwitcher.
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
import com.dw.zhwmuser.ui.fragment.ShopCommentFragment;
import com.dw.zhwmuser.ui.fragment.ShopGoodsFragment;
import com.dw.zhwmuser.ui.fragment.ShopInfoFragment;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsActivity extends BaseDialogActivity implements StoreView {

    /**
     * Intent extra key for the shop id; a missing extra leaves id at 0.
     */
    public static final String EXTRA_SHOP_ID = "id";

    @BindView(R.id.shopDetails_img_back)
    ImageView imgBack;
    @BindView(R.id.shopDetails_img_concern)
    ImageView imgConcern;
    @BindView(R.id.shopDetails_img_logo)
    CustomImageView imgLogo;
    @BindView(R.id.shopDetails_img_share)
    ImageView imgShare;
    @BindView(R.id.shopDetails_frame)
    FrameLayout frame;
    @BindView(R.id.shopDetails_switcher_ad)
    TextSwitcher switcherAd;
    @BindView(R.id.shopDetails_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.shopDetails_linear_ad)
    LinearLayout linear_ad;
    @BindView(R.id.shopDetails_tv_name)
    TextView tvName;
    @BindView(R.id.shopDetails_tv_remark)
    TextView tvRemark;


    private Context mContext;
    private StorePresenter mPresenter;
    private ArrayList<Fragment> fragments;//fragment集合
    /**
     * Position in text_contents of the next notice TextHandler shows; it wraps to 0 at the end of
     * the list.
     */
    private int index_text;
    private List<String> text_contents = new ArrayList<>();
    /**
     * Read by TextHandler on each tick; once it is true the loop posts no further message.
     */
    private Boolean isStopTextSwitcher = false;
    private TextHandler textHandler;
    private int id = 0; //商家id
    /**
     * Action sent with the next collect tap: 1 while the shop is not collected and 2 while it is.
     * It is set from the store data and flipped by collectStatus.
     */
    private int collect_type = 1;//收藏状态
    private int collect_num = 0;

    /**
     * Null until setStoreDetails runs. The share branch reads it, and the share button stays
     * hidden until then.
     */
    private StoreDetailsInfo details;
    /**
     * -1 when the intent has no "oid" extra, which makes getFragments build the goods fragment
     * without an order.
     */
    private int orderId;//订单id

    ShopCommentFragment commentFragment;

    /**
     * Index of the fragment now in the frame, or -1 before the first setFragment call.
     */
    private int now = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initData() {
        mContext = this;
        orderId = getIntent().getIntExtra("oid", -1);
        mPresenter = StorePresenter.newInstance(this, mContext);
        id = getIntent().getIntExtra(EXTRA_SHOP_ID, 0);

        // Must come after orderId and id are read, since getFragments passes both to the
        // fragments. It also sets commentFragment, which initListener uses.
        fragments = getFragments();
    }

    @Override
    protected void initView() {

        super.transparentBar(true);

        // Tabs are added in the order of the fragment list, so tab position n shows
        // fragments.get(n). setStoreDetails later relabels position 2 with the comment count.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("商品"));
        tabLayout.addTab(tabLayout.newTab().setText("商家"));
        tabLayout.addTab(tabLayout.newTab().setText("评论"));

        setFragment(0);
        // The header stays INVISIBLE, keeping its space, until setStoreDetails makes it visible.
        contentIsShow(View.INVISIBLE);
        mPresenter.getStoreIndex(id);
    }


    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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


        // commentFragment is only assigned in getFragments, so this line relies on initData having
        // run before initListener.
        commentFragment.setOnNetSuccess(new ShopCommentFragment.onNetSuccess() {
            @Override
            public void success(StoreCommentInfo storeCommentInfo) {
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.shopDetails_img_back, R.id.shopDetails_img_concern, R.id.shopDetails_img_share})
    public void onClick(View view) {
        switch (view.getId()) {

            // 返回
            case R.id.shopDetails_img_back:
                finish();
                break;

            // 收藏
            case R.id.shopDetails_img_concern:
                // Sends collect_type as chosen by the last store load or collect reply; the answer
                // arrives in collectStatus.
                mPresenter.collect(id, collect_type);
                break;

            // 分享
            case R.id.shopDetails_img_share:

                Logger.logE("231321321", "http://www.shop.example/wap.php?s=/wap/index/store/id" + details.getStore().getId());

                // Builds the share from details, so it needs setStoreDetails to have run. A share
                // error shows as a toast, and the other share callbacks do nothing.
                ShareUtils.share2wx(this, "http://www.shop.example/" + details.getStore().getHead_portrait(),
                        "http://www.shop.example/wap.php?s=/wap/index/store/id" + details.getStore().getId(),
                        details.getStore().getShang_name(), "这家店铺很不错，快来试试吧！", new UMShareListener() {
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
                        }

                );

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets TextHandler's pending message end the rotation instead of scheduling another one.
        isStopTextSwitcher = true;
    }

    /**
     * Swaps the fragment at postion into shopDetails_frame, passing the fragment now shown (null
     * on the first call) and the position as a string tag. For example, choosing tab 2 after tab 0
     * passes fragments.get(0), fragments.get(2) and "2", then stores 2 in now.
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
     * Builds the three tab fragments in tab order. The goods fragment is tied to orderId when one
     * was passed, the shop info fragment gets the shop id as a string, and the comment fragment is
     * also kept in commentFragment.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (orderId != -1) {
            fragments.add(ShopGoodsFragment.newInstance("商品", orderId));
        } else {
            fragments.add(ShopGoodsFragment.newInstance("商品"));
        }
        fragments.add(ShopInfoFragment.newInstance(id + ""));
        fragments.add(commentFragment = ShopCommentFragment.newInstance("评论"));

        return fragments;
    }

    @Override
    public void setStoreList(List<StoreListInfo> storeList) {

    }

    @Override
    public void setStoreDetails(StoreDetailsInfo details) {

        this.details = details;
        // Integer.parseInt throws NumberFormatException if the collect count is not a plain
        // integer, before any view is updated.
        collect_num = Integer.parseInt(details.getStore().getCollect());
        // Relabels the third tab with the comment count; for example, a count of 12 shows
        // "评论（12）".
        tabLayout.getTabAt(2).setText("评论" + "（" + details.getStore().getComment() + "）");

        contentIsShow(View.VISIBLE);
        tvName.setText(details.getStore().getShang_name());
        GlideImageLoader.Picasso(mContext, imgLogo, "http://www.shop.example/" + details.getStore().getHead_portrait(), R.mipmap.default_shop_img);
        if (TextUtils.equals(details.getStore().getIs_collect(), "1")) {
            imgConcern.setImageResource(R.mipmap.ic_collect_focus);
        } else {
            imgConcern.setImageResource(R.mipmap.ic_collect_normal);
        }
        // An is_collect of "0" makes the next tap send 1, and any other value makes it send 2.
        collect_type = TextUtils.equals(details.getStore().getIs_collect(), "0") ? 1 : 2;
        if (TextUtils.isEmpty(details.getStore().getGroup_buy())) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("暂不支持团购券优惠");
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(details.getStore().getGroup_buy());
        }
        // A non-empty notice list replaces text_contents and starts the rotation. An empty one
        // hides the notice strip that contentIsShow has just made visible.
        if (details.getStore().getGundong().size() > 0) {
            text_contents = details.getStore().getGundong();
            setTextSwitcher();
        } else {
            linear_ad.setVisibility(View.GONE);
        }

        // Runs last, after the header is filled, so a listener sees the same details the header
        // shows.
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

        // type 1 means the shop is now collected, so the focus icon shows and the next tap sends
        // 2. Any other type shows the normal icon, and the next tap sends 1.
        if (type == 1) {
            imgConcern.setImageResource(R.mipmap.ic_collect_focus);
        } else {
            imgConcern.setImageResource(R.mipmap.ic_collect_normal);
        }
        collect_type = type == 1 ? 2 : 1;
        // Marks the result so a caller that started this activity for a result can tell the
        // collect state changed.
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
     * Shows or hides the header views together; the tab bar and the fragment frame are left as
     * they are.
     */
    private void contentIsShow(int type) {

        imgConcern.setVisibility(type);
        imgLogo.setVisibility(type);
        tvName.setVisibility(type);
        switcherAd.setVisibility(type);
        tvRemark.setVisibility(type);
        imgConcern.setVisibility(type);
        linear_ad.setVisibility(type);
        imgShare.setVisibility(type);
    }

    /**
     * Lets other code receive the loaded StoreDetailsInfo. Only one listener is held, and a later
     * set replaces it.
     */
    public interface NetHandleListener {
        void netSuccess(StoreDetailsInfo storeDetailsInfo);
    }

    NetHandleListener netHandleListener;

    public void setNetHandleListener(NetHandleListener netHandleListener) {
        this.netHandleListener = netHandleListener;
    }

    /**
     * Returns the shop id read from the intent, or 0 if it was missing.
     */
    public int getId() {
        return id;
    }

    private void setTextSwitcher() {
        // The null check makes this body run once. Later store loads only swap text_contents, and
        // the running loop reads the new list on its next tick.
        if (textHandler == null) {

            switcherAd.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    // Each notice line is single-line, 12sp white text, cut with an ellipsis and
                    // centred vertically at the left of the switcher.
                    TextView tv = new TextView(mContext);
                    tv.setSingleLine();
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                    tv.setLayoutParams(lp);
                    return tv;
                }
            });

            textHandler = new TextHandler();
            // The first message is sent without delay, so the first notice appears at once.
            textHandler.sendEmptyMessage(0);
        }
    }

    // Rotates the scrolling notices every 2.5 seconds until the activity is destroyed
    class TextHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isStopTextSwitcher) {
                switcherAd.setText(text_contents.get(index_text));
                index_text++;
                // With three notices the shown index runs 0, 1, 2 and then wraps to 0 before the
                // next 2500 ms post.
                if (index_text == text_contents.size()) {
                    index_text = 0;
                }
                textHandler.sendEmptyMessageDelayed(0, 2500);
            }

        }
    }
}
