/*
 * Shows the order screen with two tabbed pagers, one with five takeout order lists and one with
 * four group-buy lists. A radio group switches between them, showing one container and hiding the
 * other. initData builds the takeout fragments and titles that initView hands to the first pager;
 * initView then builds the second pager and attaches count badges to the tabs, which exist only
 * after setupWithViewPager. Other code can reach the last created instance through getThis and
 * push counts in with setOrderBadge and setGroupOrderBadge. Selecting a takeout tab also passes
 * the tab position to the matching OrderListFragment.
 */
package com.dw.zhwmuser.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.ViewPagerAdapter;
import com.dw.zhwmuser.base.BaseUiFragment;
import com.dw.zhwmuser.bean.GroupOrderListBean;
import com.dw.zhwmuser.bean.OrderParentInfo;
import com.dw.zhwmuser.tool.StatusBarUtil;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseUiFragment {
    @BindView(R.id.view_perch)
    View viewPerch;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radio_waimai)
    RadioButton radioWaimai;
    @BindView(R.id.radio_tuangou)
    RadioButton radioTuangou;
    @BindView(R.id.order_tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.tuangou_tableLayout)
    TabLayout tuangouTableLayout;

    @BindView(R.id.order_viewPager)
    ViewPager viewPager;

    @BindView(R.id.tuangou_viewPager)
    ViewPager tuangouViewPager;

    @BindView(R.id.linear_waimai)   //外卖订单
            LinearLayout linearWaimai;

    @BindView(R.id.linear_tuangou)   //团购订单
            LinearLayout linearTuangou;


    private Context mContext;
    /**
     * Takeout list fragments and their titles, built in initData and kept aligned by index.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Badges on takeout tabs 1 to 4; tab 0 (全部) has none. They are null until initBadge runs,
     * which setOrderBadge checks for.
     */
    private BadgeView badgeNopay, badgeWait, badgeDoing, badgeComment;

    /**
     * Badges on group-buy tabs 1 to 3, with the same null rule in setGroupOrderBadge.
     */
    private BadgeView badgeGroupPay, badgeGroupScan, badgeGroupComment;


    private ViewPagerAdapter pagerAdapter;

    private ViewPagerAdapter pagerAdapter_tuangou;    //团购页面

    /**
     * Last instance made by newInstance: each call replaces it, and it is null before the first
     * call. A fragment the system recreates with the no-arg constructor is not stored here.
     */
    private static OrderFragment orderFragment;

    public static OrderFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("ARGS", content);
        orderFragment = new OrderFragment();
        orderFragment.setArguments(args);
        return orderFragment;
    }

    /**
     * Returns the static instance above, so callers must handle null.
     */
    public static OrderFragment getThis() {
        return orderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        // initView reads fragments, titles and mContext, so this must run first.
        mContext = getActivity();
        fragments = initFragments();
        titles = initTitles();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTitleHeight(viewPerch, mContext, R.color.colorPrimary, 0);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        tuangouTableLayout.setTabMode(TabLayout.MODE_FIXED);


        // keep all order tabs in memory
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new ViewPagerAdapter(getContext(), getChildFragmentManager());
        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tableLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // The takeout list starts visible and the group-buy list hidden, matching the radio
        // listener's takeout case.
        linearWaimai.setVisibility(View.VISIBLE);
        linearTuangou.setVisibility(View.GONE);


        //团购页面
        tuangouViewPager.setOffscreenPageLimit(4);
        pagerAdapter_tuangou = new ViewPagerAdapter(getContext(), getChildFragmentManager());
        pagerAdapter_tuangou.setmFragments(initTuangouFragments(), initTuangouTitles());
        tuangouViewPager.setAdapter(pagerAdapter_tuangou);
        tuangouTableLayout.setupWithViewPager(tuangouViewPager);
        tuangouViewPager.setCurrentItem(0);


        // This must come after both setupWithViewPager calls, because initBadge looks up the tab
        // views they create.
        initBadge();
    }

    @Override
    protected void initListener() {
        // Each radio choice shows its own container and hides the other; an id outside the two
        // cases changes nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_waimai:
                        linearTuangou.setVisibility(View.GONE);
                        linearWaimai.setVisibility(View.VISIBLE);
                        break;

                    case R.id.radio_tuangou:
                        linearTuangou.setVisibility(View.VISIBLE);
                        linearWaimai.setVisibility(View.GONE);


                        break;
                }
            }
        });


        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast holds because initFragments adds only OrderListFragment. The tab
                // position equals the type given to newInstance, 0 to 4. The list is looked up by
                // the pager's tag, because after the system recreates this screen the pager shows
                // the lists it restored and not the ones in fragments.
                viewPager.setCurrentItem(tab.getPosition());
                ((OrderListFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + tab.getPosition())).setType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Takeout counts arrive as strings: getOne to getFour fill tabs 1 to 4 (待支付, 待受理, 备餐中, 待评价).
     * Each is passed straight to Integer.parseInt, so it must hold a decimal integer. A null
     * order, or a call before initBadge, leaves the badges as they are.
     */
    public void setOrderBadge(OrderParentInfo order) {
        if (order != null && badgeNopay != null)
            badgeNopay.setBadgeCount(Integer.parseInt(order.getOne()));
        if (order != null && badgeWait != null)
            badgeWait.setBadgeCount(Integer.parseInt(order.getTwo()));
        if (order != null && badgeDoing != null)
            badgeDoing.setBadgeCount(Integer.parseInt(order.getThree()));
        if (order != null && badgeComment != null)
            badgeComment.setBadgeCount(Integer.parseInt(order.getFour()));
    }

    /**
     * Group-buy counts are already ints: the to-pay count goes to tab 1, the to-check count to tab
     * 2 (待核销) and the to-comment count to tab 3. Null is handled as in setOrderBadge.
     */
    public void setGroupOrderBadge(GroupOrderListBean.StatusBean order) {
        if (order != null && badgeGroupPay != null)
            badgeGroupPay.setBadgeCount(order.getTopaynumber());
        if (order != null && badgeGroupScan != null)
            badgeGroupScan.setBadgeCount(order.getTochecknumber());
        if (order != null && badgeGroupComment != null)
            badgeGroupComment.setBadgeCount(order.getTocommentnumber());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * A TabLayout's child 0 is its tab strip, whose children are the tab views in order, so
     * getChildAt(1) is the second tab. Every badge starts at 0 with the same red background,
     * margins and text size.
     */
    private void initBadge() {
        badgeNopay = new BadgeView(mContext);
        // Index 1 is the 待支付 tab; index 0 (全部) gets no badge.
        badgeNopay.setTargetView(((ViewGroup) tableLayout.getChildAt(0)).getChildAt(1));
        badgeNopay.setBackground(8, Color.parseColor("#FF3737"));
        badgeNopay.setBadgeCount(0);
        badgeNopay.setBadgeMargin(0, 8, 5, 0);
        badgeNopay.setTextSize(8);

        badgeWait = new BadgeView(mContext);
        badgeWait.setTargetView(((ViewGroup) tableLayout.getChildAt(0)).getChildAt(2));
        badgeWait.setBackground(8, Color.parseColor("#FF3737"));
        badgeWait.setBadgeCount(0);
        badgeWait.setBadgeMargin(0, 8, 5, 0);
        badgeWait.setTextSize(8);

        badgeDoing = new BadgeView(mContext);
        badgeDoing.setTargetView(((ViewGroup) tableLayout.getChildAt(0)).getChildAt(3));
        badgeDoing.setBackground(8, Color.parseColor("#FF3737"));
        badgeDoing.setBadgeCount(0);
        badgeDoing.setBadgeMargin(0, 8, 5, 0);
        badgeDoing.setTextSize(8);

        badgeComment = new BadgeView(mContext);
        badgeComment.setTargetView(((ViewGroup) tableLayout.getChildAt(0)).getChildAt(4));
        badgeComment.setBackground(8, Color.parseColor("#FF3737"));
        badgeComment.setBadgeCount(0);
        badgeComment.setBadgeMargin(0, 8, 5, 0);
        badgeComment.setTextSize(8);


        //团购
        badgeGroupPay = new BadgeView(mContext);
        // Group-buy indexes 1 to 3 are the 待支付, 待核销 and 待评价 tabs.
        badgeGroupPay.setTargetView(((ViewGroup) tuangouTableLayout.getChildAt(0)).getChildAt(1));
        badgeGroupPay.setBackground(8, Color.parseColor("#FF3737"));
        badgeGroupPay.setBadgeCount(0);
        badgeGroupPay.setBadgeMargin(0, 8, 5, 0);
        badgeGroupPay.setTextSize(8);


        badgeGroupScan = new BadgeView(mContext);
        badgeGroupScan.setTargetView(((ViewGroup) tuangouTableLayout.getChildAt(0)).getChildAt(2));
        badgeGroupScan.setBackground(8, Color.parseColor("#FF3737"));
        badgeGroupScan.setBadgeCount(0);
        badgeGroupScan.setBadgeMargin(0, 8, 5, 0);
        badgeGroupScan.setTextSize(8);

        badgeGroupComment = new BadgeView(mContext);
        badgeGroupComment.setTargetView(((ViewGroup) tuangouTableLayout.getChildAt(0)).getChildAt(3));
        badgeGroupComment.setBackground(8, Color.parseColor("#FF3737"));
        badgeGroupComment.setBadgeCount(0);
        badgeGroupComment.setBadgeMargin(0, 8, 5, 0);
        badgeGroupComment.setTextSize(8);
    }

    /**
     * The order here fixes which tab each list sits on, so it must match initTitles and the badge
     * indexes in initBadge.
     */
    private List<Fragment> initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OrderListFragment.newInstance("全部", 0));
        fragments.add(OrderListFragment.newInstance("待支付", 1));
        fragments.add(OrderListFragment.newInstance("待受理", 2));
        fragments.add(OrderListFragment.newInstance("备餐中", 3));
        fragments.add(OrderListFragment.newInstance("待评价", 4));
        return fragments;
    }

    /**
     * Same order as initFragments; each tab's text comes from the entry at its index.
     */
    private List<String> initTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待支付");
        titles.add("待受理");
        titles.add("备餐中");
        titles.add("待评价");
        return titles;
    }


    //团购
    private List<Fragment> initTuangouFragments() {
        // Group-buy lists get types 0 to 3 in the same order as initTuangouTitles; onTabSelected
        // only touches the takeout pager, so these keep the type given to newInstance.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OrderGroupListFragment.newInstance(0));
        fragments.add(OrderGroupListFragment.newInstance(1));
        fragments.add(OrderGroupListFragment.newInstance(2));
        fragments.add(OrderGroupListFragment.newInstance(3));
        return fragments;
    }

    /**
     * Pairs by index with initTuangouFragments and with the group-buy badges at 1 to 3.
     */
    private List<String> initTuangouTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待支付");
        titles.add("待核销");
        titles.add("待评价");
        return titles;
    }
}
