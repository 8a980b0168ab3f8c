/*
 * Shows a paged list of per-service-user task totals for the logged-in user's station and the year
 * passed in the intent. Tapping a row opens the per-user detail screen. loadData is the only fetch
 * path: the first load and pull-to-refresh request page 1 and replace the list, while load more
 * requests the next page and appends. currentPageNo, totalCount and taskOrderTotalList are the
 * shared paging state, changed only by a successful response. The scroll listener allows
 * pull-to-refresh only while the first list item is visible.
 */
package com.obnovia.yhservice.activity.master;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.adapter.UserTaskListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetStationTaskTotalUserDetailListReq;
import com.obnovia.yhservice.api.domain.response.GetStationTaskTotalUserDetailListRes;
import com.obnovia.yhservice.api.domain.response.ServiceUserTaskOrderTotal;
import com.obnovia.yhservice.base.BaseActionBarActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.List;

/**
 * 班长维修员个人工单情况详情
 */
public class MasterUserTaskActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener {
   /**
    * Key under which the caller passes the year. The year is sent with every request and is
    * forwarded to the detail screen on a row tap.
    */
   public static final String EXTRA_YEAR_KEY="EXTRA_YEAR";
   SwipeRefreshView swipeRefreshLayout;
   ListView mLV;
   /**
    * currentPageNo is the last page that loaded successfully. pageSize is fixed at 10. totalCount
    * holds the server's total, which load more compares with the number of rows already held.
    */
   int currentPageNo=1;
   int pageSize=10;
   long totalCount=0;
   String year;
   WaitDialog mWaitDialog;
   ApiModel mApiModel;
   LoginUserInfo mLoginUserInfo;
   /**
    * Rows accumulated across pages. The list is null until the first non-empty response, and it is
    * reset to null whenever the server reports a count of zero.
    */
   List<ServiceUserTaskOrderTotal> taskOrderTotalList;
   UserTaskListAdapter userTaskListAdapter;
   @Override
   public String setTitle() {
      return "维修单详情";
   }

   @Override
   public void createView(Bundle savedInstanceState) {
      mWaitDialog=new WaitDialog(this);
      mApiModel=new ApiModel();
      mLoginUserInfo= RunningContext.getsLoginUserInfo();
      year=getIntent().getStringExtra(EXTRA_YEAR_KEY);
      swipeRefreshLayout.setOnRefreshListener(this);
      swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
      userTaskListAdapter=new UserTaskListAdapter(this);
      userTaskListAdapter.setOnItemClicker(mOnItemClicker);
      mLV.setAdapter(userTaskListAdapter);
      mLV.setOnScrollListener(mOnScrollListener);
      loadData(1,false);
   }

   /**
    * pageNo is the page to request. loadMore decides both whether the new rows are appended or
    * replace the list and which indicator is stopped afterwards. For example, with totalCount 25
    * and 20 rows after page 2, load more asks for page 3. On success currentPageNo becomes 3, the
    * 5 new rows are appended and the list holds 25.
    */
   private void loadData(int pageNo,boolean loadMore){
      GetStationTaskTotalUserDetailListReq req=new GetStationTaskTotalUserDetailListReq();
      req.pageNum=pageNo;
      req.pageSize=pageSize;
      req.loginUserNo=mLoginUserInfo.userNo;
      req.stationId=mLoginUserInfo.stationId;
      req.year=year;

      mApiModel.getStationTaskTotalUserDetailList(req, new ResultHandler<GetStationTaskTotalUserDetailListRes>() {
         @Override
         public void onStart() {
            mWaitDialog.show();
         }

         @Override
         public void onFinish() {
            mWaitDialog.dismiss();
            // Stops the indicator the request started from: the load-more footer for an append,
            // the refresh spinner otherwise.
            if(loadMore){
               swipeRefreshLayout.setLoading(false);
            }else{
               swipeRefreshLayout.setRefreshing(false);
            }
         }

         @Override
         protected void onSuccess(GetStationTaskTotalUserDetailListRes data) {
            if(data==null){
               return;
            }
            // A zero count empties the list and the adapter but keeps totalCount and
            // currentPageNo. Because the list becomes null, the next load more asks for page 1.
            if(data.count==0){
               taskOrderTotalList=null;
               userTaskListAdapter.setClear();
               return;
            }
            totalCount=data.count;
            // The page number advances only here, after success, so a failed load more asks for
            // the same page again next time.
            currentPageNo=pageNo;

            // A refresh (loadMore false) replaces the list and drops earlier pages. An append adds
            // to the same list object the adapter was last given, then hands it over again.
            if(loadMore&&taskOrderTotalList!=null){
               taskOrderTotalList.addAll(data.list);
            }else{
               taskOrderTotalList=data.list;
            }
            userTaskListAdapter.setData(taskOrderTotalList);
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
         if(taskOrderTotalList!=null&&taskOrderTotalList.size()>=totalCount){
            ToastUtils.showToast(RunningContext.sAppContext,"已全部加载");
            swipeRefreshLayout.setLoading(false);
            return;
         }
         loadData(taskOrderTotalList==null?1:currentPageNo+1,true);
      }
   };
   private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
          // Pull-to-refresh is allowed only while item 0 is visible, so a downward swipe in the
          // middle of the list scrolls rather than refreshes.
          if(firstVisibleItem==0){
             swipeRefreshLayout.setEnabled(true);
          }else{
             swipeRefreshLayout.setEnabled(false);
          }
      }
   };

   private UserTaskListAdapter.OnItemClicker mOnItemClicker=new UserTaskListAdapter.OnItemClicker() {

      @Override
      public void itemClicker(ServiceUserTaskOrderTotal userTaskOrderTotal) {
         Intent intent=new Intent();
         intent.setClass(MasterUserTaskActivity.this,MasterUserTaskDetailActivity.class);
         intent.putExtra(MasterUserTaskDetailActivity.EXTRA_YEAR_KEY,year);
         intent.putExtra(MasterUserTaskDetailActivity.EXTRA_USER_NO_KEY,userTaskOrderTotal.serviceUserNo);
         intent.putExtra(MasterUserTaskDetailActivity.EXTRA_USER_NAME_KEY,userTaskOrderTotal.serviceUserName);
         startActivity(intent);
      }
   };

   @Override
   public int layoutResID() {
      return R.layout.activity_master_user_task;
   }


}
