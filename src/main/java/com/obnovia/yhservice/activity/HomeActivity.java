/*
 * Hosts the repair worker's five main tabs in a pager that only the bottom tab bar can switch.
 * onCreate builds the tabs only when a user is logged in; otherwise checkLogin opens the login
 * page and finishes this one. onResume repeats that check, so a logout made elsewhere sends the
 * user back to login. setCurrentTab keeps the pager page, tab highlighting, action bar title and
 * right button in step, and onRightClick uses the stored currentTab to choose which add page to
 * open.
 */
package com.obnovia.yhservice.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.TabPagerAdapter;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.fragment.GuideFragment;
import com.obnovia.yhservice.fragment.PartOrderFragment;
import com.obnovia.yhservice.fragment.RecordFragment;
import com.obnovia.yhservice.fragment.TaskOrderFragment;
import com.obnovia.yhservice.fragment.UserInfoFragment;
import com.obnovia.yhservice.view.NoScrollViewPager;
import com.obnovia.yhservice.view.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修人员首页：任务、配件、记录、指南、我的 五个 tab
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, TranslucentActionBar.ActionBarClickListener {

    /**
     * Tab pages in pager order; tab number n shows fragments.get(n - 1).
     */
    List<BaseFragment> fragments;
    TabPagerAdapter tabPagerAdapter;
    /**
     * One-based tab number, 1 to 5.
     */
    private int currentTab;

    TranslucentActionBar actionBar;
    NoScrollViewPager viewPager;
    LinearLayout tabTask;
    ImageView tabTaskImg;
    TextView tabTaskText;
    LinearLayout tabPart;
    ImageView tabPartImg;
    TextView tabPartText;
    LinearLayout tabRecord;
    ImageView tabRecordImg;
    TextView tabRecordText;
    LinearLayout tabGuide;
    ImageView tabGuideImg;
    TextView tabGuideText;
    LinearLayout tabUser;
    ImageView tabUserImg;
    TextView tabUserText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before checkLogin reads the login user from RunningContext.
        RunningContext.initApp();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        actionBar.setStatusBarHeight(getStatusBarHeight());
        // 各页面都要读登录用户，未登录时不建页面
        if (checkLogin()) initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tabTask.setOnClickListener(this);
        tabPart.setOnClickListener(this);
        tabRecord.setOnClickListener(this);
        tabGuide.setOnClickListener(this);
        tabUser.setOnClickListener(this);
        // Order must match tab numbers 1 to 5 in onClick and the titles array in setCurrentTab.
        fragments = new ArrayList<>();
        fragments.add(new TaskOrderFragment());
        fragments.add(new PartOrderFragment());
        fragments.add(new RecordFragment());
        fragments.add(new GuideFragment());
        fragments.add(new UserInfoFragment());

        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabPagerAdapter);
        // Swiping is disabled so the page can only change through setCurrentTab, keeping
        // currentTab in step with the pager.
        viewPager.setScroll(false);
        // With five pages and a limit of five, every page stays alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        setCurrentTab(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If onCreate's check already called finish, this skips a second check that would start
        // LoginActivity again.
        if (!isFinishing()) checkLogin();
    }

    /**
     * 未登录（或已退出登录）时转到登录页并关闭本页
     */
    private boolean checkLogin() {
        if (RunningContext.getsLoginUserInfo() != null) return true;
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        return false;
    }

    /**
     * num 为 1 到 5；标题随 tab 变化，任务和配件 tab 右侧显示添加按钮
     */
    private void setCurrentTab(int num) {
        this.currentTab = num;
        // Converts the one-based tab number to the zero-based page index, without smooth
        // scrolling.
        viewPager.setCurrentItem(currentTab - 1, false);
        // Location is restarted on each tab switch.
        RunningContext.startLocation(this, true);
        TextView[] texts = {tabTaskText, tabPartText, tabRecordText, tabGuideText, tabUserText};
        ImageView[] imgs = {tabTaskImg, tabPartImg, tabRecordImg, tabGuideImg, tabUserImg};
        // Exactly one text and icon are selected; for example tab 3 selects index 2, the record
        // tab.
        for (int i = 0; i < texts.length; i++) {
            texts[i].setSelected(i == currentTab - 1);
            imgs[i].setSelected(i == currentTab - 1);
        }
        // Only tabs 1 and 2 get the add icon and the "添加" label; other tabs pass 0 and null.
        int rightIcon = (currentTab == 1 || currentTab == 2) ? R.mipmap.ic_add_task : 0;
        int[] titles = {R.string.tab_repair, R.string.tab_part, R.string.tab_record, R.string.tab_guide, R.string.tab_mine};
        // Left icon 0 means no back button on the home page.
        actionBar.setData(getString(titles[currentTab - 1]), 0, null, rightIcon, rightIcon != 0 ? "添加" : null, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_task:
                setCurrentTab(1);
                break;
            case R.id.tab_part:
                setCurrentTab(2);
                break;
            case R.id.tab_record:
                setCurrentTab(3);
                break;
            case R.id.tab_guide:
                setCurrentTab(4);
                break;
            case R.id.tab_user:
                setCurrentTab(5);
                break;
        }
    }

    @Override
    public void onLeftClick() {

    }

    /**
     * 任务 tab 添加任务单，配件 tab 添加配件单
     */
    @Override
    public void onRightClick() {
        // Tabs 3 to 5 show no right button, and a click there does nothing.
        if (currentTab == 1) {
            startActivity(new Intent(this, AddTaskActivity.class));
        } else if (currentTab == 2) {
            startActivity(new Intent(this, AddPartActivity.class));
        }
    }
}
