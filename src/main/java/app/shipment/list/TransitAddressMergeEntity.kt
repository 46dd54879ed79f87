/*
 * Pairs an origin and a destination TransitAddressEntity; equality compares both.
 */
package app.shipment.list

import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity

data class TransitAddressMergeEntity(val originAddressEntity: TransitAddressEntity,
                                     val destinationAddressEntity: TransitAddressEntity)
