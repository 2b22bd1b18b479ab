/*
 * Shows two tabs of bank details, one for bank cards and one for an Alipay account, each a
 * BankCardFragment made with its own index. The fragment list and title list are built when the
 * object is created, before any lifecycle call, and later joined to the pager adapter so that the
 * TabLayout shows one labelled tab per page.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.ViewPagerAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.ui.fragment.BankCardFragment;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseDialogActivity{

    @BindView(R.id.bankCard_iv_back)
    ImageView ivBack;
    @BindView(R.id.bankCard_tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.bankCard_viewPager)
    ViewPager viewPager;

    private Context mContext;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Field initializers run when the object is constructed, so both lists exist before
     * initListener hands them to the adapter.
     */
    private List<Fragment> fragments = initFragments();
    private List<String> titles = initTitles();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initData() {
        mContext = this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The limit of 5 is above the two pages, so neither fragment is dropped when the other is
        // shown.
        viewPager.setOffscreenPageLimit(5);

        pagerAdapter = new ViewPagerAdapter(mContext, getSupportFragmentManager());
        // Fragments and titles are matched by position, so both lists must keep the same order and
        // length.
        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The tab labels come from the adapter's titles.
        tableLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bankCard_iv_back)
    public void onViewClicked() {
        finish();
    }

    private List<Fragment> initFragments(){
        List<Fragment> fragments = new ArrayList<>();
        // Index 0 goes with the "银行卡" title and index 1 with "支付宝".
        fragments.add(BankCardFragment.newInstance(0));
        fragments.add(BankCardFragment.newInstance(1));
        return fragments;
    }

    private List<String> initTitles(){
        List<String> titles = new ArrayList<>();
        titles.add("银行卡");
        titles.add("支付宝");
        return titles;
    }
}
