/*
 * Handles the close button of the notification-permission dialog. It stores false for the
 * grant-dialog preference flag, records a close click event and then dismisses the dialog.
 */
package app.notification.ui;

import android.view.View;

import app.analytics.EventTracker;
import app.core2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CloseGrantDialogClickListener implements View.OnClickListener {
    public final NotificationPermissionDialog owner;

    public CloseGrantDialogClickListener(NotificationPermissionDialog notificationPermissionDialog) {
        this.owner = notificationPermissionDialog;
    }

    @Override
    public final void onClick(View view) {
        NotificationPermissionDialog owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The flag is written first, so the close choice is saved before the dialog goes away.
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "key_need_show_notification_grant_dialog", false);
        EventTracker.INSTANCE.trackElementClick("ALERT_NOTIFICATIONS_GRANT_CLOSE");
        owner.dismiss();
    }
}
