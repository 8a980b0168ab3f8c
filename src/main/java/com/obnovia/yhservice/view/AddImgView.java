/*
 * An image slot in a form. A click hands this view to AddPictureClickListener to choose a picture.
 * setPicture then shows a sampled preview and uploads the original file through ApiModel, and a
 * successful upload stores the returned URL and shows the check mark. uploadSeq numbers each
 * upload, so a response that arrives after a newer setPicture cannot overwrite imageUrl or show an
 * error. One WaitDialog, created on first use, is shown for every upload.
 */
package com.obnovia.yhservice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.response.UploadImgRes;
import com.obnovia.yhservice.dialog.WaitDialog;
import com.obnovia.yhservice.util.ImageUtil;
import com.obnovia.yhservice.util.ToastUtils;

import java.io.File;

/**
 * 添加图片控件：点击交给 AddPictureClickListener 选图，setPicture 显示本地图片并上传，
 * 上传成功后 getImageUrl 返回服务器地址。
 */
public class AddImgView extends FrameLayout {

    /** 预览图长边的上限（px） */
    private static final int PREVIEW_SIDE = 400;

    private Context mContext;
    private ImageView imgPicture;
    private ImageView imageCheck;
    private TextView tvImgDesc;

    private AddPictureClickListener addPictureClickListener;
    /**
     * Created on the first upload rather than in the constructor, so views that never upload never
     * create one.
     */
    private WaitDialog mWaitDialog;

    /** 上传成功后的图片地址，未上传时为 null */
    private String imageUrl;
    /** 每次 setPicture 加一，只接受最后一次上传的结果 */
    private int uploadSeq;

    public AddImgView(Context context) {
        super(context);
        initView(context, null);
    }

    public AddImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        String desc = null;
        if (attrs != null) {
            // Reads the optional imgdesc attribute; the TypedArray is recycled once that one value
            // is read.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AddImgView);
            desc = ta.getString(R.styleable.AddImgView_imgdesc);
            ta.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.view_add_img, this);
        imgPicture = (ImageView) findViewById(R.id.img_picture);
        imageCheck = (ImageView) findViewById(R.id.image_check);
        tvImgDesc = (TextView) findViewById(R.id.tv_img_desc);
        // With no imgdesc, the text from the layout stays.
        if (!TextUtils.isEmpty(desc)) {
            tvImgDesc.setText(desc);
        }

        setOnClickListener(v -> {
            if (addPictureClickListener != null) {
                // The view itself is passed, so one listener can serve several AddImgViews and
                // know which one to fill.
                addPictureClickListener.addPictureClick(AddImgView.this);
            }
        });
    }

    public void setAddPictureClickListener(AddPictureClickListener listener) {
        this.addPictureClickListener = listener;
    }

    /**
     * 已上传图片的地址，未上传或上传失败时为 null
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 显示本地图片并上传，之前的地址作废
     */
    public void setPicture(String localPath) {
        // An empty path is ignored, so the previous picture and URL stay.
        if (TextUtils.isEmpty(localPath)) return;
        // The old URL and check mark are cleared first, so getImageUrl returns null until this new
        // upload succeeds.
        imageUrl = null;
        imageCheck.setVisibility(GONE);
        showPreview(localPath);
        upload(localPath);
    }

    private void showPreview(String localPath) {
        // The preview is decoded at most 400px on the long side; if decoding fails, the previous
        // picture stays on screen while the upload still runs.
        Bitmap bitmap = ImageUtil.decodeSampled(localPath, PREVIEW_SIDE);
        if (bitmap != null) {
            imgPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgPicture.setImageBitmap(bitmap);
        }
    }

    private void upload(String localPath) {
        // The number is taken before the request starts, and each callback compares it with the
        // newest value.
        final int seq = ++uploadSeq;
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(mContext);
        }
        new ApiModel().uploadImg(new File(localPath), new ResultHandler<UploadImgRes>() {
            @Override
            public void onStart() {
                mWaitDialog.show();
            }

            @Override
            protected void onSuccess(UploadImgRes data) {
                // A stale success is dropped, so imageUrl can only come from the latest picture.
                if (seq != uploadSeq) return;
                // A reply without a URL counts as a failure, and imageUrl stays null.
                if (data == null || TextUtils.isEmpty(data.url)) {
                    ToastUtils.showToast(mContext, "图片上传失败");
                    return;
                }
                imageUrl = data.url;
                imageCheck.setVisibility(VISIBLE);
            }

            @Override
            protected void onFailed(String code, String message) {
                super.onFailed(code, message);
                // Failures of stale uploads are not shown, so the user only sees errors for the
                // picture on screen.
                if (seq != uploadSeq) return;
                ToastUtils.showToast(mContext, "图片上传失败！" + message);
            }

            @Override
            public void onFinish() {
                // Unlike onSuccess and onFailed, this does not compare sequence numbers, so every
                // upload's finish dismisses the shared dialog.
                super.onFinish();
                mWaitDialog.dismiss();
            }
        });
    }

    public interface AddPictureClickListener {
        void addPictureClick(View v);
    }
}
