/*
 * Feeds a ViewPager a list of fragments together with their tab titles. setmFragments replaces
 * both lists and redraws. getItem, getCount and getPageTitle read the lists by position, and the
 * page count follows the fragment list only.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页的 Fragment 适配器；标题用于 TabLayout 的标签。
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Empty until setmFragments is called, so the pager shows no pages before then.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * The context argument is not kept.
     */
    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    /**
     * Fragments and titles pair by index, so both lists must have the same length.
     */
    public void setmFragments(List<Fragment> fragments, List<String> titles) {
        this.mFragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes only from the fragments, so getPageTitle reads titles at every index
        // below it.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
