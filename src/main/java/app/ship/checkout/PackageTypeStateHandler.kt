/*
 * Opens the package type wheel dialog when the view state asks for it and has items, preselecting
 * the stored package type; the pick goes to PackageTypeSelectAction. Afterwards the stored state
 * is rewritten with showDialog false and an empty list, so seeing that value again opens no second
 * dialog.
 */
package app.ship.checkout

import app.picker.WheelSelectorDialogFragment
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.normebex.shopper.views.ship.state.PackageTypeEntity
import app.shipment.state.PackageTypeViewState

class PackageTypeStateHandler(private val fragment: ShipCheckoutFragment) : (PackageTypeViewState) -> Unit {
    override fun invoke(packageTypeViewState: PackageTypeViewState) = with(fragment) {
        if (packageTypeViewState.showDialog && packageTypeViewState.list.isNotEmpty()) {
            val selectedType = checkoutViewModel.serviceInfo?.packageTypeEntity
            // indexOfFirst gives -1 for a missing type, which is coerced to 0. With list [A, B,
            // C], selected B gives 1, selected D gives 0, and no selection also gives 0.
            val selectedIndex =
                if (selectedType != null && packageTypeViewState.list.isNotEmpty()) {
                    // Falls back to the first item when the selected type is not in the list
                    packageTypeViewState.list.indexOfFirst {
                        it == selectedType
                    }.coerceAtLeast(0)
                } else {
                    0
                }

            WheelSelectorDialogFragment<PackageTypeEntity>().apply {
                items = packageTypeViewState.list
                this.selectedIndex = selectedIndex
                onItemPicked = PackageTypeSelectAction(this@with)
            }
                .show(childFragmentManager, WheelSelectorDialogFragment.TAG)

            val packageTypeState = checkoutViewModel.loadingLiveData.value
                ?: throw NullPointerException("MutableLiveData<${PackageTypeViewState::class.java}> not contain value.")
            // loadingLiveData must already hold a value, otherwise this throws after the dialog
            // has been shown.
            checkoutViewModel.loadingLiveData.value =
                packageTypeState.copy(showDialog = false, list = emptyList())
        }
    }
}
