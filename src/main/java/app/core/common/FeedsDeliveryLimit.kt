package app.core.common

import app.shipment.getRemoteConfigLong

/**
 * How many delivered shipments a tracking list keeps, from remote config
 * "feeds_int_delivery_limit".
 */
fun getFeedsDeliveryLimit(): Int = getRemoteConfigLong("feeds_int_delivery_limit").toInt()
