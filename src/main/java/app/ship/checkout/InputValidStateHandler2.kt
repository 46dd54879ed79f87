/*
 * Mirrors the observed validity flag onto the toolbar's right menu text, so the action is enabled
 * only while input is valid.
 */
package app.ship.checkout

import com.normebex.shopper.views.ship.fragment.ShipPackageInfoFragment

class InputValidStateHandler2(private val fragment: ShipPackageInfoFragment) : (Boolean) -> Unit {
    override fun invoke(validity: Boolean) = with(fragment) {
        viewBinding.toolbarBinding.rightMenuText.isEnabled = validity
    }
}
