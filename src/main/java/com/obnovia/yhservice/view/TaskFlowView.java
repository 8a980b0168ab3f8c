/*
 * Inflates a five-step flow layout and marks one step as current. The five FlowRoundView circles
 * and five TextView labels are kept in two parallel lists in the same step order (designate,
 * received, start, end, finish), so index i in one list matches index i in the other. setCurrIndex
 * hands each circle its own position and the current index, and colors the matching label with the
 * "cur" color and every other label with the "normal" color. Construction ends by selecting index
 * 0.
 */
package com.obnovia.yhservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :流程图
 * @fileName : TaskFlowView
 */
public class TaskFlowView extends LinearLayout {

    private Context mContext;

    private FlowRoundView frv_designate;

    private FlowRoundView frv_received;

    private FlowRoundView frv_start;

    private FlowRoundView frv_end;

    private FlowRoundView frv_finish;

    /**
     * Circles in step order; setCurrIndex walks this list and reads textViewList at the same
     * index, so both lists must stay the same length and order.
     */
    private List<FlowRoundView> flowRoundViewList;

    private TextView tv_designate;

    private TextView tv_received;

    private TextView tv_start;

    private TextView tv_end;

    private TextView tv_finish;

    private List<TextView> textViewList;

    /**
     * Last value passed to setCurrIndex, starting at 0.
     */
    private int currIndex = 0;

    public TaskFlowView(Context context) {
        super(context);
        initView(context,null);
    }

    public TaskFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // which is why findViewById below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.view_task_flow, this);
        frv_designate = (FlowRoundView)findViewById(R.id.frv_designate);
        frv_received = (FlowRoundView)findViewById(R.id.frv_received);
        frv_start = (FlowRoundView)findViewById(R.id.frv_start);
        frv_end = (FlowRoundView)findViewById(R.id.frv_end);
        frv_finish = (FlowRoundView)findViewById(R.id.frv_finish);
        tv_designate = (TextView) findViewById(R.id.tv_designate);
        tv_received = (TextView) findViewById(R.id.tv_received);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        flowRoundViewList = new ArrayList<>();
        flowRoundViewList.add(frv_designate);
        flowRoundViewList.add(frv_received);
        flowRoundViewList.add(frv_start);
        flowRoundViewList.add(frv_end);
        flowRoundViewList.add(frv_finish);

        textViewList = new ArrayList<>();
        textViewList.add(tv_designate);
        textViewList.add(tv_received);
        textViewList.add(tv_start);
        textViewList.add(tv_end);
        textViewList.add(tv_finish);
        // Starts with the first step, designate, as current.
        setCurrIndex(0);
    }

    /**
     * No range check: an index outside 0 to 4, for example -1, leaves every label in the normal
     * color because i never equals it, while each circle still receives that value.
     */
    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
        for(int i = 0; i < flowRoundViewList.size(); i++) {
            // Each circle gets both its position and the current index, so it can compare them
            // itself.
            flowRoundViewList.get(i).setNum(i, currIndex);
            if (i != currIndex) {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.master_text_flow_normal));
            } else {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.master_text_flow_cur));
            }

        }
    }
}
