/*
 * View contract for the country picker: it shows items and a searching state and supplies the
 * query that is matched against country ids.
 */
package app.shipment.location.view

import app.account.base.AccountBaseView
import app.feed.click.CountryListItemEntity

interface CountryPickerView : AccountBaseView {

    fun setCountryItems(itemEntity: List<CountryListItemEntity>)

    fun getQuery(): String?

    fun setSearching(searching: Boolean)

}
