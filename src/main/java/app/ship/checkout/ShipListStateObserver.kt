/*
 * Handles ShippingListViewState for ShipServiceFragment. Loading shows a dialog, and failure
 * dismisses it and shows a snackbar. On success it opens ShipActivity with the Stripe key and
 * customer id. If send-shipment arguments or a cardPicker exist, it also passes a
 * CheckoutViewEntity prefilled from them with from and to addresses, service and package type,
 * weight and dimensions. After any state it calls resetState on the shared view model.
 */
package app.ship.checkout

import app.shipment.state.LoadingState
import com.blankj.utilcode.util.SnackbarUtils
import com.normebex.NormeBex.R
import app.core2.AppUtils
import com.normebex.shopper.views.ship.ShipActivity
import com.normebex.shopper.views.ship.model.adapter.entity.SendShipmentEntity
import com.normebex.shopper.views.ship.state.AddressViewEntity
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import com.normebex.shopper.views.ship.state.DimensionEntity
import com.normebex.shopper.views.ship.state.PackageInfoViewEntity
import com.normebex.shopper.views.ship.state.PackageTypeEntity
import app.shipment.state.RouteDirection
import com.normebex.shopper.views.ship.state.ServiceInfoViewEntity
import com.normebex.shopper.views.ship.state.ServiceTypeEntity
import app.shipment.state.ShippingListViewState
import com.normebex.shopper.views.ship.state.WeightEntity

class ShipListStateObserver(private val receiver: ShipServiceFragment) : Function1<ShippingListViewState, Unit> {

    override fun invoke(state: ShippingListViewState) {
        when (state.loadingState) {
            LoadingState.LOADING -> {
                receiver.showLoadingDialog(false)
            }
            LoadingState.SUCCESS -> {
                receiver.dismissLoading()
                val externalCustomerId = state.externalCustomerId
                val stripePublicKey = state.stripePublicKey
                val shipViewModel = receiver.getSharedViewModel()
                val sendShipmentData =
                    receiver.arguments?.getParcelable<SendShipmentEntity>("send_shipment_data")
                // Stays null when neither source exists, and ShipActivity then receives null, just
                // as ShipFragmentStateObserver passes.
                var checkoutViewEntity: CheckoutViewEntity? = null

                // Either source is enough, because every field below is read null-safely. With
                // only cardPicker, both addresses carry null city, state and zip. With only
                // arguments, the type names are empty strings.
                if (sendShipmentData != null || shipViewModel.cardPicker != null) {
                    // Only type, city, state and zip are filled; other AddressViewEntity fields
                    // keep their defaults.
                    val fromAddressViewEntity = AddressViewEntity(
                        addressType = RouteDirection.FROM,
                        cityName = sendShipmentData?.fromCityName,
                        statesName = sendShipmentData?.fromStateName,
                        statesCode = sendShipmentData?.fromStateCode,
                        zipCode = sendShipmentData?.fromZipCode,
                    )
                    val toAddressViewEntity = AddressViewEntity(
                        addressType = RouteDirection.TO,
                        cityName = sendShipmentData?.toCityName,
                        statesName = sendShipmentData?.toStateName,
                        statesCode = sendShipmentData?.toStateCode,
                        zipCode = sendShipmentData?.toZipCode,
                    )

                    // Both constructor arguments take serviceTypeName, which becomes an empty
                    // string when cardPicker is null.
                    val serviceTypeEntity = shipViewModel.cardPicker.let {
                        ServiceTypeEntity(
                            it?.serviceTypeName ?: "",
                            it?.serviceTypeName ?: ""
                        )
                    }
                    // The package type is built from serviceTypeName for both arguments, the same
                    // way as the service type.
                    val packageTypeEntity = shipViewModel.cardPicker.let {
                        PackageTypeEntity(
                            it?.serviceTypeName ?: "",
                            it?.serviceTypeName ?: ""
                        )
                    }
                    // Only packageTypeEntity is passed; the other ServiceInfoViewEntity fields
                    // keep their defaults.
                    val serviceInfoEntity = ServiceInfoViewEntity(packageTypeEntity = packageTypeEntity)

                    // For example, weight text "2.5 " trims to 2.5F. Missing, empty,
                    // whitespace-only or partial text such as "." gives 0F.
                    val weight = sendShipmentData?.weightText?.trim()?.toString()?.takeIf {
                        it.isNotEmpty()
                    }?.toFloatOrNull() ?: 0F
                    val weightEntity = WeightEntity(value = weight)
                    // Each dimension hands the trimmed text, or null, to parseIntOrDefault, which
                    // decides the fallback value.
                    val width = sendShipmentData?.dimensionWidthText?.trim()?.toString().let {
                        shipViewModel.parseIntOrDefault(it)
                    }
                    val height = sendShipmentData?.dimensionHeightText?.trim()?.toString().let {
                        shipViewModel.parseIntOrDefault(it)
                    }
                    val length = sendShipmentData?.dimensionLengthText?.trim()?.toString().let {
                        shipViewModel.parseIntOrDefault(it)
                    }
                    // Passed by position as width, length, height.
                    val dimensionEntity = DimensionEntity(width, length, height)
                    val packageInfoEntity = PackageInfoViewEntity(weightEntity, dimensionEntity)

                    checkoutViewEntity = CheckoutViewEntity(
                        fromAddressViewEntity,
                        toAddressViewEntity,
                        serviceTypeEntity,
                        serviceInfoEntity,
                        packageInfoEntity,
                    )
                }

                // Started on every success, whether or not a checkout entity was built.
                ShipActivity.start(
                    receiver.requireActivity(),
                    stripePublicKey,
                    externalCustomerId,
                    checkoutViewEntity
                )
            }
            LoadingState.FAILED -> {
                receiver.dismissLoading()
                val snackbar = SnackbarUtils.with(receiver.viewBinding.root)
                snackbar.setMessage(
                    AppUtils.getStringRes(
                        R.string.ship_create_config_fail_tip
                    )
                )
                snackbar.show()
            }
            else -> {
                //  do nothing
            }
        }
        // Called after every branch, the no-op branch included.
        receiver.getSharedViewModel().resetState()
    }

}
