/*
 * Looks up SearchTaskActivity's views and stores them in its package-visible fields, then clears
 * those fields on unbind. The constructor resolves each id in source through the Finder, and the
 * typed lookups also fix the view class. The quoted string names the field for error messages.
 * unbind keeps the target until it is called once.
 */
package com.obnovia.yhservice.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;

public class SearchTaskActivity_ViewBinding<T extends SearchTaskActivity> implements Unbinder {
  protected T target;

  public SearchTaskActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bar = finder.findRequiredView(source, R.id.v_statusbar, "field 'bar'");
    target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearchEditText'", EditText.class);
    target.mCancelTV = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTV'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv, "field 'mListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it stays non-null until the first unbind, so a second call
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.mSearchEditText = null;
    target.mCancelTV = null;
    target.mListView = null;

    this.target = null;
  }
}
