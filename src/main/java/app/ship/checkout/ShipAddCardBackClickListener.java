/*
 * Back button handler for the add card screen. It logs the back click with the shared view model's
 * analytics parameters, hides the soft keyboard through the card widget, and then navigates up.
 * The fragment's binding must already be set; if it is not, the click ends in
 * UninitializedPropertyAccessException after logging and before any navigation.
 */
package app.ship.checkout;

import android.view.View;

import androidx.navigation.NavController;

import app.analytics.EventTracker;
import app.ui.binding.ShipAddCardBinding;
import app.util2.ViewUtils;
import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShipAddCardBackClickListener implements View.OnClickListener {
    public final ShipAddCardFragment fragment;

    public ShipAddCardBackClickListener(ShipAddCardFragment shipAddCardFragment) {
        this.fragment = shipAddCardFragment;
    }

    @Override
    public final void onClick(View view) {
        ShipAddCardFragment shipAddCardFragment = this.fragment;
        Intrinsics.checkNotNullParameter(shipAddCardFragment, "this$0");
        EventTracker.INSTANCE.trackElementClick("ship_add_card_page_back_click", shipAddCardFragment.getSharedViewModel().buildAnalyticsParams());
        ShipAddCardBinding shipAddCardBinding = shipAddCardFragment.binding;
        if (shipAddCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The keyboard is hidden through the card widget before navigateUp is called, while that
        // view still belongs to the visible screen.
        ViewUtils.hideKeyboard(shipAddCardBinding.cardWidget);
        Intrinsics.checkNotNullParameter(shipAddCardFragment, "$this$findNavController");
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(shipAddCardFragment);
        Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
        navController.navigateUp();
    }
}
