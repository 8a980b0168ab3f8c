/*
 * A single shared helper that focuses an EditText and then asks InputMethodManager to show the
 * soft keyboard 200 ms later.
 */
package com.obnovia.yhservice.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyboardHelper {

    private static final KeyboardHelper INSTANCE = new KeyboardHelper();

    private KeyboardHelper() {
    }

    public static KeyboardHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 让输入框获得焦点并弹出软键盘。视图尚未显示时也可调用：弹出会在视图显示后执行。
     */
    public void openKeyBoard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The show request is posted through the view and delayed, so it runs on the UI thread
        // after the view has had time to be attached and focused.
        editText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
    }
}
