/*
 * Shows one recommended store as a card: logo, name, a read-only star rating, monthly sales, a
 * one-line price and distance summary, and up to three promotion tags. The bean comes in through
 * newInstance, is read back from the arguments in initData, and initView fills every bound view
 * from it. In initListener, the close button finishes the host activity, and the logo opens
 * ShopDetailsActivity for this store and then finishes the host. Views are bound in onCreateView
 * and released in onDestroyView through the kept Unbinder.
 */
package com.dw.zhwmuser.ui.fragment;

import android.content.Intent;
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
import butterknife.Unbinder;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseUiFragment;
import com.dw.zhwmuser.bean.HomeIndexInfo;
import com.dw.zhwmuser.customview.SquareCustomImageView;
import com.dw.zhwmuser.customview.StarBar;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;

/**
 * Class   : RecommendStoreFragment
 * overview: 推荐商家fragment
 */
public class RecommendStoreFragment extends BaseUiFragment {
    @BindView(R.id.btn_close_recommend)
    ImageView btnCloseRecommend;
    @BindView(R.id.item_recommend_shop_logo)
    SquareCustomImageView itemRecommendShopLogo;
    @BindView(R.id.item_recommend_shop_name)
    TextView itemRecommendShopName;
    @BindView(R.id.item_recommend_shop_starBar)
    StarBar itemRecommendShopStarBar;
    @BindView(R.id.item_recommend_shop_starScore)
    TextView itemRecommendShopStarScore;
    @BindView(R.id.item_recommend_shop_monthSell)
    TextView itemRecommendShopMonthSell;
    @BindView(R.id.item_recommend_shop_desc)
    TextView itemRecommendShopDesc;
    @BindView(R.id.item_recommend_shop_first)
    TextView itemRecommendShopFirst;
    @BindView(R.id.item_recommend_shop_zeng)
    TextView itemRecommendShopZeng;
    @BindView(R.id.item_recommend_shop_jian)
    TextView itemRecommendShopJian;
    @BindView(R.id.fill_item_1)
    TextView fillItem1;
    @BindView(R.id.fill_item_2)
    TextView fillItem2;
    @BindView(R.id.fill_item_3)
    TextView fillItem3;

    /**
     * Binding returned by ButterKnife.bind in onCreateView; unbinding it nulls the view fields,
     * and a second unbind throws IllegalStateException.
     */
    Unbinder unbinder;


    /**
     * The store shown by this fragment. It is set through setmStoreBean and read back from the
     * arguments in initData. If it is null, initView fills in nothing.
     */
    private HomeIndexInfo.StoreBean mStoreBean;
    /**
     * Key under which newInstance stores the bean and initData reads it; putSerializable requires
     * StoreBean to be Serializable.
     */
    public static final String EXTRA_STORE_BEAN = "extra_store_bean";

    public RecommendStoreFragment() {
    }

    /**
     * Hands the bean to the fragment through setmStoreBean and keeps it in the arguments, so a
     * fragment the system recreates gets it back.
     */
    public static RecommendStoreFragment newInstance(HomeIndexInfo.StoreBean bean) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_STORE_BEAN, bean);

        RecommendStoreFragment recommendStoreFragment = new RecommendStoreFragment();
        recommendStoreFragment.setmStoreBean(bean);
        recommendStoreFragment.setArguments(bundle);
        return recommendStoreFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.view_recommend_store, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initData() {
        // Overwrites whatever setmStoreBean set with the bean kept in the arguments; an arguments
        // bundle without this key yields null.
        mStoreBean = (HomeIndexInfo.StoreBean) getArguments().getSerializable(EXTRA_STORE_BEAN);
    }

    @Override
    protected void initView() {
        if (null == mStoreBean) return;
        // The rating is for display only, so the star bar is told not to change.
        itemRecommendShopStarBar.setIsCanChange(false);
        // The logo URL is a fixed host followed by the bean's head_portrait path.
        GlideImageLoader.load(getActivity(), itemRecommendShopLogo, "http://www.shop.example/" + mStoreBean.getHead_portrait(), R.mipmap.default_shop_img);

        itemRecommendShopName.setText(mStoreBean.getShang_name());
        itemRecommendShopStarBar.setStarMark(mStoreBean.getComment());
        // Concatenating with an empty string hands setText a String, so its CharSequence overload
        // is used rather than a number.
        itemRecommendShopStarScore.setText(mStoreBean.getComment() + "");
        itemRecommendShopMonthSell.setText("月售" + mStoreBean.getMonth_sale());
        // Joins start price, shipping fee, sold count and distance with " | ". A distance below
        // 1000 is shown as is with an m suffix. One of 1000 or more is divided by 1000, formatted
        // by HUtil.Double2String and given a km suffix, so 999 stays in metres while 1500 takes
        // the km branch.
        itemRecommendShopDesc.setText("起送￥" + mStoreBean.getStart_price() + " | 配送￥" + mStoreBean.getShipping_fee() + " | " + "已售" + mStoreBean.getMonth_sale() + "单" + " | " + "距" + (mStoreBean.getDistance() < 1000 ? mStoreBean.getDistance() + "m" : HUtil.Double2String(mStoreBean.getDistance() / 1000) + "km"));


        // Each promotion (full cut, group buy, first order) has a tag and a filler view, and
        // exactly one of the pair is visible. The tag shows with the bean's text when that text is
        // non-empty; otherwise the filler shows. TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(mStoreBean.getFull_cut())) {
            itemRecommendShopJian.setVisibility(View.GONE);
            fillItem1.setVisibility(View.VISIBLE);
        } else {
            itemRecommendShopJian.setVisibility(View.VISIBLE);
            fillItem1.setVisibility(View.GONE);
            itemRecommendShopJian.setText(mStoreBean.getFull_cut());
        }

        if (TextUtils.isEmpty(mStoreBean.getGroup_buy())) {
            itemRecommendShopZeng.setVisibility(View.GONE);
            fillItem2.setVisibility(View.VISIBLE);

        } else {

            itemRecommendShopZeng.setVisibility(View.VISIBLE);
            fillItem2.setVisibility(View.GONE);
            itemRecommendShopZeng.setText(mStoreBean.getGroup_buy());
        }

        if (TextUtils.isEmpty(mStoreBean.getFirst_order())) {

            itemRecommendShopFirst.setVisibility(View.GONE);
            fillItem3.setVisibility(View.VISIBLE);

        } else {

            itemRecommendShopFirst.setVisibility(View.VISIBLE);
            fillItem3.setVisibility(View.GONE);
            itemRecommendShopFirst.setText(mStoreBean.getFirst_order());
        }

    }

    @Override
    protected void initListener() {
        btnCloseRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing ends the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });

        itemRecommendShopLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), ShopDetailsActivity.class);
                // The bean holds the id as a string, but ShopDetailsActivity gets it as an int
                // extra "id"; Integer.parseInt throws NumberFormatException unless it is a decimal
                // integer.
                mIntent.putExtra("id", Integer.parseInt(mStoreBean.getId()));
                startActivity(mIntent);
                // The host is finished after the shop page starts, so leaving that page does not
                // return to this card.
                getActivity().finish();
            }
        });
    }


    /**
     * initData later replaces this value with the one from the arguments.
     */
    public void setmStoreBean(HomeIndexInfo.StoreBean mStoreBean) {
        this.mStoreBean = mStoreBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings after the base class tears down the view; the bound fields are
        // null from here on.
        unbinder.unbind();
    }
}
