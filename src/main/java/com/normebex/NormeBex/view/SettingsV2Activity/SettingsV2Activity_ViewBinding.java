/*
 * Binds the settings screen's toolbar and five layout fields to views found by id in a given tree,
 * and clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which
 * throws if the view is absent or has another type, naming the field in the message. Because
 * unbind nulls the fields and then target, a repeated call returns at once. The activity reads
 * these fields from setupToolbar and setupViews onward, so binding must be done before those
 * calls.
 */
package com.normebex.NormeBex.view.SettingsV2Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class SettingsV2Activity_ViewBinding<T extends SettingsV2Activity> implements Unbinder {
  protected T target;

  public SettingsV2Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.notificationLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_settings_v2_notification_linear_layout, "field 'notificationLinearLayout'", LinearLayout.class);
    target.connectAccountLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_settings_v2_connect_account_linear_layout, "field 'connectAccountLinearLayout'", LinearLayout.class);
    target.connectAccountBorderBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_settings_v2_connect_account_border_linear_layout, "field 'connectAccountBorderBottomLinearLayout'", LinearLayout.class);
    target.logoutLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_settings_v2_logout_linear_layout, "field 'logoutLinearLayout'", LinearLayout.class);
    target.logoutBorderBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_settings_v2_logout_border_linear_layout, "field 'logoutBorderBottomLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      return;
    }
    target.toolbar = null;
    target.notificationLinearLayout = null;
    target.connectAccountLinearLayout = null;
    target.connectAccountBorderBottomLinearLayout = null;
    target.logoutLinearLayout = null;
    target.logoutBorderBottomLinearLayout = null;
    target = null;
  }
}
