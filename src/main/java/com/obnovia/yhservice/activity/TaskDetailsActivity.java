/*
 * Shows one TaskOrder from the intent without any server call. setData fills the labels, using
 * textOf to turn null into empty text and trim the rest, and splits the comma-joined start and end
 * photo paths. showImage then fills two slots for each group: it loads the URL with Glide and
 * opens PhotoViewActivity on tap, or hides a slot that has no photo.
 */
package com.obnovia.yhservice.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseActivity;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.view.TranslucentActionBar;

/**
 * 维修记录详情：只读显示 TASK_ORDER_EXTRA_KEY 传入的任务单，含故障类型、原因、缺件和开工、完工照片；
 * 点照片看大图。
 */
public class TaskDetailsActivity extends BaseActivity implements TranslucentActionBar.ActionBarClickListener {

    /**
     * The extra must hold a TaskOrder; setData dereferences it without a null check.
     */
    public static final String TASK_ORDER_EXTRA_KEY = "task_order";

    TranslucentActionBar mActionBar;
    TextView mTaskNoTV;
    TextView mVinTV;
    TextView mCustomerNameTV;
    TextView mCustomerTelTV;
    TextView mFaultDescTV;
    TextView mFaultTypeTV;
    TextView mFaultReasonTV;
    TextView mPartTV;
    ImageView mStartImg1;
    ImageView mStartImg2;
    ImageView mEndImg1;
    ImageView mEndImg2;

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
        setContentView(R.layout.activity_detail_task);
        ButterKnife.bind(this);
        mActionBar.setData("任务详情", R.mipmap.ic_back, null, 0, null, this);
        mActionBar.setStatusBarHeight(getStatusBarHeight());
        setData((TaskOrder) getIntent().getSerializableExtra(TASK_ORDER_EXTRA_KEY));
    }

    private void setData(TaskOrder order) {
        mTaskNoTV.setText(getString(R.string.task_item_order_no, order.taskNo));
        mVinTV.setText(getString(R.string.task_item_vin, order.vehicleVin));
        mCustomerNameTV.setText(getString(R.string.task_item_customer_name, order.customerName));
        mCustomerTelTV.setText(getString(R.string.task_item_customer_tel, order.customerTel));
        // Only the fault description is placed inside a formatted label; the three fields below
        // show the bare trimmed value.
        mFaultDescTV.setText(getString(R.string.task_item_fault_desc, textOf(order.faultDesc)));
        mFaultTypeTV.setText(textOf(order.faultCategoryName));
        mFaultReasonTV.setText(textOf(order.faultCause));
        mPartTV.setText(textOf(order.faultAccessories));
        // Example: "a.jpg, b.jpg" splits into "a.jpg" and " b.jpg", and showImage trims each; null
        // or empty paths give an empty array, so both slots are hidden.
        String[] startImgs = splitPaths(order.startImgPath);
        String[] endImgs = splitPaths(order.endImgPath);
        // Only the first two photos of each group are shown; a third path is not displayed.
        showImage(mStartImg1, startImgs, 0);
        showImage(mStartImg2, startImgs, 1);
        showImage(mEndImg1, endImgs, 0);
        showImage(mEndImg2, endImgs, 1);
    }

    private String textOf(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * 多张照片以逗号分隔
     */
    private String[] splitPaths(String paths) {
        return TextUtils.isEmpty(paths) ? new String[0] : paths.split(",");
    }

    /**
     * 有第 index 张照片时加载并可点开大图，否则隐藏
     */
    private void showImage(ImageView imageView, String[] urls, int index) {
        // The bound is checked before urls[index] is read, so a single path hides the second slot;
        // a blank entry, such as the middle of "a,,b", hides its slot too.
        if (index >= urls.length || TextUtils.isEmpty(urls[index].trim())) {
            // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift.
            imageView.setVisibility(View.INVISIBLE);
            return;
        }
        final String url = urls[index].trim();
        imageView.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).into(imageView);
        // The trimmed URL captured here is what the full-size viewer receives.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(this, PhotoViewActivity.class);
            intent.putExtra(PhotoViewActivity.URL_KEY, url);
            startActivity(intent);
        });
    }
}
