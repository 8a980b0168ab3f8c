/*
 * Hosts three guide lists (repair, wear, contacts) in a pager, each a GuideListFragment told its
 * type through its arguments, with three tab views that switch pages and show which one is
 * selected. The search box fans a query out: on the keyboard's search action its text is set on
 * every list, and each list reloads from page 1. onCreateView must bind the views first, then
 * build the fragment list before the adapter that takes it.
 */
package com.obnovia.yhservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.adapter.TabSearchPagerAdapter;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.fragment.master.BaseSearchFragment;
import com.obnovia.yhservice.util.KeyboardHelper;
import com.obnovia.yhservice.view.NoScrollViewPager;
import com.obnovia.yhservice.view.TaskStatusTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修指引
 */
public class GuideFragment extends BaseFragment implements View.OnClickListener {
    //搜索框
    EditText editText;
    /**
     * Tab views for pages 0, 1 and 2; setCurrentTab keeps exactly one of them marked selected.
     */
    TaskStatusTabView tstv_repair;
    TaskStatusTabView tstv_wear;
    TaskStatusTabView tstv_contacts;
    NoScrollViewPager viewPager;
    TabSearchPagerAdapter tabPagerAdapter;
    /**
     * The three list pages in pager order (repair 0, wear 1, contacts 2); filled by initFragment
     * and walked again by search.
     */
    List<BaseSearchFragment> fragments;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide,container,false);
        // Fills the view fields from the inflated layout; every listener and adapter call below
        // needs these fields set.
        ButterKnife.bind(this,view);
        tstv_repair.setOnClickListener(this);
        tstv_wear.setOnClickListener(this);
        tstv_contacts.setOnClickListener(this);
        initFragment();
        // Uses the child fragment manager because the pages live inside this fragment; fragments
        // must already be built by initFragment.
        tabPagerAdapter = new TabSearchPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(tabPagerAdapter);
        //允许viewPager滑动
        viewPager.setScroll(true);
        //预加载
        viewPager.setOffscreenPageLimit(3);
        // Opens on the repair page with its tab highlighted.
        setCurrentTab(0);
        //搜索框回车监听
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //执行查询方法
                search();
                // Returning true marks the search action as handled; any other editor action
                // returns false and keeps its default handling.
                return true;
            }
            return false;
        });
        //打开键盘
        KeyboardHelper.getInstance().openKeyBoard(editText);
        return view;
    }
    //初始化Fragment
    private void initFragment(){
        fragments = new ArrayList<>(4);
        //维修
        Bundle repairBundle = new Bundle();
        // The type string travels in the arguments bundle, which the list reads in its own
        // onCreateView, so it is set before the pager attaches the page.
        GuideListFragment repair = new GuideListFragment();
        repairBundle.putString(GuideListFragment.BUS_TYPE_KEY,GuideListFragment.BUS_TYPE_REPAIR);
        repair.setArguments(repairBundle);
        fragments.add(repair);
        Bundle wearBundle = new Bundle();
        GuideListFragment wear = new GuideListFragment();
        wearBundle.putString(GuideListFragment.BUS_TYPE_KEY,GuideListFragment.BUS_TYPE_WEAR);
        wear.setArguments(wearBundle);
        fragments.add(wear);
        Bundle contactsBundle = new Bundle();
        GuideListFragment contacts = new GuideListFragment();
        contactsBundle.putString(GuideListFragment.BUS_TYPE_KEY,GuideListFragment.BUS_TYPE_CONTACTS);
        contacts.setArguments(contactsBundle);
        fragments.add(contacts);
    }



    @Override
    public void onClick(View view) {
        // Maps each tab view's id to its page index; clicks from any other view change nothing.
        switch (view.getId()){
            case R.id.tstv_repair:
                setCurrentTab(0);
                break;
            case R.id.tstv_wear:
                setCurrentTab(1);
                break;
            case R.id.tstv_contacts:
                setCurrentTab(2);
                break;
        }
    }
    private void setCurrentTab(int index){
        //切换fragment
        viewPager.setCurrentItem(index,false);
        tstv_repair.setStatusSelected(index == 0);
        tstv_wear.setStatusSelected(index == 1);
        tstv_contacts.setStatusSelected(index == 2);
    }

    private void search(){
        // The text is read once, so all three pages get the same filter string and refilter
        // together.
        String search = editText.getText().toString();
        for (BaseSearchFragment fragment : fragments){
            fragment.setSearch(search);
            fragment.search();
        }
    }

}
