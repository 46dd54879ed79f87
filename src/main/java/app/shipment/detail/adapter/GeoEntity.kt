/*
 * Holds a Serializable coordinate pair with its address level.
 */
package app.shipment.detail.adapter

import app.tracking.address.level.AddressLevel
import java.io.Serializable

data class GeoEntity(
    val latitude: String? = null,
    var longitude: String? = null,
    val level: String? = null,
    val levelEnum: AddressLevel = AddressLevel.values().take(3).find {
        level == it.code
    } ?: AddressLevel.COUNTRY
) : Serializable
