/*
 * Looks up the five views GuideFragment uses by id in source and assigns them to its fields on
 * construction, then clears the same fields in unbind. Each lookup is given the field's name,
 * which labels the error raised when a view is absent or of another type.
 */
package com.obnovia.yhservice.fragment;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.NoScrollViewPager;
import com.obnovia.yhservice.view.TaskStatusTabView;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  public GuideFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.editText = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editText'", EditText.class);
    target.tstv_repair = finder.findRequiredViewAsType(source, R.id.tstv_repair, "field 'tstv_repair'", TaskStatusTabView.class);
    target.tstv_wear = finder.findRequiredViewAsType(source, R.id.tstv_wear, "field 'tstv_wear'", TaskStatusTabView.class);
    target.tstv_contacts = finder.findRequiredViewAsType(source, R.id.tstv_contacts, "field 'tstv_contacts'", TaskStatusTabView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.tstv_repair = null;
    target.tstv_wear = null;
    target.tstv_contacts = null;
    target.viewPager = null;

    // Dropping the reference makes any later unbind throw.
    this.target = null;
  }
}
