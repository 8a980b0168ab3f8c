/*
 * Records the pickup of one part order. The screen shows the PartOrder passed under
 * PART_EXTRA_KEY, lets the user attach a photo from the camera or the gallery, and takes an
 * editable part name. onCreate binds the views, reads the logged-in user and the order, and starts
 * location. The add-picture click needs camera permission; if it is missing,
 * onRequestPermissionsResult re-enters addPicture once it is granted, and onActivityResult
 * compresses the chosen file into the AddImgView. Submit runs checkParam, then the location check,
 * then submitPick, which builds the request from the shared fields, posts two NotifyEvents on
 * success and closes the screen.
 */
package com.obnovia.yhservice.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.PartPickReq;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.dialog.SelectCameraDialog;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.PartOrder;
import com.obnovia.yhservice.util.DateUtil;
import com.obnovia.yhservice.util.ImageUtil;
import com.obnovia.yhservice.util.LogUtils;
import com.obnovia.yhservice.util.ToastUtils;
import com.obnovia.yhservice.view.AddImgView;
import com.obnovia.yhservice.view.TranslucentActionBar;
import com.obnovia.yhservice.view.YHButton;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PickPartActivity extends BaseActivity implements TranslucentActionBar.ActionBarClickListener {
    public static final String TAG = "PickPartActivity";

    /**
     * Intent extra key under which the caller puts a Serializable PartOrder; onCreate reads it
     * back with getSerializableExtra.
     */
    public static String PART_EXTRA_KEY = "part";

    /**
     * The view fields below are assigned by PickPartActivity_ViewBinding during ButterKnife.bind
     * in onCreate, and are null before that and after unbind.
     */
    TranslucentActionBar mActionBar;

    TextView mPartNoTV;
    TextView mPartTypeTV;

    TextView mVinTV;
    EditText mPartNameET;
    AddImgView mPickAddImgView;
    YHButton mSubmitBtn;

    LoginUserInfo mLoginUserInfo;
    PartOrder mPartOrder;
    ApiModel apiModel;
    WaitDialog mWaitDialog;
    SelectCameraDialog selectCameraDialog;

    /**
     * Set by checkParam only when both checks pass, so it holds the current image only after a
     * successful check; buildPickReq sends it as partImgPath.
     */
    String partImgUrl;
    /**
     * Target path for a camera shot, set by addPicture; a gallery pick replaces it with the picked
     * file's path, and onActivityResult compresses from it in both cases.
     */
    String cameraUrl;
    String addViewType;

    AddImgView.AddPictureClickListener mAddPictureClick = new AddImgView.AddPictureClickListener() {

        @Override
        public void addPictureClick(View v) {
            // Without camera permission the flow stops here, and onRequestPermissionsResult calls
            // addPicture later if permission is granted.
            if (!RunningContext.checkCameraPermission(PickPartActivity.this, true)) return;
            addPicture();
        }
    };

    View.OnClickListener mSubmitClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Validation runs first because it is what stores partImgUrl before submitPick reads
            // it; a false location check shows a toast and sends nothing.
            if (!checkParam()) return;
            if (!openLocationPermission()) {
                ToastUtils.showToast(RunningContext.sAppContext, "请确认开启定位权限，开启后重新进入app");
                return;
            }
            submitPick();
        }
    };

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

        // A translucent status bar is only requested on API 19 and above, and setStatusBarHeight
        // lets the action bar account for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_pick_part);
        // Must run before any m* view field is used, since binding is what fills them.
        ButterKnife.bind(this);
        mActionBar.setData("取件", R.mipmap.ic_back, null, 0, null, this);
        mActionBar.setStatusBarHeight(getStatusBarHeight());
        mPickAddImgView.setAddPictureClickListener(mAddPictureClick);
        mSubmitBtn.setOnClickListener(mSubmitClick);
        mLoginUserInfo = RunningContext.getsLoginUserInfo();
        // Null when the extra is missing, in which case setData leaves the views unfilled.
        mPartOrder = (PartOrder) getIntent().getSerializableExtra(PART_EXTRA_KEY);
        apiModel = new ApiModel(this);
        mWaitDialog = new WaitDialog(this);
        selectCameraDialog = new SelectCameraDialog(this);
        // Location is started up front because buildPickReq reads RunningContext.getLocation() at
        // submit time.
        RunningContext.startLocation(this, true);
        setData(mPartOrder);
    }

    private void setData(PartOrder partOrder) {
        if (partOrder == null) return;
        mPartNoTV.setText(getFormatValue(R.string.part_item_no, partOrder.partOrderNo));
        mVinTV.setText(getFormatValue(R.string.task_item_vin, partOrder.vehicleVin));
        mPartNameET.setText(partOrder.partName);

        // Only the exact string "1" selects the first label; any other value, null included, falls
        // to the second.
        if ("1".equals(partOrder.partOrderType)) {
            mPartTypeTV.setText("取配件");
        } else {
            mPartTypeTV.setText("送配件");
        }
    }

    private void addPicture() {
        Date currentDate = new Date();
        // The file name is the time to the second, a 14-digit stamp, so shots taken in different
        // seconds get different paths.
        String fileName = DateUtil.formatDate(currentDate, "yyyyMMddHHmmss");
        cameraUrl = Environment.getExternalStorageDirectory() + "/" + fileName + ".jpg";
        selectCameraDialog.show(cameraUrl);
    }

    private boolean checkParam() {
        // The image is checked before the name; the first check that fails shows its toast and
        // returns false.
        if (TextUtils.isEmpty(mPickAddImgView.getImageUrl())) {
            ToastUtils.showToast(this, "配件图片未上传");
            return false;
        }
        if (TextUtils.isEmpty(mPartNameET.getText().toString())) {
            ToastUtils.showToast(this, "配件名称不能为空");
            return false;
        }
        partImgUrl = mPickAddImgView.getImageUrl();
        return true;
    }

    private void submitPick() {
        // Shown before the request starts and dismissed in onFinish, so it closes after both
        // success and failure.
        mWaitDialog.show();
        apiModel.partPick(buildPickReq(), new ResultHandler<Void>() {

            @Override
            protected void onSuccess(Void result) {
                ToastUtils.showToast(PickPartActivity.this, "取件成功");
                // Two events are posted so that listeners for part orders and for part records can
                // each react to the pick.
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.PART_ORDER));
                EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.PART_RECORD));
                finish();
            }

            @Override
            protected void onFailed(String errorCode, String errorMessage) {
                ToastUtils.showToast(PickPartActivity.this, "取件失败！" + errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mWaitDialog.dismiss();
            }
        });
    }

    private PartPickReq buildPickReq() {
        PartPickReq req = new PartPickReq();
        // Location, user and order come from shared state, while the image and name come from this
        // screen; the name is trimmed here.
        LocationInfo locationInfo = RunningContext.getLocation();
        req.longitude = locationInfo.longitude;
        req.latitude = locationInfo.latitude;
        req.userAddress = locationInfo.address;

        req.userNo = mLoginUserInfo.userNo;
        req.partOrderNo = mPartOrder.partOrderNo;
        req.partImgPath = partImgUrl;
        req.partName = mPartNameET.getText().toString().trim();

        return req;
    }

    /**
     * Formats a string resource with the given arguments, for example part_item_no with
     * partOrderNo.
     */
    private String getFormatValue(int rId, Object... objects) {
        return String.format(getString(rId), objects);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "StartTaskActivity.onActivityResult", requestCode + "", resultCode + "");
        // A camera result only loads the picture on RESULT_OK, from the path addPicture chose.
        if (requestCode == SelectCameraDialog.OPEN_CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                mPickAddImgView.setPicture(ImageUtil.getTempPathFromPathAndCompress(cameraUrl));
            }
        } else if (requestCode == SelectCameraDialog.SELECT_PHOTO_REQUEST_CODE) {
            // A gallery pick overwrites cameraUrl with the MediaStore DATA column of the returned
            // uri. Any exception, such as null data, is logged and the picture is left as it was.
            try {
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                ContentResolver cr = getContentResolver();
                try (Cursor cursor = cr.query(uri, proj, null, null, null)) {
                    cursor.moveToFirst();
                    cameraUrl = cursor.getString(cursor.getColumnIndex(proj[0]));
                }
            } catch (Exception e) {
                LogUtils.d(TAG, "获取系统照片异常");
                e.printStackTrace();
                return;
            }
            // The path is read before the result code is tested, so a cancelled pick with null
            // data ends in the catch above.
            if (resultCode == RESULT_OK) {
                mPickAddImgView.setPicture(ImageUtil.getTempPathFromPathAndCompress(cameraUrl));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled; permission is checked again with false and, if
        // granted, the picture flow resumes.
        if (requestCode == RunningContext.CAMERA_REQUEST_CODE) {
            boolean granted = RunningContext.checkCameraPermission(this, false);
            if (granted) addPicture();
        }
    }

}
