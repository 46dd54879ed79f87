/*
 * Decides which shipment detail menu actions to show from a shipment status, tracking number and
 * last status. The companion factory builds one instance per status case, and the fields stay
 * mutable afterwards.
 */
package app.shipment.state

data class ShipmentDetailMenuEntity(
    var isShowingShare: Boolean = false,
    var isShowingEdit: Boolean = false,
    var isShowingCancel: Boolean = false,
    var isShowingMarkAsShipped: Boolean = false,
    var isShowingMarkAsDelivered: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun fromStatus(
            status: String?,
            trackingNumber: String?,
            lastStatus: String?
        ): ShipmentDetailMenuEntity {
            // Matching is exact and case-sensitive, so "Created" or a null status falls to the
            // else branch, which hides every action.
            return when (status) {
                "created" -> {
                    // Share appears only with a non-empty tracking number; for example, a null or
                    // "" tracking number hides it.
                    ShipmentDetailMenuEntity(
                        isShowingShare = !trackingNumber.isNullOrEmpty(),
                        isShowingEdit = true,
                        isShowingCancel = true,
                        isShowingMarkAsShipped = true,
                        isShowingMarkAsDelivered = false
                    )
                }
                "shipped" -> {
                    // Mark as delivered hides only when lastStatus equals Delivered ignoring case;
                    // a null lastStatus compares unequal, so the action shows.
                    ShipmentDetailMenuEntity(
                        isShowingShare = !trackingNumber.isNullOrEmpty(),
                        isShowingEdit = true,
                        isShowingCancel = false,
                        isShowingMarkAsShipped = false,
                        isShowingMarkAsDelivered = !lastStatus.equals("Delivered", ignoreCase = true)
                    )
                }
                else -> {
                    ShipmentDetailMenuEntity(
                        isShowingShare = false,
                        isShowingEdit = false,
                        isShowingCancel = false,
                        isShowingMarkAsShipped = false,
                        isShowingMarkAsDelivered = false
                    )
                }
            }
        }
    }
}
