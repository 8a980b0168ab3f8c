/*
 * Lists, page by page, the task orders of one service user at the logged-in user's station for one
 * year. The user's name is shown in a list header. The year, user number and user name arrive as
 * intent extras from the per-user totals screen. loadData limits each request to one order status,
 * that single user and the whole calendar year. Refresh reloads page 1 and replaces the list; load
 * more fetches the next page and appends, sharing currentPageNo, totalCount and taskOrderList.
 */
package com.obnovia.yhservice.activity.master;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.UserTaskDetailListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetStationTaskListReq;
import com.obnovia.yhservice.api.domain.response.TaskOrderRes;
import com.obnovia.yhservice.base.BaseActionBarActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MasterUserTaskDetailActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener {
   /**
    * These keys must match the extras the calling screen puts. Each value is read once in
    * createView, and a missing value reads as null.
    */
   public static final String EXTRA_YEAR_KEY="EXTRA_YEAR";
   public static final String EXTRA_USER_NO_KEY="EXTRA_USER_NO";
   public static final String EXTRA_USER_NAME_KEY="EXTRA_USER_NAME";
   SwipeRefreshView swipeRefreshLayout;
   ListView mLV;
   int currentPageNo=1;
   int pageSize=10;
   long totalCount=0;
   String year;
   String userNo;
   String userName;
   WaitDialog mWaitDialog;
   ApiModel mApiModel;
   LoginUserInfo mLoginUserInfo;
   List<TaskOrder> taskOrderList;
   UserTaskDetailListAdapter userTaskDetailListAdapter;
   /**
    * Not bound from the activity layout. addHeader assigns it from the inflated header view.
    */
   TextView mUserNameTV;
   @Override
   public String setTitle() {
      return "人员详情";
   }

   @Override
   public void createView(Bundle savedInstanceState) {
      mWaitDialog=new WaitDialog(this);
      mApiModel=new ApiModel();
      mLoginUserInfo= RunningContext.getsLoginUserInfo();
      year=getIntent().getStringExtra(EXTRA_YEAR_KEY);
      userNo=getIntent().getStringExtra(EXTRA_USER_NO_KEY);
      userName=getIntent().getStringExtra(EXTRA_USER_NAME_KEY);
      swipeRefreshLayout.setOnRefreshListener(this);
      swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
      userTaskDetailListAdapter=new UserTaskDetailListAdapter(this);
      // addHeader must run before setText further down, because it is what assigns mUserNameTV.
      // The header also becomes list item 0, which the scroll listener relies on.
      mLV.addHeaderView(addHeader());
      mLV.setAdapter(userTaskDetailListAdapter);
      mLV.setOnScrollListener(mOnScrollListener);
      mUserNameTV.setText(String.format("维修员：%s",userName));
      loadData(1,false);
   }

   private View addHeader(){
      // Inflated without a parent, and it stays a standalone view until addHeaderView attaches it
      // to the list.
      View header=getLayoutInflater().inflate(R.layout.view_user_task_detail_header,null);
      mUserNameTV=header.findViewById(R.id.tv_user_name);
      return header;
   }
   /**
    * Same paging contract as the totals screen: pageNo is requested, and loadMore selects append
    * versus replace and which indicator onFinish stops.
    */
   private void loadData(int pageNo,boolean loadMore){
      GetStationTaskListReq req=new GetStationTaskListReq();
      req.pageNum=pageNo;
      req.pageSize=pageSize;
      req.loginUserNo=mLoginUserInfo.userNo;
      req.stationId=mLoginUserInfo.stationId;
      List<String> orderStatusList=new ArrayList<>(1);
      orderStatusList.add("7");
      req.orderStatusList=orderStatusList;

      List<String> serviceUserNoList=new ArrayList<>();
      // A one-element list holding the user number from the intent restricts the orders to that
      // single service user.
      serviceUserNoList.add(userNo);
      req.serviceUserNoList=serviceUserNoList;

      // The year string is joined to fixed month-day suffixes, so the query range runs from the
      // first of January to the thirty-first of December of that year.
      req.queryStartTime=year+"-01-01";
      req.queryEndTime=year+"-12-31";
      mApiModel.getStationTaskList(req, new ResultHandler<TaskOrderRes>() {
         @Override
         public void onStart() {
            mWaitDialog.show();
         }

         @Override
         public void onFinish() {
            mWaitDialog.dismiss();
            // Stops the indicator that started this request: the load-more footer when appending,
            // the refresh spinner otherwise.
            if(loadMore){
               swipeRefreshLayout.setLoading(false);
            }else{
               swipeRefreshLayout.setRefreshing(false);
            }
         }

         @Override
         protected void onSuccess(TaskOrderRes data) {
            if(data==null){
               return;
            }
            // A zero count empties the list and the adapter but leaves totalCount and
            // currentPageNo as they were. The next load more then asks for page 1.
            if(data.count==0){
               taskOrderList=null;
               userTaskDetailListAdapter.setClear();
               return;
            }
            totalCount=data.count;
            // currentPageNo advances only on success, so a failed load more retries the same page.
            currentPageNo=pageNo;

            // An append extends the same list object the adapter already holds. A refresh replaces
            // it and drops earlier pages.
            if(loadMore&&taskOrderList!=null){
               taskOrderList.addAll(data.list);
            }else{
               taskOrderList=data.list;
            }
            userTaskDetailListAdapter.setData(taskOrderList);
         }
      });
   }

   @Override
   public void onRefresh() {
      loadData(1,false);
   }
   SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener=new SwipeRefreshView.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
         // With no list yet, page 1 is requested.
         if(taskOrderList!=null&&taskOrderList.size()>=totalCount){
            ToastUtils.showToast(RunningContext.sAppContext,"已全部加载");
            swipeRefreshLayout.setLoading(false);
            return;
         }
         loadData(taskOrderList==null?1:currentPageNo+1,true);
      }
   };
   private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
         // Because the header is item 0, pull-to-refresh is enabled only while the header is
         // visible at the top of the list.
         if(firstVisibleItem==0){
            swipeRefreshLayout.setEnabled(true);
         }else{
            swipeRefreshLayout.setEnabled(false);
         }
      }
   };
   @Override
   public int layoutResID() {
      return R.layout.activity_master_user_task_detail;
   }


}
