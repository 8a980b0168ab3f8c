/*
 * Screen where a master files a work-hour and mileage appeal against a finished task order, or
 * resubmits an existing appeal. createView reads the task number and appeal id from the launching
 * intent and sets up the API model, login info and wait dialog. loadData then fetches the appeal
 * detail when the id is positive, or the task detail otherwise, and setData fills the read-only
 * fields from the task order. The submit listener checks and parses the two numeric inputs and
 * picks appeal or reAppeal by the same appealId test. Both calls show the wait dialog while
 * running, and on success they post a MASTER_APPEAL_ORDER NotifyEvent and close the screen.
 */
package com.obnovia.yhservice.activity.master;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.AppealOrderReq;
import com.obnovia.yhservice.api.domain.request.GetAppealOrderDetailReq;
import com.obnovia.yhservice.api.domain.request.ReAppealOrderReq;
import com.obnovia.yhservice.api.domain.request.TaskOrderDetailReq;
import com.obnovia.yhservice.base.BaseActionBarActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.AppealOrder;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.YHButton;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 工长申诉
 */

public class MasterAppealActivity extends BaseActionBarActivity {

    public static final String EXTRA_PARAM_TASKNO_KEY = "EXTRA_PARAM_TASKNO_KEY";// 任务编号
    /**
     * A missing extra reads as -1 in createView, which selects the first-appeal path; any positive
     * id selects the re-appeal path in both loadData and the submit listener.
     */
    public static final String EXTRA_PARAM_APPEALID_KEY = "EXTRA_PARAM_APPEALID_KEY";// 申诉编号

    TextView tv_user_name;
    TextView tv_order_no;
    TextView tv_status;
    TextView tv_vin;
    TextView tv_vin_type;
    TextView tv_customer_name;
    TextView tv_customer_tel;
    TextView tv_address;
    TextView tv_fault_reason;
    TextView tv_start_time;
    TextView tv_finish_time;
    TextView tv_total_wh;
    TextView tv_total_km;
    EditText edit_appeal_time;
    EditText edit_appeal_km;
    EditText edit_fault_desc;
    YHButton btn_submit;

    ApiModel mApiModel;

    LoginUserInfo mLoginUserInfo;

    private String taskNo;
    /**
     * Set by setData to whichever task order is currently displayed, whether it came straight from
     * the task request or nested in an appeal order.
     */
    private TaskOrder taskOrder;

    /**
     * Holds the intent value from createView onward; 0 or below means a first appeal, for example
     * the default -1 when no id was passed.
     */
    private Integer appealId = -1;
    /**
     * Filled only on the re-appeal path, from the appeal detail response; it stays null if that
     * response is null or the request fails.
     */
    private AppealOrder appealOrder;

    @Override
    public int layoutResID() {
        return R.layout.activity_master_appeal;
    }

    @Override
    public String setTitle() {
        return "申诉";
    }

    @Override
    public void createView(Bundle savedInstanceState) {

        // getStringExtra gives null when the extra is absent, and that value is sent unchanged as
        // sourceNo or taskNo in later requests.
        taskNo = getIntent().getStringExtra(EXTRA_PARAM_TASKNO_KEY);
        appealId = getIntent().getIntExtra(EXTRA_PARAM_APPEALID_KEY, -1);

        btn_submit.setOnClickListener(appealClick);
        // The login info, API model and wait dialog must be assigned before loadData, because the
        // request and its onStart callback use them at once.
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        mApiModel = new ApiModel();
        mWaitDialog = new WaitDialog(this);
        loadData();

    }

    WaitDialog mWaitDialog;

    private void loadData() {
        // With a positive id the displayed task comes from order.taskOrder inside the appeal
        // detail, so no separate task request is made.
        if (appealId > 0) {
            // 重新申诉 加载申诉详情
            GetAppealOrderDetailReq req = new GetAppealOrderDetailReq();
            req.id = appealId;
            req.loginUserNo = mLoginUserInfo.userNo;
            mApiModel.getAppealDetail(req, new ResultHandler<AppealOrder>() {
                @Override
                public void onStart() {
                    mWaitDialog.show();
                }

                @Override
                protected void onSuccess(AppealOrder order) {
                    appealOrder = order;
                    // A null appeal order leaves every field unfilled and the screen open.
                    if (order != null) {
                        setData(order.taskOrder);
                    }
                }

                @Override
                protected void onFailed(String code, String msg) {
                    // Failure here only runs the base handler's behaviour and keeps the screen
                    // open, unlike the task branch, which closes it.
                    super.onFailed(code, msg);

                }


                @Override
                public void onFinish() {
                    mWaitDialog.dismiss();
                }
            });
        } else {
            // 首次申诉
            TaskOrderDetailReq req = new TaskOrderDetailReq();
            req.taskNo = taskNo;
            req.userNo = mLoginUserInfo.userNo;
            mApiModel.queryTaskDetail(req, new ResultHandler<TaskOrder>() {
                @Override
                public void onStart() {
                    mWaitDialog.show();
                }

                @Override
                protected void onSuccess(TaskOrder order) {
                    setData(order);
                }

                @Override
                protected void onFailed(String code, String msg) {
                    // Without the task order there is nothing to show or appeal against, so the
                    // screen shows a toast and closes.
                    ToastUtils.showToast(MasterAppealActivity.this, "加载失败，重新进入试试");
                    finish();
                }

                @Override
                public void onFinish() {
                    mWaitDialog.dismiss();
                }
            });
        }

    }

