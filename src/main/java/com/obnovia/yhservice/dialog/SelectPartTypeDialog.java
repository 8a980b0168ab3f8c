/*
 * Shows a bottom-anchored, screen-wide dialog for choosing between two options, coded "1" for the
 * pick row and "2" for the delivery row. Tapping a row only toggles indicator selection through
 * setSelect. The value is committed only when the sure text is clicked, which reads the indicators
 * into selectPartType, hands it to the optional SureClick and dismisses. show() redraws the
 * indicators from the last committed value, so a tap that was never confirmed is dropped when the
 * dialog is shown again.
 */
package com.obnovia.yhservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;

public class SelectPartTypeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView mTitleTV;

    private TextView mSureTV;

    private LinearLayout deliveryLL;

    private TextView deliverySelectTV;

    private LinearLayout pickLL;

    private TextView pickSelectTV;

    private TextView cancel;

    private SureClick sureClick;

    /**
     * Last confirmed choice: null until the first confirm, afterwards "1", "2", or null if
     * confirmed with nothing selected.
     */
    private String selectPartType;

    public SelectPartTypeDialog(Context context) {
        super(context, R.style.selectCameraDialogStyle);
        mContext = context;
        initView(context);
    }

    public SelectPartTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_part_type, null);
        mTitleTV = (TextView) view.findViewById(R.id.text_title);
        mTitleTV.getPaint().setFakeBoldText(true);
        mSureTV = (TextView) view.findViewById(R.id.text_sure);
        mSureTV.getPaint().setFakeBoldText(true);
        mSureTV.setOnClickListener(this);
        deliveryLL = (LinearLayout) view.findViewById(R.id.rl_delivery);
        deliverySelectTV = (TextView) view.findViewById(R.id.text_select_delivery);
        deliveryLL.setOnClickListener(this);
        pickLL = (LinearLayout) view.findViewById(R.id.rl_pick);
        pickSelectTV = (TextView) view.findViewById(R.id.text_select_pick);
        pickLL.setOnClickListener(this);
        cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        // Layout params are read only after setContentView, which assigns them; the view was
        // inflated with a null parent and so had none.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.selectFaultTypeDialogAnimation);
    }

    @Override
    public void show() {
        super.show();
        setSelect(selectPartType);
    }

    public void setSureClick(SureClick sureClick) {
        this.sureClick = sureClick;
    }

    public String getSelectPartType() {
        return selectPartType;
    }

    /**
     * Only one indicator is ever selected: "1" selects pick, "2" selects delivery, and any other
     * value, including null, clears both.
     */
    private void setSelect(String selectType) {
        if ("1".equals(selectType)) {
            pickSelectTV.setSelected(true);
            deliverySelectTV.setSelected(false);
        } else if ("2".equals(selectType)) {
            pickSelectTV.setSelected(false);
            deliverySelectTV.setSelected(true);
        } else {
            pickSelectTV.setSelected(false);
            deliverySelectTV.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel closes without touching selectPartType, so the next show restores the
                // last confirmed choice.
                dismiss();
                break;
            case R.id.rl_delivery:
                setSelect("2");
                break;
            case R.id.rl_pick:
                setSelect("1");
                break;
            case R.id.text_sure:
                // Reset first so that confirming with neither indicator selected reports null
                // instead of a stale value.
                selectPartType = null;
                if (pickSelectTV.isSelected()) {
                    selectPartType = "1";
                } else if (deliverySelectTV.isSelected()) {
                    selectPartType = "2";
                }
                if (sureClick != null) {
                    sureClick.onSureClick(selectPartType);
                }
                dismiss();
                break;
        }
    }

    public interface SureClick {
        void onSureClick(String selectPartType);
    }
}
