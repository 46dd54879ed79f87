/*
 * Binds the toolbar and title field of TrackingDetailEditActivity from a source view by id and
 * type; unbind clears both fields and drops the target.
 */
package com.normebex.NormeBex.view.TrackingDetailEditActivity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class TrackingDetailEditActivity_ViewBinding<T extends TrackingDetailEditActivity> implements Unbinder {
  protected T target;

  public TrackingDetailEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleEditText = Utils
        .findRequiredViewAsType(source, R.id.activity_tracking_detail_edit_title_edit_text, "field 'titleEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of writing to a missing
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.titleEditText = null;

    this.target = null;
  }
}
