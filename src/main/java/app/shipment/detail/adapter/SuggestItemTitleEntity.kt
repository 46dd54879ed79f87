/*
 * Carries the suggestion count shown in the header title.
 */
package app.shipment.detail.adapter

data class SuggestItemTitleEntity(
        var suggestItemSize :Int = 1
)
