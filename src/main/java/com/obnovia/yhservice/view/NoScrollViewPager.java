/*
 * Page container whose finger swipes can be switched off: while the scroll flag is false it
 * neither intercepts nor handles touches, so they reach its children and parents unchanged, and
 * page changes made in code still work.
 */
package com.obnovia.yhservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭左右滑动的 ViewPager，默认不能滑动，setScroll(true) 后可滑动；setCurrentItem 始终可用。
 */
public class NoScrollViewPager extends ViewPager {

    private boolean scroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true 允许手指滑动切换页面
     */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // False short-circuits, so the superclass never sees the event.
        return scroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroll && super.onInterceptTouchEvent(ev);
    }
}
