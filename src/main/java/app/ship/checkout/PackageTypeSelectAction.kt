/*
 * Handles a package type picked in the wheel dialog by updating the checkout view model. Picking
 * the type already stored does nothing. A new type drops the cached rate options, may clear the
 * selected service, and writes a copied checkout state whose service info carries the new type.
 * Any LiveData value this reads must be non-null, or it throws.
 */
package app.ship.checkout

import app.picker.WheelSelectorDialogFragment
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import com.normebex.shopper.views.ship.state.PackageTypeEntity
import com.normebex.shopper.views.ship.state.ServiceInfoViewEntity
import com.normebex.shopper.views.ship.state.ServiceTypeEntity
import app.shipment.state.ServiceTypeEntityViewState

class PackageTypeSelectAction(private val fragment: ShipCheckoutFragment) : (WheelSelectorDialogFragment<PackageTypeEntity>, PackageTypeEntity) -> Unit {
    override fun invoke(dialog: WheelSelectorDialogFragment<PackageTypeEntity>, packageTypeEntity: PackageTypeEntity) = with(fragment) {
        checkoutViewModel.run {
            if (packageTypeEntity != serviceInfo?.packageTypeEntity) {
                // With rateOptions null, ServiceTypeSelectAction later takes its branch that only
                // stores the picked service instead of calling selectService.
                rateOptions = null

                var isBoxChanged: Boolean = false
                val serviceEntity: ServiceTypeEntity? = serviceSelectionLiveData.value?.serviceTypeEntity
                if (serviceEntity != null) {
                    // A package type named with "box" in any case, combined with this one express
                    // service, sets isBoxChanged. For example, "Medium Flat Rate Box" clears that
                    // service, while the same type with any other service keeps it.
                    if (packageTypeEntity.name.contains("Box", ignoreCase = true)
                        && serviceEntity.name.equals("USPS Priority Mail Express\u2122", ignoreCase = true)) {
                        isBoxChanged = true
                    }
                }

                if (isBoxChanged) {
                    // The old selection is only checked for presence, then replaced by a fresh
                    // ServiceTypeEntityViewState(true, null), so the chosen service entity is
                    // dropped.
                    serviceSelectionLiveData.value = (serviceSelectionLiveData.value
                        ?: throw NullPointerException("MutableLiveData<${ServiceTypeEntityViewState::class.java}> not contain value.")).run {
                        ServiceTypeEntityViewState(true, null)
                    }
                }

                checkoutLiveData.value = (checkoutLiveData.value
                    ?: throw NullPointerException("MutableLiveData<${CheckoutViewEntity::class.java}> not contain value.")).run {
                    copy(
                        serviceTypeEntity = if (isBoxChanged) null else serviceTypeEntity,
                        serviceInfoEntity = serviceInfo?.run {
                            copy(packageTypeEntity = packageTypeEntity)
                        } ?: ServiceInfoViewEntity(
                            packageTypeEntity = packageTypeEntity
                        )
                    )
                }
            }
        }
    }

}
