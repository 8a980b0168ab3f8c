/*
 * Generic BaseAdapter that keeps its rows in mListData and leaves getView to subclasses, returning
 * null itself. setData replaces the rows, addData appends to them and setClear empties them; each
 * calls notifyDataSetChanged so the attached list redraws. getChildView caches the child views of
 * a row in its tag.
 */
package com.obnovia.yhservice.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obnovia.yhservice.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
* @Description: This class is 公共的listView的Adapter，避免后面重复编写这些东西，方便提速，
*/
public class BaseListAdapter<T> extends BaseAdapter {

  public List<T> mListData = new ArrayList<>();

  public Context mContext;

  public BaseListAdapter(Context context) {
    super();
    mContext = context;
  }

  @Override
  public int getCount() {
    if (mListData != null && mListData.size() != 0) {
      return mListData.size();
    } else {
      return 0;
    }
  }

  @Override
  public T getItem(int position) {
    // Positions that are out of range, including negative ones, return null instead of throwing.
    if (position >= 0 && position < mListData.size()) {
      return mListData.get(position);
    }
    return null;
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so these ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return null;
  }

  /**
   * The list is cleared in place rather than replaced, and null or empty data leaves the adapter
   * empty.
   */
  public void setData(List<T> data) {
    if (mListData == null) {
      mListData = new ArrayList<T>();
    } else {
      mListData.clear();
    }
    if (ListUtil.isNotEmpty(data)) {
      mListData.addAll(data);
    }
    notifyDataSetChanged();
  }

  public void setClear() {
    mListData.clear();
    notifyDataSetChanged();
  }

  /**
   * Unlike setData, this does not check data, so the argument must be non-null.
   */
  public void addData(List<T> data) {
    if (mListData == null) {
      mListData = new ArrayList<>();
    }
    mListData.addAll(data);
    notifyDataSetChanged();
  }

  @Override
  public boolean isEmpty() {
    return mListData == null || mListData.size() <= 0;
  }

  public String getString(int resId) {
    return mContext.getResources().getString(resId);
  }

  public String getString(int resId, String text) {
    return mContext.getResources().getString(resId, text);
  }

  public int getColor(int resId) {
    return mContext.getResources().getColor(resId);
  }

  /**
   * 该方法避免了重复的findViewById方法的调用，提高了效率。
   */
  public <T extends View> T getChildView(View parentView, int resId) {
    // The row view's tag holds a SparseArray that maps an id to a child view. The first call for
    // an id uses findViewById and stores the result, and later calls return the cached view. The
    // tag must not hold anything else, or this cast fails.
    SparseArray<View> childViews = (SparseArray<View>) parentView.getTag();
    if (childViews == null) {
      childViews = new SparseArray<View>();
      parentView.setTag(childViews);
    }

    View childView = childViews.get(resId);
    if (childView == null) {
      childView = parentView.findViewById(resId);
      childViews.put(resId, childView);
    }
    return (T) childView;
  }

}
