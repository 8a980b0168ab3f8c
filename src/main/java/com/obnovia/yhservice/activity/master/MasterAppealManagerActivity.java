/*
 * Appeal management screen that pages between three fragments (to appeal, in progress, records),
 * each under a matching tab view. createView builds the fragment list, hands it to the pager
 * adapter, selects tab 0 and registers with EventBus; onDestroy unregisters. Tab clicks call
 * setCurrentTab. A MASTER_APPEAL_ORDER NotifyEvent, such as the one posted after a successful
 * appeal, clears every fragment's search key and reruns all their searches.
 */
package com.obnovia.yhservice.activity.master;

import android.os.Bundle;
import android.view.View;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.adapter.TabSearchPagerAdapter;
import com.obnovia.yhservice.base.BaseActionBarActivity;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.fragment.master.AppealManagerIngFragment;
import com.obnovia.yhservice.fragment.master.AppealManagerRecordFragment;
import com.obnovia.yhservice.fragment.master.AppealManagerTodoFragment;
import com.obnovia.yhservice.fragment.master.BaseSearchFragment;
import com.obnovia.yhservice.view.NoScrollViewPager;
import com.obnovia.yhservice.view.TaskStatusTabView;
import com.obnovia.yhservice.view.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterAppealManagerActivity extends BaseActionBarActivity implements
        View.OnClickListener {


    /**
     * Intent key for an optional task number, which becomes the initial search key of the
     * to-appeal fragment only.
     */
    public static final String SELECTED_TASK_NO_KEY = "SELECTED_TASK_NO";
    TranslucentActionBar actionBar;

    TaskStatusTabView tstv_to_appeal;
    TaskStatusTabView tstv_ing_appeal;
    TaskStatusTabView tstv_finish_appeal;

    NoScrollViewPager viewPager;

    TabSearchPagerAdapter tabPagerAdapter; //viewpager的adapter(适配器)
    /**
     * The index order 0, 1, 2 must match the tab ids in onClick and the cases in setCurrentTab.
     */
    List<BaseSearchFragment> fragments; //存储要显示的fragment
    private int currentTab = 0; //当前选择的tab

    private String taskNo;

    @Override
    public int layoutResID() {
        return R.layout.activity_appeal_manager;
    }

    @Override
    public String setTitle() {
        return "申诉管理";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void createView(Bundle savedInstanceState) {
        taskNo = getIntent().getStringExtra(SELECTED_TASK_NO_KEY);
        tstv_to_appeal.setOnClickListener(this);
        tstv_ing_appeal.setOnClickListener(this);
        tstv_finish_appeal.setOnClickListener(this);
        initFragment();
        tabPagerAdapter = new TabSearchPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setScroll(true);
        // With three pages, a limit of 3 keeps every page within range of the current one, so no
        // page is destroyed by paging and all stay ready for toSearch.
        viewPager.setOffscreenPageLimit(3);
        setCurrentTab(0);
        // Registration comes last, after fragments exists, because onMessageEvent iterates that
        // list.
        EventBus.getDefault().register(this);

    }

    private void initFragment() {
        fragments = new ArrayList<>();
        AppealManagerTodoFragment managerTodoFragment = new AppealManagerTodoFragment();// 待申诉
        // Only this fragment receives the incoming task number; the other two are not given a key
        // here.
        managerTodoFragment.setSearch(taskNo);
        fragments.add(managerTodoFragment);
        AppealManagerIngFragment managerIngFragment = new AppealManagerIngFragment(); // 申诉中
        fragments.add(managerIngFragment);
        AppealManagerRecordFragment managerRecordFragment = new AppealManagerRecordFragment(); //申诉记录
        fragments.add(managerRecordFragment);
    }

    /**
     * 设置当前要显示的tab
     */
    private void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // Passing false switches pages without a smooth scroll. The switch then highlights exactly
        // one tab; an index outside 0 to 2 moves the pager but leaves the highlights unchanged.
        viewPager.setCurrentItem(currentTab, false);
        switch (currentTab) {
            case 0:
                tstv_to_appeal.setStatusSelected(true);
                tstv_ing_appeal.setStatusSelected(false);
                tstv_finish_appeal.setStatusSelected(false);
                break;
            case 1:
                tstv_to_appeal.setStatusSelected(false);
                tstv_ing_appeal.setStatusSelected(true);
                tstv_finish_appeal.setStatusSelected(false);
                break;
            case 2:
                tstv_to_appeal.setStatusSelected(false);
                tstv_ing_appeal.setStatusSelected(false);
                tstv_finish_appeal.setStatusSelected(true);
                break;
        }
    }

    /**
     * 接收申诉事件以后 刷新申诉管理界面
     *
     * @param event 申诉事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        // ThreadMode.MAIN delivers on the main thread, so the fragments can touch their views.
        // Setting "" replaces the initial task filter: if the screen was opened for task T1, the
        // to-appeal list is filtered by T1 until an appeal event, after which it shows all
        // entries.
        if (EventTypeEnum.MASTER_APPEAL_ORDER.equals(event.eventType)) {
            setSearch("");
            toSearch();
        }
    }

    /**
     * @param key 设置搜索内容
     */
    private void setSearch(String key) {
        // Only stores the key in each fragment; nothing is fetched until toSearch runs.
        for (BaseSearchFragment fragment : fragments) {
            fragment.setSearch(key);
        }
    }

    /**
     * 批量搜索
     */
    private void toSearch() {
        for (BaseSearchFragment fragment : fragments) {
            fragment.search();
        }
    }


    @Override
    public void onClick(View v) {
        // Each tab id maps to the index of its fragment in fragments; other ids are ignored.
        switch (v.getId()) {
            case R.id.tstv_to_appeal:
                // 待申诉
                setCurrentTab(0);
                break;
            case R.id.tstv_ing_appeal:
                // 申诉中
                setCurrentTab(1);
                break;
            case R.id.tstv_finish_appeal:
                // 申诉记录
                setCurrentTab(2);
                break;
        }
    }
}
