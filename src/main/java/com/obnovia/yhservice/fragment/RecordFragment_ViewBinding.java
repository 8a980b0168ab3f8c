/*
 * Looks up each of RecordFragment's seven views in the source by resource id, assigns it to the
 * matching field, and releases them all on unbind.
 */
package com.obnovia.yhservice.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.NoScrollViewPager;

public class RecordFragment_ViewBinding<T extends RecordFragment> implements Unbinder {
  protected T target;

  public RecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the quoted field name labels the error if a view is missing, and
    // the typed variant also checks the view's class. The two underline views keep the plain View
    // type.
    target.repairLL = finder.findRequiredViewAsType(source, R.id.ll_repair, "field 'repairLL'", LinearLayout.class);
    target.repairTV = finder.findRequiredViewAsType(source, R.id.tv_repair, "field 'repairTV'", TextView.class);
    target.repairView = finder.findRequiredView(source, R.id.view_repair, "field 'repairView'");
    target.partLL = finder.findRequiredViewAsType(source, R.id.ll_part, "field 'partLL'", LinearLayout.class);
    target.partTV = finder.findRequiredViewAsType(source, R.id.tv_part, "field 'partTV'", TextView.class);
    target.partView = finder.findRequiredView(source, R.id.view_part, "field 'partView'");
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target afterwards makes a second unbind fail here rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repairLL = null;
    target.repairTV = null;
    target.repairView = null;
    target.partLL = null;
    target.partTV = null;
    target.partView = null;
    target.viewPager = null;

    this.target = null;
  }
}
