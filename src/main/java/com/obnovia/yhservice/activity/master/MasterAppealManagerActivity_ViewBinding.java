/*
 * Resolves the action bar, the three tab views and the pager of MasterAppealManagerActivity by id
 * after the base binding, requiring each one to exist with the right type. unbind sets the same
 * fields back to null after the base unbind.
 */
package com.obnovia.yhservice.activity.master;

import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseActionBarActivity_ViewBinding;
import com.obnovia.yhservice.view.NoScrollViewPager;
import com.obnovia.yhservice.view.TaskStatusTabView;
import com.obnovia.yhservice.view.TranslucentActionBar;

public class MasterAppealManagerActivity_ViewBinding<T extends MasterAppealManagerActivity> extends BaseActionBarActivity_ViewBinding<T> {
  public MasterAppealManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.actionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    // createView calls methods on the three tabs and the pager, so these must be set before it
    // runs; actionBar is not used there.
    target.tstv_to_appeal = finder.findRequiredViewAsType(source, R.id.tstv_to_appeal, "field 'tstv_to_appeal'", TaskStatusTabView.class);
    target.tstv_ing_appeal = finder.findRequiredViewAsType(source, R.id.tstv_ing_appeal, "field 'tstv_ing_appeal'", TaskStatusTabView.class);
    target.tstv_finish_appeal = finder.findRequiredViewAsType(source, R.id.tstv_finish_appeal, "field 'tstv_finish_appeal'", TaskStatusTabView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MasterAppealManagerActivity target = this.target;

    super.unbind();

    target.actionBar = null;
    target.tstv_to_appeal = null;
    target.tstv_ing_appeal = null;
    target.tstv_finish_appeal = null;
    target.viewPager = null;
  }
}
