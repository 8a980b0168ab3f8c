/*
 * Fills StationSelectedActivity's search box, cancel text and list fields from the source's view
 * tree, and sets them back to null on unbind. The constructor binds everything at once, and unbind
 * may run only once after it.
 */
package com.obnovia.yhservice.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obnovia.yhservice.R;

public class StationSelectedActivity_ViewBinding<T extends StationSelectedActivity> implements Unbinder {
  protected T target;

  public StationSelectedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.editTextSearch = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editTextSearch'", EditText.class);
    target.textViewCancel = finder.findRequiredViewAsType(source, R.id.text_cancel, "field 'textViewCancel'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextSearch = null;
    target.textViewCancel = null;
    target.listView = null;

    this.target = null;
  }
}
