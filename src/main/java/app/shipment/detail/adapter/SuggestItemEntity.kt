/*
 * Holds one row of the suggestion list. Header rows rely on type and suggestItemTitleEntity, while
 * courier rows use the courier, status and checkpoint fields.
 */
package app.shipment.detail.adapter

import app.event.post.Identifiable

data class SuggestItemEntity(
        /** Courier Suggestions list type; 1 is the header type. */
        var type: Int = 1,

        var courierLogoUrl: String?="",

        var courierName: String?="",

        var courierSlug: String?="",

        var trackingStatus: String? = "",

        var detailFeedId: String? = "",

        var detailPageTrackingId: String ?= "",
        var detailPageTrackingStatus: String ?= "",

        var checkingPointMessage: String? = "",

        var checkingPointLocation: String? = "",

        var suggestItemTitleEntity: SuggestItemTitleEntity? = null, // used by the header type

        var checkingPointTimeISO8086Str: String? = "",
        var suggestSheetEntity: SuggestSheetEntity? = null,

        var orderStatus: String? = ""

) : Identifiable {

    /**
     * The identity is courierSlug alone, so rows with the same slug share an id; a null slug maps
     * to an empty id.
     */
    override fun getId(): String {
        return courierSlug ?: ""
    }
}
