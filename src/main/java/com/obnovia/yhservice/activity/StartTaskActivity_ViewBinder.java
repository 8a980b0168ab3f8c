/*
 * Butter Knife entry point for StartTaskActivity: bind returns a new
 * StartTaskActivity_ViewBinding, which does the lookups and later serves as the Unbinder.
 */
package com.obnovia.yhservice.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 开始任务Activity的ViewBinder
 */
public final class StartTaskActivity_ViewBinder implements ViewBinder<StartTaskActivity> {
    @Override
    public Unbinder bind(Finder finder, StartTaskActivity target, Object source) {
        return new StartTaskActivity_ViewBinding<>(target, finder, source);
    }
}
