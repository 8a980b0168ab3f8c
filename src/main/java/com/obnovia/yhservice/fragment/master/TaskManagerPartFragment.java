/*
 * Shows the station's part orders in three status pages (all, in progress and finished). Each page
 * is a TaskManagerPartListFragment that learns its status from an argument bundle. Three
 * TaskStatusTabView tabs switch pages and mark the selected one, while a user picker and a date
 * picker set the userNo and selectDate filters. Any filter change, including a reset through a
 * picker's cancel button, pushes both filters into every page and reloads that page from page 1.
 * The user picker reads the list that TaskManagerFragment stores in RunningContext, so its choices
 * depend on that earlier fetch.
 */
package com.obnovia.yhservice.fragment.master;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.TabPagerAdapter;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetail;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.view.NoScrollViewPager;
import com.obnovia.yhservice.view.TaskStatusTabView;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerPartFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tstv_all)
    TaskStatusTabView tstv_all;
    @BindView(R.id.tstv_ing)
    TaskStatusTabView tstv_ing;
    @BindView(R.id.tstv_finish)
    TaskStatusTabView tstv_finish;
    @BindView(R.id.ll_user_select)
    LinearLayout ll_user_select;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.view_status_pager)
    NoScrollViewPager view_status_pager;

    /**
     * Holds the tabs in the same order as the pages in fragments, so index i in one list matches
     * index i in the other.
     */
    List<TaskStatusTabView> taskStatusTabViewList;
    //当前已选择服务工程师账户
    private String userNo;
    //当前已选择的查询日期
    private String selectDate;

    TabPagerAdapter tabPagerAdapter;
    List<BaseFragment> fragments;

    LoginUserInfo mLoginUserInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_manager_part, container, false);
        ButterKnife.bind(this,view);
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        // initFragment must run before initView, because the adapter is built from fragments, and
        // setTab needs both lists in place.
        initFragment();
        initView();
        setTab(1);
        return view;
    }

    /**
     * All three pages are the same list class and differ only in their STATUS_KEY argument. The
     * list fragment reads that argument in onCreateView to choose which order statuses it
     * requests.
     */
    private void initFragment() {
        fragments = new ArrayList<>(3);
        Bundle allBundle = new Bundle();
        TaskManagerPartListFragment allTaskFragment = new TaskManagerPartListFragment();
        allBundle.putString(TaskManagerPartListFragment.STATUS_KEY, TaskManagerPartListFragment.STATUS_ALL);
        allTaskFragment.setArguments(allBundle);

        fragments.add(allTaskFragment);

        Bundle ingBundle = new Bundle();
        TaskManagerPartListFragment ingTaskFragment = new TaskManagerPartListFragment();
        ingBundle.putString(TaskManagerPartListFragment.STATUS_KEY, TaskManagerPartListFragment.STATUS_ING);
        ingTaskFragment.setArguments(ingBundle);
        fragments.add(ingTaskFragment);

        //已完结
        Bundle finishBundle = new Bundle();
        TaskManagerPartListFragment finishTaskFragment = new TaskManagerPartListFragment();
        finishBundle.putString(TaskManagerPartListFragment.STATUS_KEY, TaskManagerPartListFragment.STATUS_FINISH);
        finishTaskFragment.setArguments(finishBundle);
        fragments.add(finishTaskFragment);
    }

    private void initView() {
        tstv_all.setOnClickListener(this);
        tstv_ing.setOnClickListener(this);
        tstv_finish.setOnClickListener(this);
        ll_user_select.setOnClickListener(this);
        ll_date.setOnClickListener(this);

        taskStatusTabViewList = new ArrayList<>(3);
        taskStatusTabViewList.add(tstv_all);
        taskStatusTabViewList.add(tstv_ing);
        taskStatusTabViewList.add(tstv_finish);

        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(),fragments);
        view_status_pager.setAdapter(tabPagerAdapter);
        view_status_pager.setScroll(true);
        // A limit of 3 with three pages keeps every status page alive once created, so
        // reloadFragmentData also reaches pages that are off screen.
        view_status_pager.setOffscreenPageLimit(3);
    }

    /**
     * checkTab is 1-based, and the loop runs over fragments.size(), which must equal the tab
     * count. For instance, setTab(3) shows page 2 and selects only tstv_finish.
     */
    private void setTab(int checkTab){
        view_status_pager.setCurrentItem(checkTab-1,false);
        for(int i=0;i<fragments.size();i++){
            if(i+1 == checkTab){
                taskStatusTabViewList.get(i).setStatusSelected(true);
            }else{
                taskStatusTabViewList.get(i).setStatusSelected(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tstv_all:
                setTab(1);
                break;
            case R.id.tstv_ing:
                setTab(2);
                break;
            case R.id.tstv_finish:
                setTab(3);
                break;
            case R.id.ll_user_select:
                selectUser();
                break;
            case R.id.ll_date:
                selectDate();
                break;
        }

    }

    /**
     * Offers the names of the users held in RunningContext. A pick maps back to that same list by
     * position, which works only because dataList is built from it in the same order.
     */
    private void selectUser() {
        OptionPicker optionPicker = new OptionPicker(getActivity()) {
            // Cancel acts as a reset: it clears the shown name and sets userNo to an empty string,
            // which loadToServer treats as no user filter.
            @Override
            protected void onCancel() {
                tv_user.setText("");
                userNo = "";
                reloadFragmentData();
            }
        };
        optionPicker.setTitle("服务人员");
        List<String> dataList = new ArrayList<>(RunningContext.getServiceUserDetailList().size());
        for(ServiceUserDetail serviceUserDetail :RunningContext.getServiceUserDetailList()){
            dataList.add(serviceUserDetail.serviceUser.userName);
        }
        optionPicker.setData(dataList);
        optionPicker.setOnOptionPickedListener((position, item) -> {
            ServiceUserDetail selectOneServiceUserDetail = RunningContext.getServiceUserDetailList().get(position);
            tv_user.setText(selectOneServiceUserDetail.serviceUser.userName);
            userNo = selectOneServiceUserDetail.serviceUser.userNo;
            reloadFragmentData();
        });
        optionPicker.show();
        // The title and cancel text are set again through the views after show. The cancel view is
        // relabeled and recolored so it reads as the "all users" choice.
        optionPicker.getTitleView().setText("服务人员");
        optionPicker.getCancelView().setText("全部人员");
        optionPicker.getCancelView().setTextColor(getResources().getColor(R.color.colorBlue));
    }

    private void selectDate(){
        DatePicker datePicker = new DatePicker(getActivity()){
            @Override
            protected void onCancel() {
                tv_date.setText("");
                selectDate = "";
                reloadFragmentData();
            }
        };
        datePicker.setTitle("查询日期");

        datePicker.setOnDatePickedListener((year, month, day) -> {
            // Pads month and day to two digits, so a pick with month 3 and day 7 yields
            // year-03-07, while 12 stays 12.
            selectDate = year+"-"+(month>=10?month:"0"+month)+"-"+(day>=10?day:"0"+day);
            tv_date.setText(selectDate);
            reloadFragmentData();
        });
        datePicker.show();
        datePicker.getTitleView().setText("查询日期");
        datePicker.getCancelView().setText("查询全部");
        datePicker.getCancelView().setTextColor(getResources().getColor(R.color.colorBlue));
    }


    /**
     * Every page gets the same user and date and reloads page 1 without loadMore, so its rows are
     * replaced rather than appended. The cast holds because initFragment adds only
     * TaskManagerPartListFragment instances.
     */
    private void reloadFragmentData(){
        for(int i=0;i<fragments.size();i++){
            TaskManagerPartListFragment taskManagerPartListFragment = (TaskManagerPartListFragment) fragments.get(i);
            taskManagerPartListFragment.setParam(userNo,selectDate);
            taskManagerPartListFragment.loadToServer(1,false);
        }
    }
}
