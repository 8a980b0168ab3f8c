/*
 * Base for screens that attach photos. A click on an AddImgView records that view, checks camera
 * permission and opens SelectCameraDialog with a fresh file path. The camera or album result
 * returns through onActivityResult, which compresses the image and sets it on the recorded view.
 * addView and cameraUrl are state shared across the click, the dialog and the result, so a second
 * click before the result arrives overwrites them. When permission had to be requested first,
 * onRequestPermissionsResult resumes the pick once it is granted.
 */
package com.obnovia.yhservice.base;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.dialog.SelectCameraDialog;
import com.obnovia.yhservice.util.DateUtil;
import com.obnovia.yhservice.util.ImageUtil;
import com.obnovia.yhservice.util.LogUtils;
import com.obnovia.yhservice.view.AddImgView;

import java.util.Date;

/**
 * 带取图的Activity基类：点 AddImgView（监听器 mAddPictureClick）先查相机权限，再拍照或从相册选图，
 * 压缩后显示在该控件上。
 */
public abstract class BasePhotoActivity extends BaseActivity {

    protected SelectCameraDialog selectCameraDialog;

    /**
     * Holds the path the camera writes to and, after an album pick, the chosen file's path;
     * onActivityResult reads it.
     */
    protected String cameraUrl;
    /** 正在取图的控件 */
    protected AddImgView addView;

    protected AddImgView.AddPictureClickListener mAddPictureClick = new AddImgView.AddPictureClickListener() {
        @Override
        public void addPictureClick(View v) {
            // Stored before the permission check so the target view is still known when the pick
            // resumes from onRequestPermissionsResult.
            addView = (AddImgView) v;
            if (!RunningContext.checkCameraPermission(BasePhotoActivity.this, true)) return;
            addPicture();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectCameraDialog = new SelectCameraDialog(this);
    }

    private void addPicture() {
        // The name is a 14-digit timestamp with second precision, so two picks in the same second
        // reuse the same file name.
        String fileName = DateUtil.formatDate(new Date(), "yyyyMMddHHmmss");
        cameraUrl = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + fileName + ".jpg";
        selectCameraDialog.show(cameraUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(getClass().getSimpleName(), "onActivityResult", requestCode + "", resultCode + "");
        // Cancelled or failed picks, and results with no target view, are ignored and leave the
        // view's current picture alone.
        if (addView == null || resultCode != RESULT_OK) return;
        if (requestCode == SelectCameraDialog.SELECT_PHOTO_REQUEST_CODE) {
            // Album picks take their path from the media store query. Camera picks keep the path
            // set in addPicture, since the camera wrote straight to that file.
            cameraUrl = queryImagePath(data);
        } else if (requestCode != SelectCameraDialog.OPEN_CAMERA_REQUEST_CODE) {
            return;
        }
        // The compressed copy is shown, not the raw image; cameraUrl is null here when the album
        // query failed.
        addView.setPicture(ImageUtil.getTempPathFromPathAndCompress(cameraUrl));
    }

    /**
     * 相册返回的图片路径，取不到时为 null
     */
    private String queryImagePath(Intent data) {
        try {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            ContentResolver cr = getContentResolver();
            // try-with-resources closes the cursor on every path, including when reading the
            // column throws.
            try (Cursor cursor = cr.query(uri, proj, null, null, null)) {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex(proj[0]));
            }
        } catch (Exception e) {
            LogUtils.d(getClass().getSimpleName(), "获取系统照片异常");
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks again without prompting (false) and resumes the pick only if camera permission is
        // now held; addView is still set from the click.
        if (requestCode == RunningContext.CAMERA_REQUEST_CODE && RunningContext.checkCameraPermission(this, false)) {
            addPicture();
        }
    }
}
