/*
 * Handles a tap on the receive row of the notification settings fragment. The click is logged
 * against the bound receiveRl layout, and then settings are saved through the fragment.
 */
package app.notification.ui;

import android.view.View;
import android.widget.RelativeLayout;

import app.analytics.EventTracker;
import app.ui.binding.NotificationBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiveRowClickListener implements View.OnClickListener {
    public final NotificationFragment owner;

    public ReceiveRowClickListener(NotificationFragment notificationFragment) {
        this.owner = notificationFragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        EventTracker eventTracker = EventTracker.INSTANCE;
        NotificationBinding notificationBinding = owner.binding;
        if (notificationBinding != null) {
            RelativeLayout relativeLayout = notificationBinding.receiveRl;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.receiveRl");
            // Tracks the bound receiveRl layout rather than the view argument given to onClick.
            eventTracker.trackViewClick(relativeLayout);
            owner.saveSettings();
            return;
        }
        // Reached only when the binding is null; this call throws, so the throw null after it
        // never runs and saveSettings is skipped.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
