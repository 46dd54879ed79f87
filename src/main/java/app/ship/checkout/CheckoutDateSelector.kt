/*
 * Handles a date picked in the wheel selector dialog by writing it into the service info of the
 * checkout view entity. Observers of the checkout LiveData then see the new shipping date.
 */
package app.ship.checkout

import app.picker.WheelSelectorDialogFragment
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import com.normebex.shopper.views.ship.state.DateEntity
import com.normebex.shopper.views.ship.state.ServiceInfoViewEntity

class CheckoutDateSelector(val fragment: ShipCheckoutFragment) :
    ((WheelSelectorDialogFragment<DateEntity>, DateEntity) -> Unit) {
    override fun invoke(fragment: WheelSelectorDialogFragment<DateEntity>, dateEntity: DateEntity) {
        val checkoutViewModel = this.fragment.checkoutViewModel
        val serviceInfo = checkoutViewModel.serviceInfo
        // The update is skipped when the picked date equals the stored one. A null serviceInfo
        // always counts as different, because the left side is then null.
        if (serviceInfo?.shippingDateEntity != dateEntity) {
            val mutableLiveData = checkoutViewModel.checkoutLiveData
            val checkoutViewEntity = mutableLiveData.value
                ?: throw NullPointerException("MutableLiveData<" + CheckoutViewEntity::class.java + "> not contain value.")
            // The copy keeps the other fields of the view model's current serviceInfo; when there
            // is none, a fresh entity holding only the date is built below.
            val copy = checkoutViewModel.serviceInfo?.copy(shippingDateEntity = dateEntity)
            mutableLiveData.value = checkoutViewEntity.copy(
                serviceInfoEntity = copy ?: ServiceInfoViewEntity(shippingDateEntity = dateEntity)
            )
        }
    }
}
