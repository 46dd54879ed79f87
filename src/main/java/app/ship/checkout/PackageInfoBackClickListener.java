/*
 * Handles close on the package info screen. It tracks a weight or dimensions back event, chosen by
 * isWeightType, then pops back.
 */
package app.ship.checkout;

import android.view.View;

import androidx.navigation.NavController;

import com.normebex.shopper.views.ship.fragment.ShipPackageInfoFragment;

import app.analytics.EventTracker;

/**
 * 包裹信息 close 按钮点击事件
 */
public final class PackageInfoBackClickListener implements View.OnClickListener {
    public final ShipPackageInfoFragment fragment;

    public PackageInfoBackClickListener(ShipPackageInfoFragment shipPackageInfoFragment) {
        this.fragment = shipPackageInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShipPackageInfoFragment fragment = this.fragment;
        String eventName = fragment.isWeightType() ? "edit_weight_back_click" : "edit_dimensions_back_click";
        EventTracker.INSTANCE.trackElementClick(eventName, fragment.getViewModel().buildAnalyticsParams());
        // Unlike Done, nothing typed into the input views is written to the view model before
        // leaving.
        fragment.getNavController().popBackStack();
    }
}
