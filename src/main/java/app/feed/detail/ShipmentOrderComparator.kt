/*
 * Sorts by trackingDetailExtra index ascending. Every element must be a TrackingItem, and a
 * missing index sorts first.
 */
package app.feed.detail

import app.shipping.entity.TrackingItem

class ShipmentOrderComparator<T> : Comparator<T> {

    override fun compare(
        o1: T, o2: T
    ): Int {
        return  compareValues(
            (o1 as TrackingItem).trackingDetailExtra?.index,
            (o2 as TrackingItem).trackingDetailExtra?.index
        )
    }
}
