/*
 * Holds a showDialog flag and a NameCodeEntry list, which default to false and empty.
 */
package app.shipment.state

import app.order.form.NameCodeEntry

data class ProvinceViewState(
    val showDialog: Boolean = false,
    val list: List<NameCodeEntry> = emptyList()
)
