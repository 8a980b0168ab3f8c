/*
 * Hosts three fragment pages behind a bottom tab bar and keeps each tab's icon and label in step
 * with the visible page. onCreate prepares the running context and window, binds the views and
 * builds the pager. onResume sends the user to the login screen and closes this one whenever no
 * logged-in user is held. Each tab click maps to a page number from 1 to 3, which setCurrentTab
 * turns into a zero-based pager index, a location start call and the selected state of that tab's
 * image and text.
 */
package com.obnovia.yhservice.activity.master;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.LoginActivity;
import com.obnovia.yhservice.adapter.TabPagerAdapter;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.fragment.master.EmployFragment;
import com.obnovia.yhservice.fragment.master.StatisticFragment;
import com.obnovia.yhservice.fragment.master.TaskManagerFragment;
import com.obnovia.yhservice.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台管理员Activity
 */

public class MasterHomeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The order of this list fixes the tab numbering: statistics is 1, task manager 2 and employee
     * 3, each being its pager index plus one.
     */
    List<BaseFragment> fragments;
    TabPagerAdapter tabPagerAdapter;
    /**
     * One-based number of the tab last chosen; every call made by this class passes 1, 2 or 3.
     */
    private int currentTab;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_statistic)
    LinearLayout tabStatistic;
    @BindView(R.id.tab_statistic_img)
    ImageView tabStatisticImg;
    @BindView(R.id.tab_statistic_text)
    TextView tabStatisticText;
    @BindView(R.id.tab_task)
    LinearLayout tabTask;
    @BindView(R.id.tab_task_img)
    ImageView tabTaskImg;
    @BindView(R.id.tab_task_text)
    TextView tabTaskText;
    @BindView(R.id.tab_employee)
    LinearLayout tabEmployee;
    @BindView(R.id.tab_employee_img)
    ImageView tabEmployeeImg;
    @BindView(R.id.tab_employee_text)
    TextView tabEmployeeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and view binding, so it comes before the fragments are
        // created in initView.
        RunningContext.initApp();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older versions skip it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_master_home);
        // Binding has to follow setContentView because the bound views come from that layout;
        // initView relies on them being non-null.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tabStatistic.setOnClickListener(this);
        tabTask.setOnClickListener(this);
        tabEmployee.setOnClickListener(this);
        fragments = new ArrayList<>();
        fragments.add( new StatisticFragment());
        fragments.add( new TaskManagerFragment());
        fragments.add( new EmployFragment() );

        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setScroll(true);
        // A limit of 3 covers every page of the three, so switching tabs keeps the other pages
        // attached instead of recreating them.
        viewPager.setOffscreenPageLimit(3);
        // Starts on tab 1, which shows pager item 0 and highlights the statistics tab.
        setCurrentTab(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so returning here after the login info is
        // gone also redirects; finish() removes this screen so back does not return to it.
        if (RunningContext.getsLoginUserInfo() == null) {
            Intent mIntent = new Intent();
            mIntent.setClass(this,LoginActivity.class);
            startActivity(mIntent);
            finish();
        }
    }

    /**
     * Converts a one-based tab number to the pager index, for example tab 2 shows item 1 without
     * animation. It also calls RunningContext.startLocation on every switch. Then it marks only
     * the chosen tab's image and text as selected. A number outside 1 to 3 matches no case, so the
     * highlight states stay as they were.
     */
    private void setCurrentTab(int num){
        this.currentTab = num;
        viewPager.setCurrentItem(currentTab-1,false);
        RunningContext.startLocation(this,true);
        switch (currentTab){
            case 1:
                tabStatisticImg.setSelected(true);
                tabStatisticText.setSelected(true);
                tabTaskImg.setSelected(false);
                tabTaskText.setSelected(false);
                tabEmployeeImg.setSelected(false);
                tabEmployeeText.setSelected(false);
                break;
            case 2:
                tabStatisticImg.setSelected(false);
                tabStatisticText.setSelected(false);
                tabTaskImg.setSelected(true);
                tabTaskText.setSelected(true);
                tabEmployeeImg.setSelected(false);
                tabEmployeeText.setSelected(false);
                break;
            case 3:
                tabStatisticImg.setSelected(false);
                tabStatisticText.setSelected(false);
                tabTaskImg.setSelected(false);
                tabTaskText.setSelected(false);
                tabEmployeeImg.setSelected(true);
                tabEmployeeText.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab container maps to its one-based tab number; a click from any other view matches
        // no case and does nothing.
        switch (view.getId()){
            case R.id.tab_statistic:
                setCurrentTab(1);
                break;
            case R.id.tab_task:
                setCurrentTab(2);
                break;
            case R.id.tab_employee:
                setCurrentTab(3);
                break;
        }
    }
}
