/*
 * Records one tracking checkpoint: its place, time, status tags and messages, flags for its
 * position in a timeline list, and an optional geo position, all Serializable so it can be passed
 * between components.
 */
package app.shipment.detail.adapter

import java.io.Serializable

data class CheckPointEntity(
    @JvmField var trackingId: String? = null,
    @JvmField var slug: String? = null,
    @JvmField var city: String? = null,
    @JvmField var location: String? = null,
    @JvmField var countryName: String? = null,
    @JvmField var message: String? = null,
    @JvmField var countryIso3: String? = null,
    @JvmField var tag: String? = null,
    @JvmField var subTag: String? = null,
    @JvmField var subMessage: String? = null,
    @JvmField var languageTag: String? = null,
    @JvmField var isSimplifiedChinese: Boolean = false,
    @JvmField var checkpointTime: String? = null,
    @JvmField var state: String? = null,
    @JvmField var zip: String? = null,
    @JvmField var deliveryTime: Int = 0,

    @JvmField var isStoppedUpdate:Boolean = false,
    @JvmField var isTopItem:Boolean = false,
    @JvmField var isEndItem:Boolean = false,
    @JvmField var lastIntervalTimeDaySpan:Int = 0,
    @JvmField var lastTrackPointUpdateTimeAtMillis:Long = 0,
    @JvmField var newestTrackingStatus:String? = null,
    @JvmField var geoEntity: GeoEntity? = null
) : Serializable
