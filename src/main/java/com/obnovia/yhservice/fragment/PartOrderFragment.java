/*
 * Lists the signed-in user's part orders under a header with the user's name and order count, and
 * lets the user receive, pick, deliver or cancel an order from the row buttons. onCreateView wires
 * the list, adapter and event subscription, then initData shows the name and calls loadData, which
 * fetches the first 20 orders and hands them to setData. Receive, deliver and cancel must pass
 * checkLocation, send the current location with the order number, and reload the list on success;
 * picking opens PickPartActivity instead. A PART_ORDER event, a pull-to-refresh or a successful
 * action all reload the list the same way.
 */
package com.obnovia.yhservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.activity.PickPartActivity;
import com.obnovia.yhservice.adapter.PartListAdapter;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.PartCancelReq;
import com.obnovia.yhservice.api.domain.request.PartDeliveryReq;
import com.obnovia.yhservice.api.domain.request.PartOrderReq;
import com.obnovia.yhservice.api.domain.request.PartReceiveReq;
import com.obnovia.yhservice.api.domain.response.PartOrderRes;
import com.obnovia.yhservice.base.BaseFragment;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.PartOrder;
import com.obnovia.yhservice.util.LogUtils;
import com.obnovia.yhservice.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the adapter's ButtonClickListener, this fragment receives receiveClick, pickClick,
 * deliveryClick and cancelClick with the tapped order.
 */
public class PartOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PartListAdapter.ButtonClickListener {

    public static final String TAG = "PartOrderFragment";

    SwipeRefreshLayout swipeRefreshLayout;
    ListView mPartLV;
    TextView mUserNameTV;
    TextView mPartNumTV;


