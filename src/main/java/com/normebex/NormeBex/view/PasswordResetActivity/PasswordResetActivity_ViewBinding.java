/*
 * Assigns the toolbar of PasswordResetActivity from the view tree by id, failing if it is missing
 * or has the wrong type, and on unbind clears the field and the target reference.
 */
package com.normebex.NormeBex.view.PasswordResetActivity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class PasswordResetActivity_ViewBinding<T extends PasswordResetActivity> implements Unbinder {
  protected T target;

  public PasswordResetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.toolbar = null;
    }
    target = null;
  }
}
