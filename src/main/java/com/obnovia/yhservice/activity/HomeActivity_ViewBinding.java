/*
 * Looks up the home screen's action bar, view pager and five tab groups (a container, icon and
 * label each for task, part, record, guide and user) in the given source and stores them in the
 * activity's fields. It keeps the target so that unbind can null every one of those fields. The
 * constructor does all the lookups at once, so the binding is complete as soon as it exists.
 * Unbind is then allowed exactly once, after which the target reference is dropped.
 */
package com.obnovia.yhservice.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.view.NoScrollViewPager;
import com.obnovia.yhservice.view.TranslucentActionBar;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup resolves the id against source through the finder and casts the view to the
    // given class; the quoted field text only labels the error Butter Knife raises when a required
    // view is missing.
    target.actionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabTask = finder.findRequiredViewAsType(source, R.id.tab_task, "field 'tabTask'", LinearLayout.class);
    target.tabTaskImg = finder.findRequiredViewAsType(source, R.id.tab_task_img, "field 'tabTaskImg'", ImageView.class);
    target.tabTaskText = finder.findRequiredViewAsType(source, R.id.tab_task_text, "field 'tabTaskText'", TextView.class);
    target.tabPart = finder.findRequiredViewAsType(source, R.id.tab_part, "field 'tabPart'", LinearLayout.class);
    target.tabPartImg = finder.findRequiredViewAsType(source, R.id.tab_part_img, "field 'tabPartImg'", ImageView.class);
    target.tabPartText = finder.findRequiredViewAsType(source, R.id.tab_part_text, "field 'tabPartText'", TextView.class);
    target.tabRecord = finder.findRequiredViewAsType(source, R.id.tab_record, "field 'tabRecord'", LinearLayout.class);
    target.tabRecordImg = finder.findRequiredViewAsType(source, R.id.tab_record_img, "field 'tabRecordImg'", ImageView.class);
    target.tabRecordText = finder.findRequiredViewAsType(source, R.id.tab_record_text, "field 'tabRecordText'", TextView.class);
    target.tabGuide = finder.findRequiredViewAsType(source, R.id.tab_guide, "field 'tabGuide'", LinearLayout.class);
    target.tabGuideImg = finder.findRequiredViewAsType(source, R.id.tab_guide_img, "field 'tabGuideImg'", ImageView.class);
    target.tabGuideText = finder.findRequiredViewAsType(source, R.id.tab_guide_text, "field 'tabGuideText'", TextView.class);
    target.tabUser = finder.findRequiredViewAsType(source, R.id.tab_user, "field 'tabUser'", LinearLayout.class);
    target.tabUserImg = finder.findRequiredViewAsType(source, R.id.tab_user_img, "field 'tabUserImg'", ImageView.class);
    target.tabUserText = finder.findRequiredViewAsType(source, R.id.tab_user_text, "field 'tabUserText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the fields were already cleared and the target
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.viewPager = null;
    target.tabTask = null;
    target.tabTaskImg = null;
    target.tabTaskText = null;
    target.tabPart = null;
    target.tabPartImg = null;
    target.tabPartText = null;
    target.tabRecord = null;
    target.tabRecordImg = null;
    target.tabRecordText = null;
    target.tabGuide = null;
    target.tabGuideImg = null;
    target.tabGuideText = null;
    target.tabUser = null;
    target.tabUserImg = null;
    target.tabUserText = null;

    // Releasing the target lets the activity be collected even if this binding object is still
    // referenced.
    this.target = null;
  }
}