    ApiModel mApiModel;
    LoginUserInfo mLoginUserInfo;
    PartListAdapter mPartListAdapter;
    WaitDialog mWaitDialog;
    /**
     * Request code for the pick-parts screen started in pickClick.
     */
    public static final int REQUEST_CODE = 104;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so events stop arriving once the view
        // fields are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
        // Restarts location updates each time the page comes back; receive, delivery and cancel
        // read the result through RunningContext.getLocation().
        RunningContext.startLocation(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part, container, false);
        ButterKnife.bind(this, view);
        // The header inflated here also sets mUserNameTV and mPartNumTV, which initData and
        // setData write to.
        mPartLV.addHeaderView(addHeader());
        swipeRefreshLayout.setOnRefreshListener(this);
        mPartListAdapter = new PartListAdapter(mContext, this);
        mPartLV.setAdapter(mPartListAdapter);
        mPartLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while row 0, the header, is at least partly
                // visible, so a downward drag mid-list scrolls the list instead of refreshing.
                if (firstVisibleItem == 0){
                    swipeRefreshLayout.setEnabled(true);
                }else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(mContext);
        // Subscribes onMessageEvent; it is unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // Runs last because initData goes straight on to loadData, which needs the adapter,
        // ApiModel and WaitDialog created above.
        initData();
        return view;
    }
    /**
     * 添加列表header
     */
    private View addHeader() {
        View view = getLayoutInflater().inflate(R.layout.view_task_list_header, null);
        mUserNameTV = (TextView) view.findViewById(R.id.text_user_name);
        mPartNumTV = (TextView) view.findViewById(R.id.text_task_num);
        return view;
    }
    /**
     * 初始化显示数据
     */
    private void initData() {
        // With no login user nothing loads, and loadData repeats the same check, so the list stays
        // empty.
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        if (mLoginUserInfo == null) {
            return;
        }
        //显示姓名
        String userRealName = String.format(getString(R.string.task_fragment_show_user_name), mLoginUserInfo.userName);
        mUserNameTV.setText(userRealName);
        //加载数据
        loadData();
    }
    private void loadData() {
        if (mLoginUserInfo == null) {
            return;
        }
        PartOrderReq req = new PartOrderReq();
        req.userNo = mLoginUserInfo.userNo;
        // Every call asks for page 1 with 20 rows; there is no load-more here, so each reload
        // replaces the whole list.
        req.pageNum = 1;
        req.pageSize = 20;
        mApiModel.queryPartOrder(req, new ResultHandler<PartOrderRes>() {
            @Override
            protected void onSuccess(PartOrderRes data) {
                setData(data);
            }

            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
                // Stops the pull-to-refresh spinner whatever the outcome, since onRefresh also
                // comes through here.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setData(PartOrderRes res) {
        // Null or zero shows 0个 and clears the list; otherwise the header shows res.count with the
        // 个 suffix, e.g. 35 gives 35个.
        if (res == null || res.count == 0) {
            //设置任务数
            mPartNumTV.setText("0个");
            //清理显示
            mPartListAdapter.setClear();
            return;
        }
        //设置任务数
        mPartNumTV.setText(res.count + "个");
        //设置显示
        mPartListAdapter .setData(res.list);
    }
    @Override
    public void onRefresh() {
        loadData();
    }
    /*===========================列表按钮的事件===========================*/
    /**
     * 列表按钮点击事件——接单
     */
    @Override
    public void receiveClick(PartOrder order) {
        //检查定位是否支持接单
        if (!checkLocation()) {
            return;
        }

        // The dialog opens before the request, and onFinish closes it whether the call succeeds or
        // fails.
        mWaitDialog.show();

        // Latitude, longitude and address come from the location RunningContext holds, used only
        // after checkLocation has passed.
        LocationInfo locationInfo = RunningContext.getLocation();

        PartReceiveReq req = new PartReceiveReq();
        req.partOrderNo = order.partOrderNo;
        req.userNo = mLoginUserInfo.userNo;
        req.latitude = locationInfo.latitude;
        req.longitude = locationInfo.longitude;
        req.userAddress = locationInfo.address;

        mApiModel.partReceive(req, new ResultHandler<Void>() {
            @Override
            protected void onSuccess(Void data) {
                ToastUtils.showToast(mContext, "接单成功");
                // Receive reloads this list only; delivery and cancel also post PART_RECORD.
                loadData();
            }

            @Override
            protected void onFailed(String code, String msg) {
                ToastUtils.showToast(mContext, "接单失败：" + msg);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }
    /**
     * 列表按钮点击事件——领配件
     */
    @Override
    public void pickClick(PartOrder order) {
        Intent intent = new Intent();
        // The order rides in the Intent as an extra, so PartOrder must be storable there; the
        // screen starts for a result under REQUEST_CODE.
        intent.putExtra(PickPartActivity.PART_EXTRA_KEY, order);
        intent.setClass(mContext, PickPartActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }
    /**
     * 列表按钮点击事件——送达
     */
    @Override
    public void deliveryClick(PartOrder order) {
        if (!checkLocation()) {
            return;
        }
        mWaitDialog.show();

        LocationInfo locationInfo = RunningContext.getLocation();

        PartDeliveryReq req = new PartDeliveryReq();
        req.partOrderNo = order.partOrderNo;
        req.userNo = mLoginUserInfo.userNo;
        req.latitude = locationInfo.latitude;
        req.longitude = locationInfo.longitude;
        req.userAddress = locationInfo.address;

        mApiModel.partDelivery(req, new ResultHandler<Void>() {
            @Override
            protected void onSuccess(Void data) {
                ToastUtils.showToast(mContext, "送达成功");
                // onMessageEvent here acts only on PART_ORDER, so this PART_RECORD post triggers
                // no reload in this fragment; loadData below does that.
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.PART_RECORD));
                loadData();
            }

            @Override
            protected void onFailed(String code, String msg) {
                ToastUtils.showToast(mContext, "送达失败：" + msg);

            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }
    /**
     * 列表按钮点击事件——取消
     */
    @Override
    public void cancelClick(PartOrder order) {
        //检查当前定位，是否支持操作
        if (!checkLocation()) {
            return;
        }

        mWaitDialog.show();

        LocationInfo locationInfo = RunningContext.getLocation();

        PartCancelReq req = new PartCancelReq();
        req.partOrderNo = order.partOrderNo;
        req.userNo = mLoginUserInfo.userNo;
        req.latitude = locationInfo.latitude;
        req.longitude = locationInfo.longitude;
        req.userAddress = locationInfo.address;

        mApiModel.partCancel(req, new ResultHandler<Void>() {
            @Override
            protected void onSuccess(Void data) {
                ToastUtils.showToast(mContext, "取消成功");
                // Here the reload starts before PART_RECORD is posted; as in delivery, the event
                // itself does not touch this list.
                loadData();
                //通知配件记录更新
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.PART_RECORD));
            }

            @Override
            protected void onFailed(String code, String msg) {
                ToastUtils.showToast(mContext, "取消失败：" + msg);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();

            }
        });
    }
    /**
     * Delivered on the main thread, so loadData may touch the views; events of any other type are
     * logged and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        Log.i(TAG, "onMessageEvent: 收到 通知的event");
        //收到配件订单事件后刷新页面
        if (EventTypeEnum.PART_ORDER.equals(event.eventType)) {
            loadData();
        }
    }
}
