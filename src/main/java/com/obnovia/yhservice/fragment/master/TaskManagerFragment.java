/*
 * Hosts the master task screen: a two-page pager with a repair list page and a part page, switched
 * by two text tabs that mark the selected tab with a white background. onCreateView binds the
 * views, reads the logged-in user and wires the tab clicks. It then builds the pager and fetches
 * the service user list into RunningContext, where the part page's user picker reads it. The user
 * info must be read before the fetch, because the request is built from its userNo and stationId.
 */
package com.obnovia.yhservice.fragment.master;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.TabPagerAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetServiceUserDetailListReq;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetailList;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.v_statusbar)
    protected View v_statusbar;
    @BindView(R.id.tv_tab_task)
    TextView tv_tab_task;
    @BindView(R.id.tv_tab_part)
    TextView tv_tab_part;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;

    TabPagerAdapter tabPagerAdapter;
    List<BaseFragment> fragments;

    LoginUserInfo mLoginUserInfo;
    ApiModel mApiModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_manager, container, false);
        ButterKnife.bind(this,view);
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        setStatusBarHeight(v_statusbar,getStatusBarHeight());
        tv_tab_task.setOnClickListener(this);
        tv_tab_part.setOnClickListener(this);
        mApiModel = new ApiModel();
        initView();
        loadServiceUserList();
        return view;
    }

    /**
     * Page order here fixes the tab numbering: tab 1 is the repair fragment at page 0, and tab 2
     * is the part fragment at page 1. An offscreen limit of 2 covers both pages, so neither is
     * destroyed while the other is shown.
     */
    private void initView() {
        fragments = new ArrayList<>(2);
        fragments.add(new TaskManagerRepairFragment());
        fragments.add(new TaskManagerPartFragment());
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(),fragments);
        view_pager.setAdapter(tabPagerAdapter);
        view_pager.setScroll(true);
        view_pager.setOffscreenPageLimit(2);
        setTab(1);

    }

    /**
     * checkTab is 1-based. For example, setTab(2) shows page 1 without animation, gives the part
     * tab the white background and clears the task tab's background.
     */
    private void setTab(int checkTab){
        view_pager.setCurrentItem(checkTab -1,false);
        if(checkTab == 1){
            tv_tab_task.setBackgroundColor(getResources().getColor(R.color.white));
            tv_tab_part.setBackground(null);
        }else{
            tv_tab_task.setBackground(null);
            tv_tab_part.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Requests a single page of up to 200 users filtered by user flag "1". Only that first page is
     * fetched, so users beyond 200 never reach RunningContext.
     */
    private void loadServiceUserList() {
        GetServiceUserDetailListReq req = new GetServiceUserDetailListReq();
        req.loginUserNo = mLoginUserInfo.userNo;
        req.stationId = mLoginUserInfo.stationId;
        req.pageNum = 1;
        req.pageSize = 200;
        List<String> userFlagList = new ArrayList<>(1);
        userFlagList.add("1");
        req.userFlagList = userFlagList;

        mApiModel.getServiceUserList(req, new ResultHandler<ServiceUserDetailList>() {

            @Override
            protected void onSuccess(ServiceUserDetailList resultBody) {
                // A null body leaves whatever list RunningContext already holds.
                if (resultBody == null) {
                    return;
                }
                RunningContext.setServiceUserDetailList(resultBody.list);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_tab_task:
                setTab(1);
                break;
            case R.id.tv_tab_part:
                setTab(2);
                break;
        }
    }
}
