/*
 * Shows one type of repair guide as a paged list, fetched 20 rows at a time from the server
 * through ApiModel and filtered by an optional title. First view creation, pull-to-refresh and a
 * search from the host all reload page 1 and replace the rows; pull-up loads the next page and
 * appends until the row count reaches the server's total. The shared state is repairGuideList,
 * totalCount and currentPageNo, which only the success callback updates. Tapping a row's button
 * opens a web, video or photo viewer chosen by the guide's link type.
 */
package com.obnovia.yhservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.PhotoViewActivity;
import com.obnovia.yhservice.activity.VideoViewActivity;
import com.obnovia.yhservice.activity.WebActivity;
import com.obnovia.yhservice.adapter.GuideListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetRepairGuideListReq;
import com.obnovia.yhservice.api.domain.response.RepairGuideRes;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.fragment.master.BaseSearchFragment;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.RepairGuide;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.SwipeRefreshView;

import java.util.List;

/**
 * 指引的列表
 */
public class GuideListFragment extends BaseSearchFragment implements SwipeRefreshLayout.OnRefreshListener{
    SwipeRefreshView swipeRefreshLayout;
    //列表
    ListView guide_lv;
    GuideListAdapter guideListAdapter;
    WaitDialog mWaitDialog;
    ApiModel mApiModel;
    LoginUserInfo mLoginUserInfo;
    //当前加载页码
    int currentPageNo = 1;
    //页面显示数
    int pageSize = 20;
    //记录总数
    long totalCount = 0;
    /**
     * Rows accumulated across loaded pages; null until the first non-empty result and again after
     * the server reports zero rows.
     */
    List<RepairGuide> repairGuideList;
    //传递过来的类型
    String busType = "1";
    /**
     * Argument key and the three type codes the host passes; the chosen code is sent unchanged as
     * the request's busType.
     */
    public static final String BUS_TYPE_KEY = "BUS_TYPE_KEY";
    public static final String BUS_TYPE_REPAIR = "1";
    public static final String BUS_TYPE_WEAR = "2";
    public static final String BUS_TYPE_CONTACTS = "3";
    /**
     * Title filter set by the host through setSearch; null until then, and sent as the request's
     * title on every load, refresh and load-more included.
     */
    private String searchValue;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_guide_list,container,false);
        ButterKnife.bind(this,view);
        //获得父页面传递的类型
        busType = getArguments().getString(BUS_TYPE_KEY);
        //设置自带的刷新控件，从新加载
        swipeRefreshLayout.setOnRefreshListener(this);
        //设置自带的上拉刷新
        swipeRefreshLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        //列表适配器
        guideListAdapter = new GuideListAdapter(getActivity());
        // Row button taps go to mOnButtonClicker, which picks a viewer by the guide's bodyUrlType.
        guideListAdapter.setOnButtonClicker(mOnButtonClicker);
        guide_lv.setAdapter(guideListAdapter);
        //网络请求类
        mApiModel = new ApiModel();
        //等待框
        mWaitDialog = new WaitDialog(mContext);
        //得到登陆用户信息
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        // First load: page 1, replacing any rows.
        loadToServer(1,false);
        return view;
    }

    /**
     * 上啦加载时会调用
     */
    SwipeRefreshView.OnLoadMoreListener mOnLoadMoreListener = new SwipeRefreshView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // With pageSize 20 and totalCount 45, three loads give 20, 40 and 45 rows; at 45 this
            // check sends no request and only stops the loading indicator.
            if (repairGuideList != null && repairGuideList.size() >= totalCount) {
                ToastUtils.showToast(RunningContext.sAppContext, "已全部加载");
                swipeRefreshLayout.setLoading(false);
                return;
            }
            //加载下一页
            loadToServer(repairGuideList==null?1:currentPageNo+1,true);
        }
    };
    /**
     * bodyUrlType "1" opens a web page titled 详情, "2" a video viewer and "3" a photo viewer, each
     * given bodyUrl; any other value opens nothing.
     */
    private GuideListAdapter.OnButtonClicker mOnButtonClicker = guide ->{
        Intent intent = new Intent();
        if ("1".equals(guide.bodyUrlType)){
            intent.setClass(getActivity(), WebActivity.class);
            intent.putExtra(WebActivity.WEB_TITLE_KEY,"详情");
            intent.putExtra(WebActivity.WEB_URL_KEY,guide.bodyUrl);
            startActivity(intent);
        }else if ("2".equals(guide.bodyUrlType)){
            intent.setClass(getActivity(), VideoViewActivity.class);
            intent.putExtra(VideoViewActivity.URL_TITLE,guide.title);
            intent.putExtra(VideoViewActivity.URL_KEY,guide.bodyUrl);
            startActivity(intent);
        }else if ("3".equals(guide.bodyUrlType)){
            intent.setClass(getActivity(), PhotoViewActivity.class);
            intent.putExtra(PhotoViewActivity.URL_TITLE,guide.title);
            intent.putExtra(PhotoViewActivity.URL_KEY,guide.bodyUrl);
            startActivity(intent);
        }


    };


    /**
     * 去服务器加载list数据
     * @param page 页码
     * @param loadMore 是否为上啦加载
     */
    public void loadToServer(int page, boolean loadMore){
        GetRepairGuideListReq req = new GetRepairGuideListReq();
        req.pageNum = page;
        req.pageSize = pageSize;
        req.loginUserNo = mLoginUserInfo.userNo;
        req.busType = busType;
        req.title = searchValue;
        // page and loadMore are captured by the callback: onFinish stops whichever indicator this
        // load used, and currentPageNo changes only inside onSuccess.
        mApiModel.guidePageList(req, new ResultHandler<RepairGuideRes>() {

            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
                if (loadMore){
                    swipeRefreshLayout.setLoading(false);
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            protected void onSuccess(RepairGuideRes data) {
                // A null body leaves rows, count and page as they were.
                if (data == null){
                    return;
                }
                // Zero matches empty both the rows and the adapter, while totalCount and
                // currentPageNo keep their earlier values.
                if (data.count == 0){
                    repairGuideList = null;
                    guideListAdapter.setClear();
                    return;
                }
                totalCount = data.count;
                currentPageNo = page;
                // Load-more appends, e.g. 20 new rows on 20 shown gives 40; refresh, search or a
                // load-more with no rows yet replaces the list.
                if (loadMore && repairGuideList != null){
                    repairGuideList.addAll(data.list);
                }else{
                    repairGuideList = data.list;
                }
                guideListAdapter.setData(repairGuideList);
            }
        });
    }

    @Override
    public void setSearch(String search) {
        this.searchValue = search;
    }

    @Override
    public void search() {
        // Restarts at page 1 so the new filter replaces earlier pages instead of appending to
        // them.
        loadToServer(1,false);
    }

    /**
     * 刷新时调用
     */
    @Override
    public void onRefresh() {
        // Pull-down reload of page 1 with the current filter.
        loadToServer(1,false);
    }

}
