/*
 * Data holder for the integer item type of a header row.
 */
package app.tracking.add.model

data class CourierRecommendedHeaderData(var itemType: Int)
