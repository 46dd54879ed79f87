/*
 * Toggles the delivered checkbox on the notification settings fragment when its row is tapped. The
 * checkbox, the fragment's presenter, the key "delivered" and the fragment are then handed to
 * StringUtils.updateCheckboxAndDismiss.
 */
package app.notification.ui;

import android.view.View;
import android.widget.CheckBox;

import app.ui.binding.NotificationBinding;
import app.util.strings.StringUtils;

import com.normebex.shopper.views.notification.contract.INotificationContract;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveredClickListener implements View.OnClickListener {
    public final NotificationFragment owner;

    public DeliveredClickListener(NotificationFragment notificationFragment) {
        this.owner = notificationFragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        NotificationBinding notificationBinding = owner.binding;
        // With no binding the method never returns normally, because each throwUninitializedPropertyAccessException call is
        // followed by throw null.
        if (notificationBinding != null) {
            CheckBox checkBox = notificationBinding.deliveredLayout.checkBox;
            // XOR with true flips the state before the update call, so the checkbox passed below
            // already shows the new value.
            checkBox.setChecked(true ^ checkBox.isChecked());
            INotificationContract.AbsNotificationPresenter presenter = owner.presenter;
            NotificationBinding latestBinding = owner.binding;
            if (latestBinding != null) {
                // deliveredLayout and the key "delivered" are what set this call apart from the
                // other row listeners, which pass their own checkbox and key.
                StringUtils.updateCheckboxAndDismiss(latestBinding.deliveredLayout.checkBox, presenter, "delivered", owner);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
