/*
 * Holds zip code search results, starting as an empty list.
 */
package app.shipment.state

import com.normebex.shopper.views.ship.repository.entity.SearchZipCodeEntity

data class SearchZipCodeViewState(
    val zipCodeEntityList: List<SearchZipCodeEntity> = ArrayList(),
)
