/*
 * Adds pull-up paging to the pull-to-refresh layout. Every touch passes through dispatchTouchEvent
 * before the children get it. A move or release that has travelled up past the touch slop, while
 * the list's last row is visible, calls the listener. setLoading(true) adds a footer and blocks
 * further triggers until the page calls setLoading(false). The ListView is found by searching the
 * child views and is then kept.
 */
package com.obnovia.yhservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovia.yhservice.R;

/**
 * 下拉刷新，并在内部 ListView 已到底部时上拉加载更多。
 * 上拉由触摸事件判断，不占用 ListView 的 OnScrollListener（页面自己要用）。
 * 列表条目少于 setItemCount 给出的数量（不足一页）时不再加载更多。
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    /**
     * Smallest upward finger travel, in pixels, that counts as a pull.
     */
    private final int mTouchSlop;
    private ListView mListView;
    private View mFooterView;
    private boolean mFooterAdded;

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoading;
    /** 至少这么多条目时才允许加载更多，页面通常设为每页条数；未设置时空列表也可上拉加载 */
    private int mItemCount = 0;

    private float mDownY;

    public SwipeRefreshView(Context context) {
        this(context, null);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Inflated without a parent, so it has no layout params until the ListView adds it as a
        // footer.
        mFooterView = LayoutInflater.from(context).inflate(R.layout.view_footer, null, false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * 允许加载更多所需的最少条目数（一页的条数）
     */
    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    /**
     * true 显示底部加载中并标记正在加载；false 移除底部并结束加载
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
        ListView listView = findListView();
        // With no ListView yet, only the flag changes and the footer is left alone.
        if (listView == null) return;
        if (loading) {
            if (!mFooterAdded) {
                listView.addFooterView(mFooterView, null, false);
                mFooterAdded = true;
            }
        } else {
            if (mFooterAdded) {
                listView.removeFooterView(mFooterView);
                mFooterAdded = false;
            }
            // Resetting the down position gives every later move of the same gesture a negative
            // distance, so loading cannot fire again until a new ACTION_DOWN.
            mDownY = 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Checked before the event goes down, so it works even when the ListView consumes
                // the touch; once loadMore sets mLoading, the rest of the gesture cannot trigger
                // again.
                if (canLoadMore(ev.getY())) {
                    loadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoadMore(float currentY) {
        if (mOnLoadMoreListener == null || mLoading || isRefreshing()) return false;
        // 手指向上拉过一定距离
        if (mDownY - currentY < mTouchSlop) return false;
        ListView listView = findListView();
        if (listView == null || listView.getAdapter() == null) return false;
        // getCount includes header and footer rows, so the end test below is met only when the
        // very last row, footer included, is visible.
        int total = listView.getCount();
        if (listView.getLastVisiblePosition() != total - 1) return false;
        int dataCount = total - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        // Example: a page size of 10 with 7 data rows gives 7 < 10, so a short page never loads
        // more; with the default 0, any list passes.
        return dataCount >= mItemCount;
    }

    private void loadMore() {
        // Loading is marked before the callback, so a listener that ends loading at once still
        // leaves the flag and footer consistent.
        setLoading(true);
        mOnLoadMoreListener.onLoadMore();
    }

    private ListView findListView() {
        if (mListView == null) {
            // Only a found list is cached; a null result is searched again on the next call.
            mListView = findListView(this);
        }
        return mListView;
    }

    private static ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) return (ListView) child;
            if (child instanceof ViewGroup) {
                ListView found = findListView((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * 加载更多回调
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
