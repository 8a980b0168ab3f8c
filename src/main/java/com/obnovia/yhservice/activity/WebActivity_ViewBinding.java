/*
 * Attaches WebActivity's action bar and web view fields to views found under the given source, and
 * detaches both on unbind.
 */
package com.obnovia.yhservice.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.TranslucentActionBar;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.actionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once: the first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.webView = null;

    this.target = null;
  }
}
