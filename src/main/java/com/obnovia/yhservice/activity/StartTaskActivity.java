/*
 * Screen where a worker starts a task. onCreate reads the TaskOrder from the intent, fills the
 * summary labels, asks RunningContext for a new location and shows the stored address; the address
 * button repeats those two steps. The two AddImgView slots share the mAddPictureClick listener,
 * and each reports the URL of its uploaded image through getImageUrl. submit checks both URLs and
 * the location, sends taskStart with a wait dialog, and on success posts a REPAIR_ORDER
 * NotifyEvent on the default EventBus and closes.
 */
package com.obnovia.yhservice.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.TaskHandleStartReq;
import com.obnovia.yhservice.base.BasePhotoActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.AddImgView;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 开工：显示任务单摘要和当前位置，拍现场、故障两张照片上传后提交开工。
 */
public class StartTaskActivity extends BasePhotoActivity implements TranslucentActionBar.ActionBarClickListener {
    /**
     * Extra holding the Serializable TaskOrder; onCreate casts it and setData dereferences it
     * without a null check, so callers must always set it.
     */
    public static final String TASK_EXTRA_KEY = "task";

    TranslucentActionBar mActionBar;
    TextView mTaskNoTV;
    TextView mVinTV;
    TextView mCustomerNameTV;
    TextView mCustomerTelTV;
    TextView mFaultDescTV;
    AddImgView mLocaleAddImgView;
    AddImgView mFaultAddImgView;
    TextView edit_address;
    Button img_vehicle_address;
    YHButton mSubmitBtn;

    /**
     * Read once in onCreate; submit takes userNo from this copy.
     */
    LoginUserInfo mLoginUserInfo;
    TaskOrder mTaskOrder;
    ApiModel apiModel;
    WaitDialog mWaitDialog;

    /**
     * The action bar is given no right-hand action, so there is nothing to handle.
     */
    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_start_task);
        ButterKnife.bind(this);
        mActionBar.setData("开工", R.mipmap.ic_back, null, 0, null, this);
        mActionBar.setStatusBarHeight(getStatusBarHeight());
        mLocaleAddImgView.setAddPictureClickListener(mAddPictureClick);
        mFaultAddImgView.setAddPictureClickListener(mAddPictureClick);
        mSubmitBtn.setOnClickListener(v -> submit());
        // 重新定位并刷新当前地址
        img_vehicle_address.setOnClickListener(v -> {
            // showAddress reads whatever location RunningContext holds right after the request, so
            // it shows the value stored at that moment.
            RunningContext.startLocation(this, true);
            showAddress();
        });
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        mTaskOrder = (TaskOrder) getIntent().getSerializableExtra(TASK_EXTRA_KEY);
        apiModel = new ApiModel(this);
        mWaitDialog = new WaitDialog(this);
        // Requested before the first showAddress; submit later refuses to send without a non-null
        // location from RunningContext.
        RunningContext.startLocation(this, true);
        setData(mTaskOrder);
        showAddress();
    }

    private void setData(TaskOrder order) {
        // Each label is a formatted string resource with the order field as its argument.
        mTaskNoTV.setText(getString(R.string.task_item_order_no, order.taskNo));
        mVinTV.setText(getString(R.string.task_item_vin, order.vehicleVin));
        mCustomerNameTV.setText(getString(R.string.task_item_customer_name, order.customerName));
        mCustomerTelTV.setText(getString(R.string.task_item_customer_tel, order.customerTel));
        mFaultDescTV.setText(getString(R.string.task_item_fault_desc, order.faultDesc));
    }

    private void showAddress() {
        LocationInfo locationInfo = RunningContext.getLocation();
        // With no location yet the field is left empty rather than showing "null".
        edit_address.setText(locationInfo == null ? "" : locationInfo.address);
    }

    /**
     * 两张照片都要上传，且已定位
     */
    private void submit() {
        // An empty URL means that slot has no uploaded image; the checks run in order, so only the
        // first missing item is reported.
        String localeUrl = mLocaleAddImgView.getImageUrl();
        String faultUrl = mFaultAddImgView.getImageUrl();
        if (TextUtils.isEmpty(localeUrl)) {
            ToastUtils.showToast(this, "现场照片未上传");
            return;
        }
        if (TextUtils.isEmpty(faultUrl)) {
            ToastUtils.showToast(this, "故障照片未上传");
            return;
        }
        LocationInfo locationInfo = RunningContext.getLocation();
        if (locationInfo == null) {
            // Without a location the request is not sent at all; the message asks for the
            // permission and a restart of the app.
            ToastUtils.showToast(RunningContext.sAppContext, "请确认开启定位权限，开启后重新进入app");
            return;
        }
        TaskHandleStartReq req = new TaskHandleStartReq();
        req.userNo = mLoginUserInfo.userNo;
        req.taskNo = mTaskOrder.taskNo;
        // Both URLs share one comma-joined field, locale photo first: "a.jpg" and "b.jpg" become
        // "a.jpg,b.jpg"; TaskDetailsActivity splits a TaskOrder's startImgPath on commas into its
        // first and second start photo.
        req.startImgPath = localeUrl + "," + faultUrl;
        req.latitude = locationInfo.latitude;
        req.longitude = locationInfo.longitude;

        // Shown before the call; onFinish dismisses it after either success or failure.
        mWaitDialog.show();
        apiModel.taskStart(req, new ResultHandler<Void>() {
            @Override
            protected void onSuccess(Void result) {
                ToastUtils.showToast(StartTaskActivity.this, "开工成功");
                // Tells other screens that repair orders changed, before this one closes.
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.REPAIR_ORDER));
                finish();
            }

            @Override
            protected void onFailed(String errorCode, String errorMessage) {
                // The screen stays open on failure, with the same photos, so the user can submit
                // again.
                ToastUtils.showToast(StartTaskActivity.this, "开工失败！" + errorMessage);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }
}
