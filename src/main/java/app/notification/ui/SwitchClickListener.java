/*
 * Handles a tap on the notification-enable control. The click is logged with the tapped view, the
 * bound enable switch is flipped, and then settings are saved through the fragment.
 */
package app.notification.ui;

import android.view.View;
import android.widget.Switch;

import app.analytics.EventTracker;
import app.ui.binding.NotificationBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final NotificationFragment owner;

    public SwitchClickListener(NotificationFragment notificationFragment) {
        this.owner = notificationFragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        EventTracker eventTracker = EventTracker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // Tracking runs before the binding check, so the click is logged even when a null binding
        // makes the method throw.
        eventTracker.trackViewClick(view);
        NotificationBinding notificationBinding = owner.binding;
        if (notificationBinding != null) {
            Switch switchView = notificationBinding.notificationEnableSw;
            // The switch is flipped here in code rather than by the tap itself, and saveSettings
            // runs only after the flip.
            switchView.setChecked(true ^ switchView.isChecked());
            owner.saveSettings();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
