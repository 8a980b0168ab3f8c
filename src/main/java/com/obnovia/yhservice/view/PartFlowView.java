/*
 * Displays a three-step part flow (pick, delivery, finish), each step drawn as a round marker with
 * a text label. Construction inflates the layout, gathers markers and labels into two lists in the
 * same order, then calls setCurrIndex(0) to set the starting state. setCurrIndex walks the steps
 * by position, passing each marker its position and the current index, and recolours each label.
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

/*
 * 名称：PartFlowView
 * 描述：配件流转流程显示
 */

public class PartFlowView extends LinearLayout {
    private Context mContext;
    private FlowRoundView frv_pick, frv_delivery, frv_finish;
    /**
     * Order pick, delivery, finish matches textViewList, so index i addresses the same step in
     * both lists.
     */
    private List<FlowRoundView> flowRoundViewList;

    private TextView tv_pick, tv_delivery, tv_finish;
    private List<TextView> textViewList;

    private int currIndex = 0;

    public PartFlowView(Context context) {
        super(context);
        initView(context, null);
    }

    public PartFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;

        // Passing this as root attaches the inflated children directly to this LinearLayout, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_part_flow, this);

        frv_pick = (FlowRoundView) findViewById(R.id.frv_pick);
        frv_delivery = (FlowRoundView) findViewById(R.id.frv_delivery);
        frv_finish = (FlowRoundView) findViewById(R.id.frv_finish);

        flowRoundViewList = new ArrayList<>();
        flowRoundViewList.add(frv_pick);
        flowRoundViewList.add(frv_delivery);
        flowRoundViewList.add(frv_finish);

        tv_pick = (TextView) findViewById(R.id.tv_pick);
        tv_delivery = (TextView) findViewById(R.id.tv_delivery);
        tv_finish = (TextView) findViewById(R.id.tv_finish);

        textViewList = new ArrayList<>();
        textViewList.add(tv_pick);
        textViewList.add(tv_delivery);
        textViewList.add(tv_finish);

        // Starts with the pick step marked current.
        setCurrIndex(0);
    }

    /**
     * Example: currIndex 1 gives the delivery label the current colour and pick and finish the
     * normal one; an index outside 0 to 2 matches no label, so every label gets the normal colour.
     */
    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;

        for (int i = 0; i < flowRoundViewList.size(); i++) {
            flowRoundViewList.get(i).setNum(i, currIndex);

            if (i != currIndex) {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.master_text_flow_normal));
            } else {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.master_text_flow_cur));
            }
        }
    }

}
