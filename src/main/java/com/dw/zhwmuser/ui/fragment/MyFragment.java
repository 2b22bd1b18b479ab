/*
 * Shows the user's profile screen: a header with avatar, display name and a message badge, plus
 * rows that open account, wallet, voucher, help and agreement screens. initData creates the
 * context and UserPresenter that initView then uses. initView asks the presenter for user info
 * and, when logged in, fills the header from the cached MyApplication.userInfo. The UserView
 * callback loginSuccess takes fresh UserInfo, redraws the header and all three badges, and saves
 * the object. Every tap goes through one handler that picks a target screen and sends logged-out
 * users to login, and returning from any started screen fetches user info again.
 */
package com.dw.zhwmuser.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseUiFragment;
import com.dw.zhwmuser.bean.UserInfo;
import com.dw.zhwmuser.customview.CircleImageView;
import com.dw.zhwmuser.iview.UserView;
import com.dw.zhwmuser.presenter.UserPresenter;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.ShareUtils;
import com.dw.zhwmuser.tool.SharedPreferencesUtils;
import com.dw.zhwmuser.tool.StatusBarUtil;
import com.dw.zhwmuser.ui.activity.CheckVersionActivity;
import com.dw.zhwmuser.ui.activity.FeedBackActivity;
import com.dw.zhwmuser.ui.activity.LoginActivity;
import com.dw.zhwmuser.ui.activity.MessageActivity;
import com.dw.zhwmuser.ui.activity.MyCollectActivity;
import com.dw.zhwmuser.ui.activity.MyInfoActivity;
import com.dw.zhwmuser.ui.activity.MyBuyingTicketActivity;
import com.dw.zhwmuser.ui.activity.MyRedWalletActivity;
import com.dw.zhwmuser.ui.activity.MyVoucherActivity;
import com.dw.zhwmuser.ui.activity.MyWalletActivity;
import com.dw.zhwmuser.ui.activity.ReceiptAddressActivity;
import com.dw.zhwmuser.ui.activity.ShippingFreeActivity;
import com.dw.zhwmuser.ui.activity.WebActivity;
import com.jauker.widget.BadgeView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Implements UserView so UserPresenter can report back; only loginSuccess and showVToast do
 * anything, and every other callback here is empty.
 */
public class MyFragment extends BaseUiFragment implements UserView {
    public static final int NEED_REFRESH = 3366;
    @BindView(R.id.view_perch)
    View viewPerch;
    @BindView(R.id.my_img_head)
    CircleImageView myImgHead;
    @BindView(R.id.my_txt_name)
    TextView txtName;

    @BindView(R.id.my_superText_collect)  //我的收藏
            SuperTextView mySuperTextCollect;

    @BindView(R.id.my_superText_address)  //我的地址
            SuperTextView mySuperTextAddress;

    @BindView(R.id.my_superText_wallet)  //我的钱包
            SuperTextView mySuperTextWallet;

    @BindView(R.id.my_superText_redWallet)  //我的红包
            SuperTextView mySuperTextRedWallet;
    @BindView(R.id.my_superText_share)  //分享得红包
            SuperTextView mySuperTextShare;
    @BindView(R.id.my_superText_checkVersion)  //检查更新
            SuperTextView mySuperTextcheckVersion;

    @BindView(R.id.my_superText_fankui)   //意见反馈
            SuperTextView mySuperTextFankui;
    @BindView(R.id.my_superText_aboutUs)   //关于我们
            SuperTextView mySuperTextAboutUs;

    @BindView(R.id.my_superText_kefu)   //24小时客服
            SuperTextView mySuperTextKefu;

    @BindView(R.id.my_superText_jiameng)   //加盟合作
            SuperTextView mySuperTextJiameng;

    @BindView(R.id.my_superText_service)   //服务协议
            SuperTextView mySuperTextService;

    @BindView(R.id.my_superText_privacy)   //隐私协议
            SuperTextView mySuperTextPrivacy;


    @BindView(R.id.my_txt_baoyouka)   //包邮卡
            TextView myTxtBaoyouka;
    @BindView(R.id.my_txt_daijinquan)   //代金券
            TextView myTxtDaijinquan;
    @BindView(R.id.my_txt_tuangouquan)   //团购券
            TextView myTxtTuangouquan;

    @BindView(R.id.title_message)   //消息通知
            ImageView titleMessage;

    private Context mContext;
    /**
     * QQ contact read from the user info and passed to the customer service page; it stays empty
     * until initView finds a logged-in user or loginSuccess runs.
     */
    private String web_qq = "";
    /**
     * Badges on the message icon and on the 包邮卡 and 代金券 texts; initBadge creates them, and they
     * are null before it runs.
     */
    private BadgeView badgeMessage, badgeBYK, badgeDJQ;

    private UserPresenter mPresenter;

