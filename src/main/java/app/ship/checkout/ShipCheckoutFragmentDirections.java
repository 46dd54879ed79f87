/*
 * Builds the checkout page's two navigation actions: one to the address page carrying an address,
 * and one to the package info page carrying package info and its type.
 */
package app.ship.checkout;

import com.normebex.shopper.views.ship.state.AddressViewEntity;
import com.normebex.shopper.views.ship.state.PackageInfoType;
import com.normebex.shopper.views.ship.state.PackageInfoViewEntity;

/**
 * Directions out of the checkout page in the ship navigation graph (res/xml/nav_ship_graph.xml).
 */
public final class ShipCheckoutFragmentDirections {
    /**
     * The class holds only static factories, so it is never instantiated.
     */
    private ShipCheckoutFragmentDirections() {
    }

    public static ActionShipCheckoutFragmentToAddressFragment actionShipCheckoutFragmentToAddressFragment(
            AddressViewEntity addressInfo) {
        return new ActionShipCheckoutFragmentToAddressFragment(addressInfo, null);
    }

    public static ActionShipCheckoutFragmentToShipPackageInfoFragment actionShipCheckoutFragmentToShipPackageInfoFragment(
            PackageInfoViewEntity packageInfo, PackageInfoType type) {
        return new ActionShipCheckoutFragmentToShipPackageInfoFragment(packageInfo, type, null);
    }
}
