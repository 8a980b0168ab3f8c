/*
 * Narrows TabPagerAdapter's constructor to lists of BaseSearchFragment; paging works the same.
 */
package com.obnovia.yhservice.adapter;

import androidx.fragment.app.FragmentManager;

import com.obnovia.yhservice.fragment.master.BaseSearchFragment;

import java.util.List;

/**
 * 带搜索的分页适配器：第 i 页就是传入列表的第 i 个 Fragment
 */
public class TabSearchPagerAdapter extends TabPagerAdapter {

    public TabSearchPagerAdapter(FragmentManager fm, List<BaseSearchFragment> fragments) {
        super(fm, fragments);
    }
}
