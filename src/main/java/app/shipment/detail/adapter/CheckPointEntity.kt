package app.shipment.detail.adapter

import java.io.Serializable

/**
 * Implements Serializable, so GeoEntity must stay Serializable too. Absent numbers read as zero
 * and flags as false, never null.
 */
data class CheckPointEntity(
    var trackingId: String? = null,
    var slug: String? = null,
    var city: String? = null,
    var location: String? = null,
    var countryName: String? = null,
    var message: String? = null,
    var countryIso3: String? = null,
    var tag: String? = null,
    var subTag: String? = null,
    var subMessage: String? = null,
    var languageTag: String? = null,
    var isSimplifiedChinese: Boolean = false,
    var checkpointTime: String? = null,
    var state: String? = null,
    var zip: String? = null,
    var deliveryTime: Int = 0,

    var isStoppedUpdate:Boolean = false,
    var isTopItem:Boolean = false,
    var isEndItem:Boolean = false,
    var lastIntervalTimeDaySpan:Int = 0,
    var lastTrackPointUpdateTimeAtMillis:Long = 0,
    var newestTrackingStatus:String? = null,
    var geoEntity: GeoEntity? = null
) : Serializable
