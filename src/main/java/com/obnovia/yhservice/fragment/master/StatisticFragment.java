/*
 * Shows yearly station totals for tasks and parts. The user can pick one of the last five years,
 * pull to refresh, or open the task or part detail screen for the chosen year. initData takes the
 * year from RunningContext.masterSelectYear, defaulting to the current year, writes it into
 * tv_year and calls loadDataFromServer. That method reads the year back from the first four
 * characters of tv_year and sends two separate requests, one for task totals and one for part
 * totals, each filling its own TextViews. The chosen year is stored in RunningContext, so a new
 * instance of this fragment starts from the last pick.
 */
package com.obnovia.yhservice.fragment.master;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.master.MasterUserPartActivity;
import com.obnovia.yhservice.activity.master.MasterUserTaskActivity;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetStationPartTotalReq;
import com.obnovia.yhservice.api.domain.request.GetStationTaskTotalReq;
import com.obnovia.yhservice.api.domain.response.GetStationPartTotalRes;
import com.obnovia.yhservice.api.domain.response.GetStationTaskTotalRes;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class StatisticFragment extends BaseFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
    WaitDialog mWaitDialog;
    ApiModel mApiModel;
    LoginUserInfo mLoginUserInfo;
    /**
     * Four-digit year, passed to the detail activities; initData and the picker keep it equal to
     * RunningContext.masterSelectYear.
     */
    String currentYear;

    //状态栏
    protected View v_statusbar;
    protected LinearLayout ll_year_select; //选择年份
    protected TextView tv_year;
    protected SwipeRefreshLayout swipe_layout;
    protected LinearLayout ll_task_title;

    protected TextView tv_task_finish;

    protected TextView tv_task_processing;
    protected TextView tv_task_cancel;

    protected TextView tv_task_total_km;
    protected TextView tv_task_total_wh;

    protected LinearLayout ll_part_title;
    protected TextView tv_part_finish;

    protected TextView tv_part_processing;

    protected TextView tv_part_cancel;

    protected TextView tv_part_total_km;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_statistic,container,false);
        ButterKnife.bind(this,myView);
        setStatusBarHeight(v_statusbar,getStatusBarHeight());
        swipe_layout.setOnRefreshListener(this);
        ll_year_select.setOnClickListener(this);
        ll_task_title.setOnClickListener(this);
        ll_part_title.setOnClickListener(this);
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(mContext);
        initData();
        return myView;
    }

    private void initData(){
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        // Without a login user, the year label is not set and no request is made;
        // loadDataFromServer checks the same field.
        if(null == mLoginUserInfo)
            return;
        // Only the first visit uses the current year; later visits reuse the stored pick.
        if(TextUtils.isEmpty(RunningContext.masterSelectYear))
            RunningContext.masterSelectYear = DateUtil.getCurrentYear();
        currentYear = RunningContext.masterSelectYear;
        // The 年 suffix matches the picker entries, so the label can serve as the picker's default
        // value, and its first four characters give the request year.
        tv_year.setText(currentYear + "年");
        loadDataFromServer();
    }

    @Override
    public void onClick(View v) {
        // The year layout opens the picker; each section title opens its detail activity with
        // currentYear as the year extra.
        switch (v.getId()){
            case R.id.ll_year_select:
                showYearDialog();
                break;
            case R.id.ll_task_title:
                Intent goTaskIntent = new Intent();
                goTaskIntent.setClass(getActivity(), MasterUserTaskActivity.class);
                goTaskIntent.putExtra(MasterUserTaskActivity.EXTRA_YEAR_KEY,currentYear);
                startActivity(goTaskIntent);
                break;
            case R.id.ll_part_title:
                Intent partIntent = new Intent();
                partIntent.setClass(getActivity(), MasterUserPartActivity.class);
                partIntent.putExtra(MasterUserPartActivity.EXTRA_YEAR_KEY,currentYear);
                startActivity(partIntent);
                break;
        }
    }

    private void showYearDialog(){
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setTitle("年份");
        picker.setData(getRecently5Years());
        // The full label, suffix included, is passed so it can match one of the entries built by
        // getRecently5Years.
        picker.setDefaultValue(tv_year.getText().toString());
        picker.setOnOptionPickedListener((int position, Object item) -> {
            // An item of the form yyyy年 is cut to its first four characters for the year fields,
            // while the label keeps the whole item for the next load to parse.
            RunningContext.masterSelectYear = currentYear = item.toString().substring(0,4);
            tv_year.setText(item.toString());
            loadDataFromServer();
        });
        picker.show();
    }

    @Override
    public void onRefresh() {
        loadDataFromServer();
    }

    /**
     * 设置任务显示
     */
    private void setTaskData(GetStationTaskTotalRes statisticRes){
        // A null response leaves the previously shown numbers in place.
        if(null == statisticRes)
            return;
        // Appending an empty string turns each value into a String, so setText shows it as text;
        // an int passed directly would be treated as a resource id.
        tv_task_finish.setText(statisticRes.finishNum + "");
        tv_task_processing.setText(statisticRes.processingNum + "");
        tv_task_cancel.setText(statisticRes.cancelNum + "");
        tv_task_total_km.setText(statisticRes.totalKm + "");
        tv_task_total_wh.setText(statisticRes.totalWh + "");
    }

    /**
     * 设置零件维保
     */
    private void setPartData(GetStationPartTotalRes statisticRes){
        // Follows setTaskData, except that the parts section has no wh value.
        if(null == statisticRes)
            return;
        tv_part_finish.setText(statisticRes.finishNum + "");
        tv_part_processing.setText(statisticRes.processingNum + "");
        tv_part_cancel.setText(statisticRes.cancelNum + "");
        tv_part_total_km.setText(statisticRes.totalKm + "");
    }

    //加载数据
    private void loadDataFromServer(){
        // As in initData, nothing is loaded without a logged-in user.
        if(null == mLoginUserInfo){
            swipe_layout.setRefreshing(false);
            return;
        }
        // The request year is read from the label rather than from currentYear; the label is set
        // before any load, either in initData or by the picker.
        String year = tv_year.getText().toString().substring(0,4);
        GetStationTaskTotalReq getStationTaskTotalReq = new GetStationTaskTotalReq();
        getStationTaskTotalReq.loginUserNo = mLoginUserInfo.userNo;
        getStationTaskTotalReq.stationId = mLoginUserInfo.stationId;
        getStationTaskTotalReq.year = year;
        // Only the task request drives the wait dialog and refresh spinner; the part request has
        // no onFinish, so the spinner can stop before the part totals are shown.
        mApiModel.taskTotal(getStationTaskTotalReq, new ResultHandler<GetStationTaskTotalRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
                swipe_layout.setRefreshing(false);
            }

            @Override
            protected void onSuccess(GetStationTaskTotalRes data) {
                setTaskData(data);
            }
        });

        GetStationPartTotalReq getStationPartTotalReq = new GetStationPartTotalReq();
        getStationPartTotalReq.loginUserNo = mLoginUserInfo.userNo;
        getStationPartTotalReq.stationId = mLoginUserInfo.stationId;
        getStationPartTotalReq.year = year;
        mApiModel.partTotal(getStationPartTotalReq, new ResultHandler<GetStationPartTotalRes>() {
            @Override
            protected void onSuccess(GetStationPartTotalRes data) {
                setPartData(data);
            }
        });
    }

    /**
     * 最近五年的年份选项
     */
    private List<String> getRecently5Years(){
        // Builds five labels counting down from the current year Y: Y年, then Y-1年 through Y-4年, so
        // no future year is offered.
        int currentYear = Integer.parseInt(DateUtil.getCurrentYear());
        List<String> yearList = new ArrayList<>();
        yearList.add(currentYear + "年");
        yearList.add((currentYear - 1) + "年");
        yearList.add((currentYear - 2) + "年");
        yearList.add((currentYear - 3) + "年");
        yearList.add((currentYear - 4) + "年");
        return yearList;
    }
}
