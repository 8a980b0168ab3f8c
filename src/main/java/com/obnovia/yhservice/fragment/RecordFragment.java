/*
 * Hosts two record tabs, repair and part, in a pager. onCreateView binds the views, registers this
 * fragment as the click listener for both tab headers and calls initData, which builds the two
 * child pages and opens the first tab. A tab click goes through setTab, which moves the pager and
 * sets each header's selected state and underline, so exactly one header is marked.
 */
package com.obnovia.yhservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.adapter.TabPagerAdapter;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录列表
 *
 */
public class RecordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so the binding class can assign these views; they stay null until
     * ButterKnife.bind runs.
     */
    LinearLayout repairLL;
    TextView repairTV;
    View repairView;
    LinearLayout partLL;
    TextView partTV;
    View partView;
    NoScrollViewPager viewPager;
    List<BaseFragment> fragments;
    TabPagerAdapter tabPagerAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_record, container, false);
        ButterKnife.bind(this, rootView);
        repairLL.setOnClickListener(this);
        partLL.setOnClickListener(this);

        initData();
        return rootView;
    }

    private void initData() {
        repairTV.getPaint().setFakeBoldText(true);
        partTV.getPaint().setFakeBoldText(true);
        fragments = new ArrayList<>();
        fragments.add(new RecordRepairFragment());
        fragments.add(new RecordPartFragment());

        tabPagerAdapter=new TabPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setScroll(true);
        // With only two pages, a limit of 2 keeps both child fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        setTab(1);
    }

    /**
     * index is 1-based: 1 selects the repair page at pager position 0, and any other value selects
     * the part page; e.g. setTab(2) shows position 1 and marks only the part header.
     */
    private void setTab(int index) {
        viewPager.setCurrentItem(index-1, false);
        if (index == 1) {
            setRepair(true);
            setPart(false);
        } else {
            setRepair(false);
            setPart(true);
        }
    }

    private void setRepair(boolean isChecked) {
        if (isChecked) {
            repairTV.setSelected(true);
            repairView.setVisibility(View.VISIBLE);
        } else {
            repairTV.setSelected(false);
            // INVISIBLE rather than GONE keeps the underline's space, so the header does not shift
            // when it is deselected.
            repairView.setVisibility(View.INVISIBLE);
        }
    }

    private void setPart(boolean isChecked) {
        if (isChecked) {
            partTV.setSelected(true);
            partView.setVisibility(View.VISIBLE);
        } else {
            partTV.setSelected(false);
            partView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_repair:
                setTab(1);
                break;
            case R.id.ll_part:
                setTab(2);
                break;
        }
    }
}