    /**
     * Builds the fragment with content stored under the "ARGS" argument key.
     */
    public static MyFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("ARGS", content);
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself;
        // ButterKnife then binds every @BindView field and the @OnClick handler to this view.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        // initView, onClick and the callbacks use mContext and mPresenter, so this must run before
        // them.
        mContext = getActivity();
        mPresenter = UserPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTitleHeight(viewPerch, mContext, R.color.Transparent, 0);

        // The result of this request is handled by the UserView callbacks further down.
        mPresenter.getUserInfo();


        // The badges have to exist before the logged-in branch below sets a count on badgeMessage.
        initBadge();
        // Until fresh data arrives, the header comes from the cached MyApplication.userInfo; only
        // the message badge is set here, and the other two stay at 0 until loginSuccess.
        if (MyApplication.isLogin(mContext, this)) {
            web_qq = MyApplication.userInfo.getWEB_QQ();
            int num = 0;
            // An empty msg_num leaves the count at 0 instead of being parsed.
            if (!TextUtils.isEmpty(MyApplication.userInfo.getMsg_num()))
                num = Integer.parseInt(MyApplication.userInfo.getMsg_num());
            badgeMessage.setBadgeCount(num);
            // The avatar path is appended to the server root, with R.mipmap.ic_default_head passed
            // as the default image.
            GlideImageLoader.Picasso(getActivity(), myImgHead, "http://www.takeout-app.example/" + MyApplication.userInfo.getHead_portrait(), R.mipmap.ic_default_head);
            // With no nickname, the name shows "用户" followed by the mobile number, e.g. mobile
            // 12345 gives "用户12345".
            txtName.setText(TextUtils.isEmpty(MyApplication.userInfo.getNickname()) ? "用户" + MyApplication.userInfo.getMobile() : MyApplication.userInfo.getNickname());
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler serves every clickable view: the switch sets jump and any extras, then the
     * shared tail decides whether login is needed first.
     */
    @OnClick({R.id.title_message, R.id.my_img_head, R.id.my_txt_name, R.id.my_superText_collect, R.id.my_superText_address, R.id.my_superText_wallet, R.id.my_superText_redWallet, R.id.my_superText_share, R.id.my_superText_checkVersion, R.id.my_superText_fankui, R.id.my_superText_aboutUs, R.id.my_superText_kefu, R.id.my_superText_jiameng, R.id.my_superText_service, R.id.my_superText_privacy, R.id.my_txt_baoyouka, R.id.my_txt_daijinquan, R.id.my_txt_tuangouquan})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        // Set to true only for check version, about us, and the service and privacy agreements,
        // which open without login.
        boolean isCanUnLogin = false;
        // Stays null for the share row, so sharing never starts an activity through the tail
        // below.
        Class jump = null;
        switch (view.getId()) {
            case R.id.title_message:
                jump = MessageActivity.class;
                break;
            case R.id.my_img_head:
            case R.id.my_txt_name:
                jump = MyInfoActivity.class;
                break;
            case R.id.my_superText_collect:  //我的收藏
                jump = MyCollectActivity.class;
                break;
            case R.id.my_superText_address://我的地址
                jump = ReceiptAddressActivity.class;
                break;
            case R.id.my_superText_wallet://我的钱包
                jump = MyWalletActivity.class;
                break;
            case R.id.my_superText_redWallet://我的红包
                jump = MyRedWalletActivity.class;
                break;
            case R.id.my_superText_share://分享得红包
                // Sharing requires login because the link carries the user id appended right after
                // "pid"; e.g. id 42 gives a link ending in pid42.
                if (MyApplication.isLogin(mContext, this))
                    ShareUtils.share(getActivity(),
                            "http://www.takeout-app.example/UserSide/Index/register/pid" + MyApplication.userInfo.getId(),
                            "咫尺外卖红包相送", "分享得红包哟！", new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // Only failures reach the user, as a toast; start, result and cancel
                            // do nothing.
                            showVToast("分享失败:" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    });
                break;
            case R.id.my_superText_checkVersion://检查更新
                jump = CheckVersionActivity.class;
                isCanUnLogin = true;
                break;
            case R.id.my_superText_fankui://意见反馈
                jump = FeedBackActivity.class;
                break;
            case R.id.my_superText_aboutUs://关于我们
                jump = WebActivity.class;
                mIntent.putExtra("url", "http://www.takeout-app.example/UserSide/users/aboutUs");
                isCanUnLogin = true;
                break;
            case R.id.my_superText_kefu://24小时客服
                jump = WebActivity.class;
                mIntent.putExtra("url", "http://www.takeout-app.example/UserSide/users/service_tel");
                // web_qq can still be empty here if no user info has loaded.
                mIntent.putExtra("qq", web_qq);
                break;
            case R.id.my_superText_jiameng://加盟合作
                jump = WebActivity.class;
                mIntent.putExtra("url", "http://www.takeout-app.example/UserSide/users/join_us");
                break;
            case R.id.my_superText_service://服务协议
                jump = WebActivity.class;
                mIntent.putExtra("url", "http://www.takeout-app.example/UserSide/index/serviceAgreement");
                isCanUnLogin = true;
                break;
            case R.id.my_superText_privacy://隐私协议
                jump = WebActivity.class;
                mIntent.putExtra("url", "http://www.takeout-app.example/UserSide/index/privacyAgreement");
                isCanUnLogin = true;
                break;

            case R.id.my_txt_baoyouka://包邮卡
                jump = ShippingFreeActivity.class;
                break;
            case R.id.my_txt_daijinquan://代金券
                jump = MyVoucherActivity.class;
                break;
            case R.id.my_txt_tuangouquan://团购券
                jump = MyBuyingTicketActivity.class;
                break;

        }
        // Reads the MyApplication.isLogin field rather than calling isLogin(mContext, this).
        // Example: a logged-out user tapping the wallet row reaches LoginActivity, while the
        // privacy row opens WebActivity with its url; extras put in mIntent travel with either
        // target.
        if (jump != null) {
            if (!MyApplication.isLogin) {
                if (!isCanUnLogin)
                    mIntent.setClass(mContext, LoginActivity.class);
                else mIntent.setClass(mContext, jump);
            } else {
                mIntent.setClass(mContext, jump);
            }
            // Request code 0 is used for every target, and onActivityResult never checks it.
            startActivityForResult(mIntent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, whatever the request or result code, refetches user info so the header and
        // badges reflect it after the opened screen closes.
        mPresenter.getUserInfo();
    }

    @Override
    public void showNext(boolean isNext) {

    }

    @Override
    public void getCodeSuccess(String code) {

    }

    @Override
    public void registerSuccess(String tel) {

    }

    /**
     * Redraws the header from the fetched userInfo and stores that object under "user" through
     * SharedPreferencesUtils.
     */
    @Override
    public void loginSuccess(UserInfo userInfo) {
        web_qq = userInfo.getWEB_QQ();
        // As in initView, an empty or missing count shows 0 instead of reaching Integer.parseInt.
        badgeMessage.setBadgeCount(TextUtils.isEmpty(userInfo.getMsg_num()) ? 0 : Integer.parseInt(userInfo.getMsg_num()));
        // The 包邮卡 and 代金券 badges are filled only here, with the same rule that turns an empty
        // value into 0.
        badgeBYK.setBadgeCount(TextUtils.isEmpty(userInfo.getFree_number()) ? 0 : Integer.parseInt(userInfo.getFree_number()));
        badgeDJQ.setBadgeCount(TextUtils.isEmpty(userInfo.getCash_number()) ? 0 : Integer.parseInt(userInfo.getCash_number()));

        GlideImageLoader.Picasso(getActivity(), myImgHead, "http://www.takeout-app.example/" + userInfo.getHead_portrait(), R.mipmap.ic_default_head);
        txtName.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "用户" + userInfo.getMobile() : userInfo.getNickname());
        // Before saving, the fetched object takes the id and key from the cached
        // MyApplication.userInfo, so the stored copy keeps the current session's values; the
        // cached object must be non-null here.
        userInfo.setId(MyApplication.userInfo.getId());
        userInfo.setKey(MyApplication.userInfo.getKey());
        SharedPreferencesUtils.saveObject(mContext, "user", userInfo);
    }

    @Override
    public void HandleSuccess(String act) {

    }

    @Override
    public void showVIndeterminate() {

    }

    @Override
    public void dismissVIndeterminate() {

    }

    @Override
    public void showVToast(String msg) {
        // Toasts go through the base class's showToast.
        super.showToast(msg);
    }

    /**
     * All three badges start at 0 with the same red background and text size 8, and attach to
     * ButterKnife-bound views, so binding must already have happened.
     */
    private void initBadge() {
        badgeMessage = new BadgeView(mContext);
        badgeMessage.setTargetView(titleMessage);
        badgeMessage.setBackground(8, Color.parseColor("#FF3737"));
        badgeMessage.setBadgeCount(0);
        badgeMessage.setTextSize(8);

        badgeBYK = new BadgeView(mContext);
        badgeBYK.setTargetView(myTxtBaoyouka);
        badgeBYK.setBackground(8, Color.parseColor("#FF3737"));
        badgeBYK.setTextSize(8);
        badgeBYK.setBadgeCount(0);


        badgeDJQ = new BadgeView(mContext);
        badgeDJQ.setTargetView(myTxtDaijinquan);
        badgeDJQ.setBackground(8, Color.parseColor("#FF3737"));
        badgeDJQ.setBadgeCount(0);
        badgeDJQ.setTextSize(8);
    }
}
