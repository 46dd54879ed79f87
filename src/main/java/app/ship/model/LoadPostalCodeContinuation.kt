/*
 * Reads the stored postal code list on the IO dispatcher and keeps it in the model's selectedIds.
 */
package app.ship.model

import app.ship.repository.readPostalCodeList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShipAddCardModel.loadPostalCodeArray() {
    val local = repository.localDataSource
    this.selectedIds = withContext(Dispatchers.IO) { readPostalCodeList() }
}
