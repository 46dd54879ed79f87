/*
 * Writes a weight returned from the package info page back into the checkout state. This happens
 * only when the weight is non-null and differs from the view model's current weight.
 */
package app.ship.checkout

import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import com.normebex.shopper.views.ship.state.PackageInfoViewEntity
import app.ship.model.WeightResult

/**
 * 货物信息页面回填数据
 */
class WeightResultAdapter(
    private val fragment: ShipCheckoutFragment
) : (WeightResult) -> Unit {
    override fun invoke(weightResult: WeightResult) {
        var weightEntity = weightResult.weightEntity
        weightEntity?.let {
            //若是值发生变化的话，更新
            if (it != fragment.checkoutViewModel.packageInfo?.weight) {
                // Throws when checkoutLiveData holds no value, since there is then no entity to
                // copy the new package info into.
                val newValue =
                    fragment.checkoutViewModel.checkoutLiveData.value ?: throw NullPointerException(
                        "MutableLiveData<" + CheckoutViewEntity::class.java + "> not contain value."
                    )
                val oldPackageInfo = fragment.checkoutViewModel.packageInfo
                // Assigning value must happen on the main thread and notifies checkoutLiveData
                // observers with the copied entity.
                fragment.checkoutViewModel.checkoutLiveData.value = newValue.copy(
                    packageInfoEntity =
                    if (oldPackageInfo == null) {
                        PackageInfoViewEntity(
                            weight = it
                        )
                    } else {
                        PackageInfoViewEntity(
                            weight = it,
                            dimension = oldPackageInfo.dimension
                        )
                    }
                )
            }
        }
    }
}
