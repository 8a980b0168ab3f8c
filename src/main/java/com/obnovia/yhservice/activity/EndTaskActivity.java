/*
 * Shows a repair task's summary and collects its completion report: fault category, fault cause,
 * optional missing parts and two uploaded photos, then sends it to the server. onCreate reads the
 * TaskOrder from the intent and the logged-in user from RunningContext, starts location and fills
 * the summary. Tapping the fault-type row fetches categories and opens a bottom dialog; the chosen
 * item is kept in mFaultCategory. submit validates the inputs, joins both image URLs and the
 * current location into one request, and on success posts two refresh events before closing.
 */
package com.obnovia.yhservice.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.GetFaultCategoryListReq;
import com.obnovia.yhservice.api.domain.request.TaskHandleFinishReq;
import com.obnovia.yhservice.api.domain.response.FaultCategory;
import com.obnovia.yhservice.api.domain.response.GetFaultCategoryListRes;
import com.obnovia.yhservice.base.BaseListAdapter;
import com.obnovia.yhservice.base.BasePhotoActivity;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.util.ListUtil;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.AddImgView;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 完工：显示任务单摘要，选故障类型，填故障原因和缺件，拍现场、配件两张照片上传后提交完工。
 */
public class EndTaskActivity extends BasePhotoActivity implements TranslucentActionBar.ActionBarClickListener {
    /**
     * Callers must put a Serializable TaskOrder under this key, because onCreate casts it and
     * setData reads its fields without a null check.
     */
    public static final String TASK_EXTRA_KEY = "task";

    TranslucentActionBar mActionBar;
    TextView mTaskNoTV;
    TextView mVinTV;
    TextView mCustomerNameTV;
    TextView mCustomerTelTV;
    TextView mFaultDescTV;
    LinearLayout mFaultTypeLL;
    EditText mFaultTypeEV;
    EditText mFaultReasonEV;
    EditText mPartsEV;
    AddImgView mLocalAddImg;
    AddImgView mPartsAddImg;
    YHButton mSubmitBtn;

    /**
     * Read once in onCreate; its userNo is sent in both the category request and the finish
     * request.
     */
    LoginUserInfo mLoginUserInfo;
    TaskOrder mTaskOrder;
    ApiModel apiModel;
    WaitDialog mWaitDialog;

