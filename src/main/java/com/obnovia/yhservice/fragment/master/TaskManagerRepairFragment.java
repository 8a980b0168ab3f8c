/*
 * Hosts four lists of repair task orders in a swipeable pager, one per status filter (all, to do,
 * in progress, finished), with a row of tab headers that highlights the page shown. onCreateView
 * builds the list fragments, then wires the clicks and the pager adapter, then selects the first
 * tab. Tab clicks call setTab, while the user and date rows open pickers. The picked service user
 * and date are kept in userNo and selectDate and pushed to every list page by reloadFragmentData,
 * which also runs when a MASTER_REPAIR_ORDER event arrives over EventBus.
 */
package com.obnovia.yhservice.fragment.master;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.TabPagerAdapter;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetail;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.view.NoScrollViewPager;
import com.obnovia.yhservice.view.TaskStatusTabView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskManagerRepairFragment extends BaseFragment implements View.OnClickListener {

    TaskStatusTabView tstv_all;

    TaskStatusTabView tstv_todo;

    TaskStatusTabView tstv_ing;

    TaskStatusTabView tstv_finish;

    LinearLayout ll_user_select;

    TextView tv_user;

    LinearLayout ll_date;

    TextView tv_date;

    NoScrollViewPager view_status_pager;

    /**
     * Filled in initView in the same order as fragments, so setTab can use one index for both a
     * header and its page.
     */
    List<TaskStatusTabView> taskStatusTabViewList;
    /**
     * The four list pages in pager order: all, to do, in progress, finished. reloadFragmentData
     * casts each entry to TaskManagerRepairListFragment, so only that type may be added.
     */
    List<BaseFragment> fragments;

    TabPagerAdapter tabPagerAdapter;

    /**
     * Current filters. They are null until a picker is used and empty after a picker's cancel
     * button, and they are passed to every page as they stand.
     */
    private String userNo;
    private String selectDate;

    LoginUserInfo mLoginUserInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task_manager_repair, container, false);
        // Fills the view fields from rootView; every later step touches them, so this must run
        // first.
        ButterKnife.bind(this, rootView);
        // Registered with the view and undone in onDestroyView, so events only reach this fragment
        // while its view exists.
        EventBus.getDefault().register(this);
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        // initFragment must run before initView, because the pager adapter is built from the
        // fragments list; setTab then needs both lists and the adapter.
        initFragment();
        initView();
        setTab(1);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        tstv_all.setOnClickListener(this);
        tstv_todo.setOnClickListener(this);
        tstv_ing.setOnClickListener(this);
        tstv_finish.setOnClickListener(this);
        ll_user_select.setOnClickListener(this);
        ll_date.setOnClickListener(this);

        taskStatusTabViewList = new ArrayList<>(4);
        taskStatusTabViewList.add(tstv_all);
        taskStatusTabViewList.add(tstv_todo);
        taskStatusTabViewList.add(tstv_ing);
        taskStatusTabViewList.add(tstv_finish);

        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        view_status_pager.setAdapter(tabPagerAdapter);
        view_status_pager.setScroll(true);
        // A limit of 4 with only four pages keeps every created page alive, so reloadFragmentData
        // can reach each page and not just the visible one and its neighbours.
        view_status_pager.setOffscreenPageLimit(4);
    }

    private void initFragment() {
        fragments = new ArrayList<>(4);

        Bundle allBundle = new Bundle();
        TaskManagerRepairListFragment allTaskFragment = new TaskManagerRepairListFragment();
        allBundle.putString(TaskManagerRepairListFragment.STATUS_KEY, TaskManagerRepairListFragment.STATUS_ALL);
        allTaskFragment.setArguments(allBundle);
        fragments.add(allTaskFragment);

        Bundle todoBundle = new Bundle();
        TaskManagerRepairListFragment todoTaskFragment = new TaskManagerRepairListFragment();
        todoBundle.putString(TaskManagerRepairListFragment.STATUS_KEY, TaskManagerRepairListFragment.STATUS_TODO);
        todoTaskFragment.setArguments(todoBundle);
        fragments.add(todoTaskFragment);

        Bundle ingBundle = new Bundle();
        TaskManagerRepairListFragment ingTaskFragment = new TaskManagerRepairListFragment();
        ingBundle.putString(TaskManagerRepairListFragment.STATUS_KEY, TaskManagerRepairListFragment.STATUS_ING);
        ingTaskFragment.setArguments(ingBundle);
        fragments.add(ingTaskFragment);

        Bundle finishBundle = new Bundle();
        TaskManagerRepairListFragment finishTaskFragment = new TaskManagerRepairListFragment();
        finishBundle.putString(TaskManagerRepairListFragment.STATUS_KEY, TaskManagerRepairListFragment.STATUS_FINISH);
        finishTaskFragment.setArguments(finishBundle);
        fragments.add(finishTaskFragment);
    }

    /**
     * Takes a 1-based tab number. For example, tab 3 shows pager page 2 without smooth scrolling,
     * marks header 2 as selected and clears headers 0, 1 and 3.
     */
    private void setTab(int tab) {
        view_status_pager.setCurrentItem(tab-1, false);
        for (int i = 0; i < fragments.size(); i++) {
            if ((i+1) == tab) {
                taskStatusTabViewList.get(i).setStatusSelected(true);
            } else {
                taskStatusTabViewList.get(i).setStatusSelected(false);
            }
        }
    }

    private void selectUser() {
        // The cancel button is relabelled below and serves as the all-users choice: it clears the
        // user filter and reloads every page.
        final OptionPicker optionPicker = new OptionPicker(getActivity()) {
            @Override
            protected void onCancel() {
                /* 全部人员 */
                tv_user.setText("");
                userNo = "";
                reloadFragmentData();
            }
        };
        // Names are added in the order of RunningContext's service user list, so a picked position
        // indexes straight back into that list to get the user number. That list must not change
        // while the picker is open.
        List<String> serviceUserDataList = new ArrayList<>(RunningContext.getServiceUserDetailList().size());
        for (ServiceUserDetail serviceUserDetail : RunningContext.getServiceUserDetailList()) {
            serviceUserDataList.add(serviceUserDetail.serviceUser.userName);
        }
        optionPicker.setData(serviceUserDataList);
        optionPicker.setOnOptionPickedListener((position, item) -> {
            ServiceUserDetail serviceUserDetail = RunningContext.getServiceUserDetailList().get(position);
            tv_user.setText(serviceUserDetail.serviceUser.userName);
            userNo = serviceUserDetail.serviceUser.userNo;
            reloadFragmentData();
        });
        optionPicker.show();
        /* 定义显示的文本 */
        optionPicker.getTitleView().setText("服务人员");
        optionPicker.getCancelView().setText("全部人员");
        optionPicker.getCancelView().setTextColor(getResources().getColor(R.color.colorBlue));
    }

    private void selectDate() {
        final DatePicker picker = new DatePicker(getActivity()) {
            @Override
            protected void onCancel() {
                /* 全部日期 */
                tv_date.setText("");
                // An empty date means no date filter; the cancel button, relabelled below, acts as
                // the query-all choice.
                selectDate = "";
                reloadFragmentData();
            }
        };

        picker.setTitle("查询日期");
        picker.setOnDatePickedListener((year, month, day) -> {
            // Zero-pads month and day to two digits. For example, month 3 and day 12 give the year
            // followed by -03-12. The same string is shown in tv_date and sent as the query date.
            selectDate = year + "-" + (month >= 10 ? month:"0"+month) + "-" + (day >= 10 ? day:"0"+day);
            tv_date.setText(selectDate);
            reloadFragmentData();
        });
        picker.show();
        /* 定义显示的文本 */
        picker.getTitleView().setText("查询日期");
        picker.getCancelView().setText("查询全部");
        picker.getCancelView().setTextColor(getResources().getColor(R.color.colorBlue));
    }

    /**
     * Pushes the current user and date into each page and reloads page 1 as a replace, not an
     * append, so every paged list starts over under the new filter.
     */
    private void reloadFragmentData() {
        for (int i = 0; i < fragments.size(); i++) {
            TaskManagerRepairListFragment fragment = (TaskManagerRepairListFragment)fragments.get(i);
            fragment.setParam(userNo, selectDate);
            fragment.loadToServer(1, false);
        }
    }

    /**
     * Delivered on the main thread, so the reload can touch views and show dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        if (EventTypeEnum.MASTER_REPAIR_ORDER.equals(event.eventType)) {
            /* 刷新一下全部 */
            reloadFragmentData();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. The tab ids map to 1-based tab numbers in the same order as
        // fragments, and the two filter rows open their pickers.
        switch (view.getId()) {
            case R.id.tstv_all:
                setTab(1);
                break;
            case R.id.tstv_todo:
                setTab(2);
                break;
            case R.id.tstv_ing:
                setTab(3);
                break;
            case R.id.tstv_finish:
                setTab(4);
                break;
            case R.id.ll_user_select:
                selectUser();
                break;
            case R.id.ll_date:
                selectDate();
                break;
        }
    }
}
