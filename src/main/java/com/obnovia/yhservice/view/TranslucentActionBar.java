/*
 * Title bar laid out vertically: a placeholder view sized by setStatusBarHeight on top, then a row
 * with a left part, a title and a right part, each side holding an icon and a text. setData fills
 * all of it and stores the click listener, which the two side layouts call through at click time.
 * setRight later changes only the right text.
 */
package com.obnovia.yhservice.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;

/**
 * 透明状态栏下的标题栏：顶部留出状态栏高度，左右各有图标/文字，中间为标题。
 */
public class TranslucentActionBar extends LinearLayout {

    private View vStatusBar;
    private View layLeft;
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private View layRight;
    private ImageView ivRight;
    public TextView tvRight;

    private ActionBarClickListener listener;

    public TranslucentActionBar(Context context) {
        super(context);
        initView(context);
    }

    public TranslucentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.actionbar_trans, this);
        vStatusBar = findViewById(R.id.v_statusbar);
        layLeft = findViewById(R.id.lay_actionbar_left);
        ivLeft = (ImageView) findViewById(R.id.iv_actionbar_left);
        tvLeft = (TextView) findViewById(R.id.tv_actionbar_left);
        tvTitle = (TextView) findViewById(R.id.tv_actionbar_title);
        layRight = findViewById(R.id.lay_actionbar_right);
        ivRight = (ImageView) findViewById(R.id.iv_actionbar_right);
        tvRight = (TextView) findViewById(R.id.tv_actionbar_right);

        // The listener is read at click time, so setData may come before or after.
        layLeft.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick();
        });
        layRight.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick();
        });
    }

    /**
     * 设置标题栏。图标为 0 或文字为空时不显示该部分。
     *
     * @param title     标题
     * @param leftIcon  左侧图标资源
     * @param leftText  左侧文字
     * @param rightIcon 右侧图标资源
     * @param rightText 右侧文字
     * @param listener  左右点击回调
     */
    public void setData(String title, int leftIcon, String leftText, int rightIcon, String rightText, ActionBarClickListener listener) {
        tvTitle.setText(title);
        // 返回图标旁加上文字，图标本身只是占位图形
        setPart(ivLeft, tvLeft, leftIcon, leftIcon != 0 && TextUtils.isEmpty(leftText) ? "返回" : leftText);
        setPart(ivRight, tvRight, rightIcon, rightText);
        // A side is shown when it has an icon or text; INVISIBLE rather than GONE keeps the empty
        // side's space in the row.
        layLeft.setVisibility(leftIcon != 0 || !TextUtils.isEmpty(leftText) ? VISIBLE : INVISIBLE);
        layRight.setVisibility(rightIcon != 0 || !TextUtils.isEmpty(rightText) ? VISIBLE : INVISIBLE);
        this.listener = listener;
    }

    /**
     * Icon and text are each hidden with GONE when absent, and a hidden text keeps its old
     * content.
     */
    private void setPart(ImageView iv, TextView tv, int icon, String text) {
        if (icon != 0) {
            iv.setImageResource(icon);
            iv.setVisibility(VISIBLE);
        } else {
            iv.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
            tv.setVisibility(VISIBLE);
        } else {
            tv.setVisibility(GONE);
        }
    }

    /**
     * 显示右侧文字，点击回调不变
     */
    public void setRight(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // The right layout is made visible even for empty text, and the icon keeps whatever
        // visibility setData gave it.
        layRight.setVisibility(VISIBLE);
    }

    /**
     * 设置顶部状态栏占位的高度（px）
     */
    public void setStatusBarHeight(int height) {
        ViewGroup.LayoutParams params = vStatusBar.getLayoutParams();
        // The params exist because the view was inflated into this layout; setting them again
        // makes the new height take effect.
        params.height = height;
        vStatusBar.setLayoutParams(params);
    }

    public interface ActionBarClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
