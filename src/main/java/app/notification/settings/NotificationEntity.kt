/*
 * Mutable settings record with one flag per notification kind, every flag true by default.
 */
package app.notification.settings

data class NotificationEntity(
    var orderConfirmed: Boolean = true,
    var infoReceived: Boolean = true,
    var inTransit: Boolean = true,
    var outForDelivery: Boolean = true,
    var delivered: Boolean = true,
    var exception: Boolean = true,
    var attemptFail: Boolean = true,
    var expired: Boolean = true,
    var notificationEnabled: Boolean = true,
    var orderFulfill: Boolean = true,
    var availableForPickup: Boolean = true,
) {
    /**
     * Returns false only when all eleven flags are false; notificationEnabled counts like the
     * others, so it alone being true gives true.
     */
    fun hasAnyStatus(): Boolean {
        return orderConfirmed || infoReceived || inTransit || outForDelivery || delivered
                || exception || attemptFail || expired || notificationEnabled || orderFulfill || availableForPickup
    }
}
