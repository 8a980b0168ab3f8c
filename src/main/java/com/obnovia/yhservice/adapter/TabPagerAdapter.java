/*
 * Backs a ViewPager with a list of BaseFragment that the caller builds; the adapter keeps that
 * list reference itself and does not copy it.
 */
package com.obnovia.yhservice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obnovia.yhservice.base.BaseFragment;

import java.util.List;

/**
 * 分页适配器：第 i 页就是传入列表的第 i 个 Fragment
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The wildcard lets subclasses pass lists of a BaseFragment subtype, as TabSearchPagerAdapter
     * does.
     */
    private List<? extends BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
