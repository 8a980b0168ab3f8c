/*
 * Base for screens with a title bar. onCreate makes the status bar translucent, inflates the
 * subclass layout, binds views with ButterKnife, fills the bar with the subclass title and a back
 * icon, and only then hands over to createView.
 */
package com.obnovia.yhservice.base;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.TranslucentActionBar;

/**
 * @类描述: 带标题栏的Activity基类。布局需含 id 为 action_bar 的 TranslucentActionBar，
 * 左侧返回键关闭页面，右侧点击交给 onRightClick。
 */
public abstract class BaseActionBarActivity extends BaseActivity implements TranslucentActionBar.ActionBarClickListener {

    TranslucentActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏，标题栏顶部留出状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setContentView must come before ButterKnife.bind, which looks views up in the inflated
        // layout.
        setContentView(layoutResID());
        ButterKnife.bind(this);
        actionBar.setData(setTitle(), R.mipmap.ic_back, null, 0, null, this);
        actionBar.setStatusBarHeight(getStatusBarHeight());
        createView(savedInstanceState);
    }

    /**
     * 在布局绑定、标题栏设置之后调用
     */
    public abstract void createView(Bundle savedInstanceState);

    /**
     * 页面布局
     */
    public abstract int layoutResID();

    /**
     * 标题栏文字
     */
    public abstract String setTitle();

    @Override
    public void onLeftClick() {
        // By default, back just finishes this screen and returns to the previous one in the task
        // stack.
        finish();
    }

    /**
     * Empty by default; subclasses that show a right-hand action override it.
     */
    @Override
    public void onRightClick() {

    }
}
