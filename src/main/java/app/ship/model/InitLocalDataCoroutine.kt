/*
 * Loads the locally stored package and service type lists into the view model's fields.
 */
package app.ship.model

class InitLocalDataCoroutine(
    private val viewModel: ShipCheckoutViewModel
) {
    suspend operator fun invoke() {
        val packageTypeList = viewModel.repository.loadLocalPackageTypeList()
        val serviceTypeList = viewModel.repository.loadLocalServiceTypeList()
        // An empty result leaves the existing field untouched rather than clearing it.
        if (packageTypeList.isNotEmpty()) {
            viewModel.packageTypes = packageTypeList.toMutableList()
        }
        if (serviceTypeList.isNotEmpty()) {
            viewModel.serviceTypes = serviceTypeList.toMutableList()
        }
    }
}
