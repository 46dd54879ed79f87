/*
 * Reacts to ShippingListViewState on ShippingFragment. Loading shows a dialog. Success dismisses
 * it and opens ShipActivity with the Stripe public key, the external customer id and a null
 * checkout entity. Failure dismisses it and shows a snackbar. Other states change nothing on
 * screen.
 */
package app.ship.checkout

import com.blankj.utilcode.util.SnackbarUtils
import com.normebex.NormeBex.R
import app.core2.AppUtils
import com.normebex.shopper.views.ship.ShipActivity
import app.shipment.state.LoadingState
import app.shipment.state.ShippingListViewState

class ShipFragmentStateObserver(private val fragment: ShippingFragment) : Function1<ShippingListViewState, Unit> {

    override fun invoke(state: ShippingListViewState) {
        when (state.loadingState) {
            LoadingState.LOADING -> {
                fragment.showLoadingDialog(false)
            }
            LoadingState.SUCCESS -> {
                fragment.dismissLoading()
                val externalCustomerId = state.externalCustomerId
                val stripePublicKey = state.stripePublicKey
                ShipActivity.start(fragment.requireActivity(), stripePublicKey, externalCustomerId, null)
            }
            LoadingState.FAILED -> {
                fragment.dismissLoading()
                val snackbar = SnackbarUtils.with(fragment.binding.root)
                snackbar.setMessage(AppUtils.getStringRes(R.string.ship_create_config_fail_tip))
                snackbar.show()
            }
            else -> {
                //  do nothing
            }
        }
        // resetState runs after every branch, the no-op branch included.
        fragment.uspsConfigViewModel.resetState()
    }
}
