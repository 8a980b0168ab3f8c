/*
 * Binds the required PhotoView with id iv_photo into PhotoViewActivity after the base bindings,
 * and clears that field on unbind once the base views are released.
 */
package com.obnovia.yhservice.activity;

import butterknife.internal.Finder;

import com.github.chrisbanes.photoview.PhotoView;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.base.BaseActionBarActivity_ViewBinding;

public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> extends BaseActionBarActivity_ViewBinding<T> {
  public PhotoViewActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.iv_photo = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", PhotoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.iv_photo = null;
  }
}
