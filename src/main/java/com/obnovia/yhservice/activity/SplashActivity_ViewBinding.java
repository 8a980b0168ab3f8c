package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * SplashActivity binds no views; the binding only holds the target until unbind.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override public void unbind() {
    // Unbind works only once; a second call throws because target is already cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
