/*
 * Handles the turn-on button of the notification-permission dialog. It opens the notification
 * settings through AppUtils.openNotificationSettings, records a turn-on click and then dismisses
 * the dialog.
 */
package app.notification.ui;

import android.view.View;

import app.analytics.EventTracker;
import app.core2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TurnOnNotificationsClickListener implements View.OnClickListener {
    public final NotificationPermissionDialog owner;

    public TurnOnNotificationsClickListener(NotificationPermissionDialog notificationPermissionDialog) {
        this.owner = notificationPermissionDialog;
    }

    @Override
    public final void onClick(View view) {
        NotificationPermissionDialog owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Unlike the close button, this path does not write the grant-dialog preference, so that
        // flag keeps its value.
        AppUtils.openNotificationSettings(owner.requireContext());
        EventTracker.INSTANCE.trackElementClick("ALERT_NOTIFICATIONS_GRANT_TURN_ON");
        owner.dismiss();
    }
}
