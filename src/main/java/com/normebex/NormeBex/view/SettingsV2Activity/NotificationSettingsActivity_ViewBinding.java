/*
 * Binds the notification screen's toolbar and four switch fields to views found by id in a given
 * tree, and clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType,
 * which throws if the view is missing or has another type, naming the field in the message. unbind
 * nulls every field and then target, so a repeated call returns at once.
 */
package com.normebex.NormeBex.view.SettingsV2Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class NotificationSettingsActivity_ViewBinding<T extends NotificationSettingsActivity> implements Unbinder {
  protected T target;

  public NotificationSettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.activity_notification_settings_notification_switch, "field 'notificationSwitch'", Switch.class);
    target.vibrateSwitch = Utils.findRequiredViewAsType(source, R.id.activity_notification_settings_vibrate_switch, "field 'vibrateSwitch'", Switch.class);
    target.soundSwitch = Utils.findRequiredViewAsType(source, R.id.activity_notification_settings_sound_switch, "field 'soundSwitch'", Switch.class);
    target.checkpointStatusSwitch = Utils.findRequiredViewAsType(source, R.id.activity_notification_settings_checkpoint_status_switch, "field 'checkpointStatusSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      return;
    }
    target.toolbar = null;
    target.notificationSwitch = null;
    target.vibrateSwitch = null;
    target.soundSwitch = null;
    target.checkpointStatusSwitch = null;
    target = null;
  }
}
