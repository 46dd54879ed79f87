/*
 * Maps each ContinueViewState from the ship-address screen to one UI outcome, branching on the
 * ordinal of its inner state. It either stores a complete address in shipShareViewModel and
 * navigates up, shows a snackbar, or disables labelText.
 */
package app.ship.checkout

import androidx.navigation.fragment.findNavController
import app.core2.AppUtils
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.fragment.ShipAddressFragment
import com.normebex.shopper.views.ship.state.AddressViewEntity
import app.shipment.state.ContinueViewState

class AddressStateHandler(private val fragment: ShipAddressFragment) : Function1<ContinueViewState, Unit> {
    override fun invoke(state: ContinueViewState) {
        // Matching is by enum ordinal, so reordering the enum's constants changes which branch
        // runs; every ordinal other than 0, 2 or 3 lands in else.
        when (state.state.ordinal) {
            // the address may be confirmed
            0 -> {
                val addressView: AddressViewEntity? = fragment.shipAddressViewModel.addressState.value
                // A null or incomplete address disables labelText and returns before anything is
                // stored or navigation happens.
                if (addressView == null || !addressView.isComplete()) {
                    fragment.viewBinding.labelText.setEnabled(false)
                    return
                }
                fragment.shipShareViewModel.setAddress(addressView)
                fragment.findNavController().navigateUp()
            }
            // the address is not a valid one
            3 -> {
                fragment.showSnackbar(AppUtils.getStringRes(R.string.ship_incorrect_address_error))
            }
            // too many requests
            2 -> {
                fragment.showSnackbar(AppUtils.getStringRes(R.string.api_request_limit_tip))
            }
            else -> {
                fragment.viewBinding.labelText.setEnabled(false)
            }
        }
    }
}
