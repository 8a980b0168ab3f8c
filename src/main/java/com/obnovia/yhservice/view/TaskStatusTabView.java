/*
 * Shows one status tab: a name label, an underline that appears only when selected, and a spacer
 * whose height can be set. Its text, initial selection, spacer height and the normal and selected
 * text sizes and colors are read from XML attributes. initView reads them, inflates the layout,
 * applies the text and spacer height, and then calls setStatusSelected with the initial state. The
 * sizes and colors stay in fields, so each later setStatusSelected call reuses them to switch the
 * label's look.
 */
package com.obnovia.yhservice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovia.yhservice.R;

public class TaskStatusTabView extends LinearLayout {

    private Context mContext;

    private TextView tv_status_name;

    private View view_line;

    private View view_interval;

    /**
     * Set once in initView and read by every setStatusSelected call.
     */
    float titleNormalSize = -1;
    float titleSelectedSize = -1;
    int titleNormalColor = -1;
    int titleSelectColor = -1;


    public TaskStatusTabView(Context context) {
        super(context);
        initView(context,null);
    }

    public TaskStatusTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        String tabText = null;
        int intervalHeight = -1;
        boolean selected = false;

        // The one-argument constructor passes null, so the tab then keeps the layout's text and
        // spacer height and starts unselected.
        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TaskStatusTabView);
            tabText = typedArray.getString(R.styleable.TaskStatusTabView_statusName);
            selected = typedArray.getBoolean(R.styleable.TaskStatusTabView_statusSelected,false);
            // -1 means "not set" for height, sizes and colors. Without attrs they all keep -1.
            // Dimensions come back in pixels.
            intervalHeight = (int) typedArray.getDimension(R.styleable.TaskStatusTabView_invervalHeight,-1);
            titleNormalSize = typedArray.getDimension(R.styleable.TaskStatusTabView_titleNormalSize,-1);
            titleSelectedSize = typedArray.getDimension(R.styleable.TaskStatusTabView_titleSelectSize,-1);
            titleNormalColor = typedArray.getColor(R.styleable.TaskStatusTabView_titleNormalColor,-1);
            titleSelectColor = typedArray.getColor(R.styleable.TaskStatusTabView_titleSelectColor,-1);
            // The TypedArray returns to a shared pool, so every read must come before this call.
            typedArray.recycle();
        }

        // Inflation comes after the attribute reads but before any use of the child views; setText
        // and setStatusSelected need them to exist.
        LayoutInflater.from(mContext).inflate(R.layout.view_task_status_tab, this);
        tv_status_name = (TextView) findViewById(R.id.tv_status_name);
        view_interval = findViewById(R.id.view_interval);
        view_line = findViewById(R.id.view_line);

        // A missing or empty statusName keeps whatever text the layout itself defines.
        if (!TextUtils.isEmpty(tabText)) {
            tv_status_name.setText(tabText);
        }
        if (intervalHeight != -1) {
            // Edits the params the layout already gave the spacer, then sets them back so the new
            // height takes effect on the next layout pass.
            ViewGroup.LayoutParams layoutParams = view_interval.getLayoutParams();
            layoutParams.height = intervalHeight;
            view_interval.setLayoutParams(layoutParams);
        }

        // Applies the initial state through the same path as later calls.
        setStatusSelected(selected);


    }

    public void setStatusSelected(boolean selected) {
        if (selected) {
            // The color is applied only together with a size, so a color without a size is
            // ignored; a size without a color keeps the current color.
            if (titleSelectedSize != -1) {
                // The pixel unit matches getDimension's pixel result; the default unit, sp, would
                // scale the value a second time.
                tv_status_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSelectedSize);
                if (titleSelectColor != -1) tv_status_name.setTextColor(titleSelectColor);
            }
        } else {
            if (titleNormalSize != -1) {
                tv_status_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleNormalSize);
                if (titleNormalColor != -1) tv_status_name.setTextColor(titleNormalColor);
            }
        }
        // GONE also removes the underline's space from the layout, not just its drawing.
        view_line.setVisibility(selected ? VISIBLE : GONE);
        // Sets the label's selected state, so any selector on it, such as a color state list, can
        // react.
        tv_status_name.setSelected(selected);

    }

}