    /** 选中的故障类型，未选时为 null */
    FaultCategory mFaultCategory;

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
        setContentView(R.layout.activity_end_task);
        ButterKnife.bind(this);
        mActionBar.setData("完工", R.mipmap.ic_back, null, 0, null, this);
        mActionBar.setStatusBarHeight(getStatusBarHeight());
        // Both photo slots share one add-picture listener; submit later reads each slot's uploaded
        // URL with getImageUrl and requires both.
        mLocalAddImg.setAddPictureClickListener(mAddPictureClick);
        mPartsAddImg.setAddPictureClickListener(mAddPictureClick);
        // Categories are fetched again on every tap and are not cached, so each opening shows the
        // wait dialog and the server's current list.
        mFaultTypeLL.setOnClickListener(v -> loadFaultCategory());
        mSubmitBtn.setOnClickListener(v -> submit());
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        mTaskOrder = (TaskOrder) getIntent().getSerializableExtra(TASK_EXTRA_KEY);
        apiModel = new ApiModel(this);
        mWaitDialog = new WaitDialog(this);
        // Location starts here because submit reads RunningContext.getLocation and refuses to send
        // while it is null.
        RunningContext.startLocation(this, true);
        setData(mTaskOrder);
    }

    /**
     * Each line fills a format string resource with one field of the order.
     */
    private void setData(TaskOrder order) {
        mTaskNoTV.setText(getString(R.string.task_item_order_no, order.taskNo));
        mVinTV.setText(getString(R.string.task_item_vin, order.vehicleVin));
        mCustomerNameTV.setText(getString(R.string.task_item_customer_name, order.customerName));
        mCustomerTelTV.setText(getString(R.string.task_item_customer_tel, order.customerTel));
        mFaultDescTV.setText(getString(R.string.task_item_fault_desc, order.faultDesc));
    }

    /**
     * 从服务器取故障类型后弹出选择框
     */
    private void loadFaultCategory() {
        GetFaultCategoryListReq req = new GetFaultCategoryListReq();
        req.userNo = mLoginUserInfo.userNo;
        apiModel.faultCategoryList(req, new ResultHandler<GetFaultCategoryListRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(GetFaultCategoryListRes res) {
                // A null response and an empty list both end in the same toast, and no dialog
                // opens.
                if (res == null || !ListUtil.isNotEmpty(res.list)) {
                    ToastUtils.showToast(EndTaskActivity.this, "未获取到故障类型");
                    return;
                }
                showFaultTypeDialog(res.list);
            }

            @Override
            protected void onFailed(String code, String msg) {
                ToastUtils.showToast(EndTaskActivity.this, "获取故障类型失败！" + msg);
            }

            @Override
            public void onFinish() {
                // Closes the wait dialog that onStart opened.
                mWaitDialog.dismiss();
            }
        });
    }

    /**
     * 底部弹出的故障类型列表，点一行即选中并关闭
     */
    private void showFaultTypeDialog(List<FaultCategory> list) {
        final Dialog dialog = new Dialog(this, R.style.selectFaultTypeDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_fault_type, null);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        ListView listView = (ListView) view.findViewById(R.id.listview);
        BaseListAdapter<FaultCategory> adapter = new BaseListAdapter<FaultCategory>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates a row only when ListView has no recycled view to pass in; otherwise the
                // old row is refilled.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fault_type, parent, false);
                }
                FaultCategory category = getItem(position);
                ((TextView) getChildView(convertView, R.id.text_fault_type)).setText(category.faultCategoryName);
                // The check mark compares ids with the current mFaultCategory, so reopening the
                // dialog marks the earlier choice.
                getChildView(convertView, R.id.image_check).setVisibility(
                        mFaultCategory != null && category.id.equals(mFaultCategory.id) ? View.VISIBLE : View.INVISIBLE);
                return convertView;
            }
        };
        adapter.setData(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // The whole FaultCategory is kept because submit sends both its id and its name; the
            // edit text only displays the name.
            mFaultCategory = adapter.getItem(position);
            mFaultTypeEV.setText(mFaultCategory.faultCategoryName);
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // The params exist only after setContentView has attached the view to the dialog window,
        // which is why this step follows it; width is then set to the full screen width in pixels.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        // Anchors the dialog window at the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.selectFaultTypeDialogAnimation);
        dialog.show();
    }

    /**
     * 故障类型、故障原因、两张照片必填，且已定位；缺件可空
     */
    private void submit() {
        // Checks run in this order and stop at the first failure, so only one toast shows:
        // category, cause, site photo, parts photo, then location.
        String cause = mFaultReasonEV.getText().toString().trim();
        String localeUrl = mLocalAddImg.getImageUrl();
        String partsUrl = mPartsAddImg.getImageUrl();
        if (mFaultCategory == null) {
            ToastUtils.showToast(this, "请选择故障类型");
            return;
        }
        if (TextUtils.isEmpty(cause)) {
            ToastUtils.showToast(this, "故障原因不能为空");
            return;
        }
        if (TextUtils.isEmpty(localeUrl)) {
            ToastUtils.showToast(this, "现场照片未上传");
            return;
        }
        if (TextUtils.isEmpty(partsUrl)) {
            ToastUtils.showToast(this, "配件照片未上传");
            return;
        }
        LocationInfo locationInfo = RunningContext.getLocation();
        if (locationInfo == null) {
            // Uses the application context for this toast.
            ToastUtils.showToast(RunningContext.sAppContext, "请确认开启定位权限，开启后重新进入app");
            return;
        }
        TaskHandleFinishReq req = new TaskHandleFinishReq();
        req.userNo = mLoginUserInfo.userNo;
        req.taskNo = mTaskOrder.taskNo;
        req.faultCategoryId = mFaultCategory.id;
        req.faultCategoryName = mFaultCategory.faultCategoryName;
        req.faultCause = cause;
        // Missing parts is optional and sent as typed after trimming, possibly empty.
        req.faultAccessories = mPartsEV.getText().toString().trim();
        // Both URLs go into one field, site photo first; for example "a.jpg" and "b.jpg" become
        // "a.jpg,b.jpg".
        req.endImgPath = localeUrl + "," + partsUrl;
        req.latitude = locationInfo.latitude;
        req.longitude = locationInfo.longitude;
        req.userAddress = locationInfo.address;

        // Shown directly here instead of in an onStart override; onFinish still dismisses it.
        mWaitDialog.show();
        apiModel.taskFinish(req, new ResultHandler<Void>() {
            @Override
            protected void onSuccess(Void result) {
                ToastUtils.showToast(EndTaskActivity.this, "完工成功");
                // Two events, one for repair orders and one for repair records, are posted before
                // finish so their subscribers can reload.
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.REPAIR_ORDER));
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.REPAIR_RECORD));
                finish();
            }

            @Override
            protected void onFailed(String errorCode, String errorMessage) {
                // On failure the page stays open with all inputs kept, so the user can submit
                // again.
                ToastUtils.showToast(EndTaskActivity.this, "完工失败！" + errorMessage);
            }

            @Override
            public void onFinish() {
                mWaitDialog.dismiss();
            }
        });
    }
}
