/*
 * Assigns StatisticFragment's fifteen view fields from its inflated layout and nulls them again on
 * unbind. The status bar is fetched with findRequiredView and kept as a plain View. The other
 * views use findRequiredViewAsType, checked against LinearLayout, TextView or SwipeRefreshLayout.
 * A missing id or a view of another type makes the lookup throw, so every id listed must exist in
 * fragment_statistic. Each string argument names the field and is used only to describe a failed
 * lookup.
 */
package com.obnovia.yhservice.fragment.master;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;

public class StatisticFragment_ViewBinding<T extends StatisticFragment> implements Unbinder {
  protected T target;

  public StatisticFragment_ViewBinding(T target, Finder finder, Object source) {
    // target is kept so unbind can clear the same fields later; until this constructor finishes,
    // the fragment's view fields are null.
    this.target = target;

    target.v_statusbar = finder.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
    target.ll_year_select = finder.findRequiredViewAsType(source, R.id.ll_year_select, "field 'll_year_select'", LinearLayout.class);
    target.tv_year = finder.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.swipe_layout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeRefreshLayout.class);
    target.ll_task_title = finder.findRequiredViewAsType(source, R.id.ll_task_title, "field 'll_task_title'", LinearLayout.class);
    target.tv_task_finish = finder.findRequiredViewAsType(source, R.id.tv_task_finish, "field 'tv_task_finish'", TextView.class);
    target.tv_task_processing = finder.findRequiredViewAsType(source, R.id.tv_task_processing, "field 'tv_task_processing'", TextView.class);
    target.tv_task_cancel = finder.findRequiredViewAsType(source, R.id.tv_task_cancel, "field 'tv_task_cancel'", TextView.class);
    target.tv_task_total_km = finder.findRequiredViewAsType(source, R.id.tv_task_total_km, "field 'tv_task_total_km'", TextView.class);
    target.tv_task_total_wh = finder.findRequiredViewAsType(source, R.id.tv_task_total_wh, "field 'tv_task_total_wh'", TextView.class);
    target.ll_part_title = finder.findRequiredViewAsType(source, R.id.ll_part_title, "field 'll_part_title'", LinearLayout.class);
    target.tv_part_finish = finder.findRequiredViewAsType(source, R.id.tv_part_finish, "field 'tv_part_finish'", TextView.class);
    target.tv_part_processing = finder.findRequiredViewAsType(source, R.id.tv_part_processing, "field 'tv_part_processing'", TextView.class);
    target.tv_part_cancel = finder.findRequiredViewAsType(source, R.id.tv_part_cancel, "field 'tv_part_cancel'", TextView.class);
    target.tv_part_total_km = finder.findRequiredViewAsType(source, R.id.tv_part_total_km, "field 'tv_part_total_km'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind nulls exactly the fields the constructor set, so the fragment must not use them
    // afterwards. target is dropped last, so a repeated call throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_statusbar = null;
    target.ll_year_select = null;
    target.tv_year = null;
    target.swipe_layout = null;
    target.ll_task_title = null;
    target.tv_task_finish = null;
    target.tv_task_processing = null;
    target.tv_task_cancel = null;
    target.tv_task_total_km = null;
    target.tv_task_total_wh = null;
    target.ll_part_title = null;
    target.tv_part_finish = null;
    target.tv_part_processing = null;
    target.tv_part_cancel = null;
    target.tv_part_total_km = null;

    this.target = null;
  }
}
