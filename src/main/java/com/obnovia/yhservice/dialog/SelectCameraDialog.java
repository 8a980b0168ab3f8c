/*
 * Bottom sheet that starts the camera or the gallery for its activity. show(path) must run before
 * the camera option is chosen, so the target file is known. The two request codes let the
 * activity's onActivityResult tell the results apart. Every button dismisses the sheet first, and
 * a failure to launch either app is reported with a toast.
 */
package com.obnovia.yhservice.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.util.ToastUtils;

import java.io.File;

/**
 * 底部弹出的选图对话框：拍照（照片写入 show 传入的路径）或从相册选择。
 * 结果回到所属 Activity 的 onActivityResult，请求码见下面两个常量。
 */
public class SelectCameraDialog extends Dialog implements View.OnClickListener {

    /** 拍照的请求码，成功时照片已写入 show(path) 的路径 */
    public static final int OPEN_CAMERA_REQUEST_CODE = 201;
    /** 相册选图的请求码，结果 Intent 的 getData() 为所选图片的 uri */
    public static final int SELECT_PHOTO_REQUEST_CODE = 202;

    /**
     * Must match the authority of the FileProvider declared in the app manifest, or getUriForFile
     * throws IllegalArgumentException, which openCamera turns into a toast.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.obnovia.yhservice.fileprovider";

    private Activity mActivity;
    /**
     * Set by show(path); openCamera builds the output file from it.
     */
    private String cameraFilePath;

    public SelectCameraDialog(Activity activity) {
        super(activity, R.style.selectCameraDialogStyle);
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_camera, null);
        view.findViewById(R.id.rl_take_picture).setOnClickListener(this);
        view.findViewById(R.id.rl_photo).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        setContentView(view);
        // Unlike BaseAlertDialog, tapping outside closes this sheet.
        setCanceledOnTouchOutside(true);

        // 铺满屏幕宽度并贴在底部
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Full screen width in pixels, for example 1080 on a 1080-px-wide display, so the sheet
        // spans edge to edge.
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.selectFaultTypeDialogAnimation);
    }

    /**
     * 显示对话框；选择拍照时照片写入 path
     */
    public void show(String path) {
        this.cameraFilePath = path;
        show();
    }

    @Override
    public void onClick(View v) {
        // Dismissed first for every button, so the cancel button needs no branch of its own.
        dismiss();
        int id = v.getId();
        if (id == R.id.rl_take_picture) {
            openCamera();
        } else if (id == R.id.rl_photo) {
            openAlbum();
        }
    }

    private void openCamera() {
        try {
            File file = new File(cameraFilePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mActivity, FILE_PROVIDER_AUTHORITY, file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The grant flags let the camera app write the photo through the content uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivityForResult(intent, OPEN_CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtils.showToast(mActivity, "无法打开相机");
        }
    }

    private void openAlbum() {
        try {
            // ACTION_PICK on the external images collection; the chosen item's uri comes back
            // through getData() on the result intent.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mActivity.startActivityForResult(intent, SELECT_PHOTO_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(mActivity, "无法打开相册");
        }
    }
}
