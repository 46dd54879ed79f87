/*
 * Handles Done on the package info screen. It tracks a weight or dimensions event, reads the input
 * view that matches packageInfoType and stores the value in the view model, then pops back. When
 * the input view yields null, the screen stays open and nothing is saved.
 */
package app.ship.checkout;

import android.view.View;

import androidx.navigation.NavController;

import com.normebex.shopper.views.ship.fragment.ShipPackageInfoFragment;
import com.normebex.shopper.views.ship.state.DimensionEntity;
import com.normebex.shopper.views.ship.state.PackageInfoType;
import com.normebex.shopper.views.ship.state.WeightEntity;

import app.analytics.EventTracker;
import app.ship.checkout.input.DimensionInputView;
import app.ship.checkout.input.WeightInputView;

/**
 * 包裹信息 Done 按钮点击事件
 */
public final class PackageInfoDoneClickListener implements View.OnClickListener {
    public final ShipPackageInfoFragment fragment;

    public PackageInfoDoneClickListener(ShipPackageInfoFragment shipPackageInfoFragment) {
        this.fragment = shipPackageInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShipPackageInfoFragment fragment = this.fragment;
        String eventName = fragment.isWeightType() ? "edit_weight_done_click" : "edit_dimensions_done_click";
        EventTracker.INSTANCE.trackElementClick(eventName, fragment.getViewModel().buildAnalyticsParams());
        PackageInfoType packageInfoType = fragment.packageInfoType;
        // The branch depends on the declaration order of PackageInfoType. Ordinal 0 reads the
        // weight view and ordinal 1 reads the dimension view, so reordering the enum constants
        // would swap them.
        int ordinal = packageInfoType.ordinal();
        // Any ordinal other than 0 or 1 saves nothing but still pops back.
        if (ordinal != 0) {
            if (ordinal == 1) {
                DimensionInputView dimensionView = fragment.dimensionView;
                DimensionEntity dimension = dimensionView.getDimension();
                // A null dimension returns early, which keeps the screen open and leaves the view
                // model unchanged.
                if (dimension == null) {
                    return;
                }
                fragment.getViewModel().setDimension(dimension);
            }
        } else {
            WeightInputView weightView = fragment.weightView;
            WeightEntity weight = weightView.getWeight();
            // A null weight returns early in the same way.
            if (weight == null) {
                return;
            }
            fragment.getViewModel().setWeight(weight);
        }
        // Reached only after a successful save, or for an ordinal other than 0 or 1.
        fragment.getNavController().popBackStack();
    }
}
