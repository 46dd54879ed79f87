/*
 * Holds one tracking status snapshot plus optional nested delivery details; only status can change
 * after construction.
 */
package app.ship.entity

data class ShipTrackStatusEntity(
    var status: String? = null,
    val updateDate: String? = null,
    val orderNumber: String? = null,
    val trackingNumber: String? = null,
    val shipmentId: String? = null,
    val data: TrackingBaseData? = null
) {
    /**
     * Groups schedule, last checkpoint status and signer, reached only through the nullable data
     * field.
     */
    data class TrackingBaseData(
        val scheduleDeliveryAt: String? = null,
        val lastCheckpointStatus: String? = null,
        val signedBy: String? = null
    )
}
