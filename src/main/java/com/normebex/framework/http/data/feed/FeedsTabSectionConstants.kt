/*
 * Shared string identifiers for feed tab sections, so that callers compare against one fixed set
 * of values.
 */
package com.normebex.framework.http.data.feed

/**
 * Constants.
 */
object FeedsTabSectionConstants {
    const val DELIVERED = "delivered"

    const val SHIPPING = "shipping"

    const val READY_TO_SHIP = "ready_to_ship"

    const val PAST = "past"
}
