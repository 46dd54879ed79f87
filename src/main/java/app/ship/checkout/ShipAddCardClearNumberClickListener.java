/*
 * Clear button handler for the add card screen. It empties the card number field inside the card
 * widget and touches no other field.
 */
package app.ship.checkout;

import android.view.View;

import app.ui.binding.ShipAddCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ShipAddCardClearNumberClickListener implements View.OnClickListener {
    public final ShipAddCardBinding binding;

    public ShipAddCardClearNumberClickListener(ShipAddCardBinding shipAddCardBinding) {
        this.binding = shipAddCardBinding;
    }

    @Override
    public final void onClick(View view) {
        ShipAddCardBinding shipAddCardBinding = this.binding;
        Intrinsics.checkNotNullParameter(shipAddCardBinding, "$this_apply");
        shipAddCardBinding.cardWidget.getWidgetBinding().etCardNumber.setText("");
    }
}
