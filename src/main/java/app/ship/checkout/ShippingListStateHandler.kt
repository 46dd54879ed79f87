/*
 * Reacts to the shipping list loading state on the detail fragment. Loading shows a loading
 * dialog. Success dismisses it and starts ShipActivity with the Stripe public key, the customer id
 * and the detail view model's checkout entity, which may be null. Failure dismisses it and shows a
 * parse-error snackbar; other states leave the UI alone.
 */
package app.ship.checkout

import app.core2.AppUtils

import com.blankj.utilcode.util.SnackbarUtils
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.ShipActivity
import app.shipment.state.LoadingState
import app.shipment.state.ShippingListViewState

class ShippingListStateHandler(private val fragment: ShipDetailFragment) : (ShippingListViewState) -> Unit {
    override fun invoke(viewState: ShippingListViewState) = with(fragment) {
        when (viewState.loadingState) {
            LoadingState.LOADING -> {
                showLoadingDialog(false)
            }
            LoadingState.SUCCESS -> {
                dismissLoading()
                val customerId = viewState.externalCustomerId
                val publicKey = viewState.stripePublicKey
                ShipActivity.start(activity, publicKey, customerId,
                    detailViewModel.state.value?.checkoutViewEntity)
            }
            LoadingState.FAILED -> {
                dismissLoading()
                SnackbarUtils.with(binding.root).apply {
                    setMessage(AppUtils.getStringRes(R.string.parse_error))
                }.show()
            }
            else -> {
            }
        }
        // resetState runs after every state, LOADING included, not only after a final outcome.
        summaryViewModel.resetState()
    }
}
