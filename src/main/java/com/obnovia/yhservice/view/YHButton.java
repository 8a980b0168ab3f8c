/*
 * Button that behaves exactly as AppCompatButton, only passing both constructors through to it.
 */
package com.obnovia.yhservice.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 应用统一按钮
 */
public class YHButton extends AppCompatButton {

    public YHButton(Context context) {
        super(context);
    }

    public YHButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
