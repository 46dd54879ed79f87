/*
 * Enumerates notification kinds, each with a string code in value; key is a bare constructor
 * parameter, so it is not kept.
 */
package app.notification.presenter

enum class NotificationType(key: String, var value: String) {
    INFO_RECEIVED("info_received", "1"),
    IN_TRANSIT("in_transit", "2"),
    OUT_FOR_DELIVERY("out_for_delivery", "3"),
    DELIVERED("delivered", "4"),
    EXCEPTION("exception", "5"),
    ATTEMPT_FAIL("attempt_fail", "6"),
    EXPIRED("expired", "7"),
    /**
     * No constant uses the code 8.
     */
    NO_NOTIFICATION_ENABLED("no_notification_enabled", "9"),
    ORDER_FULFILLED("order_fulfilled", "10"),
    ORDER_CONFIRMED("order_confirmed", "11"),
    AVAILABLE_FOR_PICKUP("available_for_pickup", "12")
    ;
}
