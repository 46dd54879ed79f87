/*
 * Tells whether an item equals, by equals(), the list entry at a given index.
 */
package app.shipment.detail.model

import app.shipment.detail.adapter.GeoEntity

class ItemIndexMatcher(private val items: List<GeoEntity>) {
    operator fun invoke(index: Int, item: GeoEntity): Boolean = item == items[index]
}
