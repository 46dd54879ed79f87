/*
 * Applies a dimension result to the checkout screen's state. When the result carries a dimension
 * and the view model has no package info yet, or its stored dimension differs, checkoutLiveData
 * gets a copy whose package info keeps the existing weight and takes the new dimension. An equal
 * dimension or a null one changes nothing.
 */
package app.ship.checkout

import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import app.ship.model.DimensionResult
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import com.normebex.shopper.views.ship.state.DimensionEntity
import com.normebex.shopper.views.ship.state.PackageInfoViewEntity

class DimensionResultHandler(private val fragment: ShipCheckoutFragment) : (DimensionResult) -> Unit {
    override fun invoke(dimensionResult: DimensionResult) {
        with(fragment) {
            dimensionResult.dimensionEntity?.run {
                fun copyPackageInfo(dim: DimensionEntity) {
                    // checkoutLiveData must already hold a value; an empty LiveData throws here
                    // instead of a state being built from scratch.
                    val checkoutViewEntity = checkoutViewModel.checkoutLiveData.value
                        ?: throw NullPointerException("MutableLiveData<${CheckoutViewEntity::class.java}> not contain value.")
                    val packageInfo = checkoutViewModel.packageInfo
                    checkoutViewModel.checkoutLiveData.value = checkoutViewEntity.copy(
                        packageInfoEntity = packageInfo?.run {
                            PackageInfoViewEntity(
                                weight = weight,
                                dimension = dim
                            )
                        } ?: PackageInfoViewEntity(dimension = dim)
                    )
                }

                // flag ends false when packageInfo is null or its dimension differs. For example,
                // stored 10x10x5 against picked 12x10x5 triggers the copy.
                var flag = true
                if (checkoutViewModel.packageInfo == null) {
                    flag = false
                } else if (checkoutViewModel.packageInfo?.dimension != this){
                    flag = false
                }
                if (!flag) {
                    copyPackageInfo(this)
                }
            }
        }
    }
}
