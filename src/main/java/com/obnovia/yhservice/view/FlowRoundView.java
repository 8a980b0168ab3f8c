/*
 * Draws one circular step marker for a page flow. It inflates a layout holding a number label, a
 * current-step image and a completed-step container, then shows one of the three by comparing its
 * own step index with the current index. The index comes from the flowNum XML attribute, or is 0
 * when built in code, and construction starts with current index 0.
 */
package com.obnovia.yhservice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;

/**
 * 描述：页面引导圆形图标
 */
public class FlowRoundView extends RelativeLayout {
    private Context mContext;

    private TextView tv_num;
    private ImageView img_cur;
    private RelativeLayout rl_pre;

    public FlowRoundView(Context context) {
        super(context);
        this.mContext = context;
        initView(null);
    }

    public FlowRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        int num = 0;
        if (attrs != null) {
            TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.FlowRoundView);
            // The step index defaults to 0 when unset.
            num = ta.getInt(R.styleable.FlowRoundView_flowNum, 0);
            ta.recycle();
        }
        // Inflating with this as the root attaches the children here, so the findViewById calls
        // below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.view_flow_round, this);

        tv_num = (TextView) findViewById(R.id.tv_num);
        img_cur = (ImageView) findViewById(R.id.img_cur);
        rl_pre = (RelativeLayout) findViewById(R.id.rl_pre);

        // With flowNum 0 this first call marks the step as current; with flowNum 2 it shows the
        // number 3.
        setNum(num, 0);
    }

    /**
     * 初始化数字
     *
     * @param num     圈数字
     * @param currIndex 当前位置
     */
    public void setNum(int num, int currIndex) {
        // The label is one-based, so num 0 shows 1.
        tv_num.setText("" + (num + 1));
        // With num 2 and currIndex 1 only the label is visible.
        if (num > currIndex) {//未来
            tv_num.setVisibility(View.VISIBLE);
            img_cur.setVisibility(View.GONE);
            rl_pre.setVisibility(View.GONE);
        } else if (num < currIndex) {//过去
            tv_num.setVisibility(View.GONE);
            img_cur.setVisibility(View.GONE);
            rl_pre.setVisibility(View.VISIBLE);
        } else {//现在
            tv_num.setVisibility(View.GONE);
            img_cur.setVisibility(View.VISIBLE);
            rl_pre.setVisibility(View.GONE);
        }
    }

}