    private View.OnClickListener appealClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 申诉工时
            String appealTimeStr = edit_appeal_time.getText().toString();
            // Emptiness is checked here; the trimmed texts must also parse as decimals below.
            if (TextUtils.isEmpty(appealTimeStr)) {
                ToastUtils.showToast(RunningContext.sAppContext, "申诉工时不可能为空");
                return;
            }
            // 申诉里程
            String appealKmStr = edit_appeal_km.getText().toString();
            if (TextUtils.isEmpty(appealKmStr)) {
                ToastUtils.showToast(RunningContext.sAppContext, "申诉里程不可能为空");
                return;
            }
            BigDecimal appealWh;
            BigDecimal appealKm;
            // Whitespace-only input passes the emptiness check but trims to "", which BigDecimal
            // rejects, so it ends up in this catch; "2.5" parses to 2.5, while "2,5" or "abc"
            // throw NumberFormatException and show the toast.
            try {
                appealWh = new BigDecimal(appealTimeStr.trim());
                appealKm = new BigDecimal(appealKmStr.trim());
            } catch (NumberFormatException e) {
                ToastUtils.showToast(RunningContext.sAppContext, "申诉工时和里程须为数字");
                return;
            }

            // Uses the same positive-id test as loadData, so the request type always matches the
            // data that was loaded.
            if (appealId != null && appealId > 0) {
                // 重新申诉
                ReAppealOrderReq reAppealOrderReq = new ReAppealOrderReq();
                reAppealOrderReq.id = appealId;
                reAppealOrderReq.loginUserNo = mLoginUserInfo.userNo;
                // In both branches sourceNo comes from the intent extra, not from the loaded
                // order.
                reAppealOrderReq.sourceNo = taskNo; // 任务单号
                reAppealOrderReq.sourceType = "0";// 申诉类型
                reAppealOrderReq.appealWh = appealWh; // 申诉工时
                reAppealOrderReq.appealKm = appealKm;// 申诉里程
                // The reason is sent exactly as typed, with no emptiness check, so an empty string
                // is allowed.
                reAppealOrderReq.appealReason = edit_fault_desc.getText().toString(); // 申诉理由
                reAppeal(reAppealOrderReq);
            } else {
                AppealOrderReq req = new AppealOrderReq();
                req.loginUserNo = mLoginUserInfo.userNo;
                req.sourceNo = taskNo; // 任务单号
                req.sourceType = "0";// 申诉类型
                req.appealWh = appealWh; // 申诉工时
                req.appealKm = appealKm;// 申诉里程
                req.appealReason = edit_fault_desc.getText().toString(); // 申诉理由
                appeal(req);
            }
        }
    };

    /**
     * Submits a first appeal. On failure the toast adds the server message and the screen stays
     * open with the inputs kept, so the user can submit again.
     */
    private void appeal(AppealOrderReq req) {
        mApiModel.appeal(req, new ResultHandler<Void>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }

            @Override
            protected void onSuccess(Void aVoid) {
                ToastUtils.showToast(RunningContext.sAppContext, "申诉成功");

                // 刷新申诉管理页面
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.MASTER_APPEAL_ORDER));
                finish();
            }

            @Override
            protected void onFailed(String code, String msg) {
                ToastUtils.showToast(RunningContext.sAppContext, "申诉失败:" + msg);
            }
        });
    }

    /**
     * Mirrors appeal but calls the re-appeal endpoint with the appeal id set. It posts the same
     * event type, so the management screen refreshes the same way.
     */
    private void reAppeal(ReAppealOrderReq req) {
        mApiModel.reAppeal(req, new ResultHandler<Void>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }


            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }

            @Override
            protected void onSuccess(Void aVoid) {
                ToastUtils.showToast(RunningContext.sAppContext, "重新申诉成功");

                // 刷新申诉管理页面
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.MASTER_APPEAL_ORDER));
                finish();
            }

            @Override
            protected void onFailed(String code, String msg) {
                ToastUtils.showToast(RunningContext.sAppContext, "申诉失败:" + msg);
            }
        });
    }

    /**
     * Stores the order and writes its fields into the labels; the status text is fixed whatever
     * the order holds. %s prints a null field as "null", so a missing customerTel shows "电话：null",
     * and workHour 3.5 shows "工时：3.5小时". The order itself must be non-null.
     */
    private void setData(TaskOrder taskOrder) {
        this.taskOrder = taskOrder;
        tv_user_name.setText(taskOrder.serviceUserName);
        tv_order_no.setText(taskOrder.taskNo);
        tv_status.setText("已结束");
        tv_vin.setText(String.format("车架号：%s", taskOrder.vehicleVin));
        tv_vin_type.setText(String.format("车型：%s", taskOrder.vehicleName));
        tv_customer_name.setText(String.format("客户：%s", taskOrder.customerName));
        tv_customer_tel.setText(String.format("电话：%s", taskOrder.customerTel));
        tv_address.setText(String.format("地址：%s", taskOrder.vehicleAddress));
        tv_fault_reason.setText(String.format("故障：%s", taskOrder.faultDesc));
        tv_start_time.setText(String.format("开工时间：%s", taskOrder.startTime));
        tv_finish_time.setText(String.format("完工时间：%s", taskOrder.endTime));
        tv_total_wh.setText(String.format("工时：%s小时", taskOrder.workHour));
        tv_total_km.setText(String.format("里程：%s公里", taskOrder.totalKm));
    }

}
