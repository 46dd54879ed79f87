/*
 * Loads provinces from the repository into provinceList; an empty result leaves the earlier value
 * unchanged.
 */
package app.ship.model

class InitProvinceListCoroutine(private val viewModel: ShipAddressViewModel) {

    suspend fun run() {
        val list = viewModel.repository.loadProvinceList()
        if (list.isNotEmpty()) {
            viewModel.provinceList = list.toMutableList()
        }
    }
}
