/*
 * Enumerates four shipment actions, each carrying the snake_case string kept in value.
 */
package app.analytics;

public enum ShipmentAction {
    CANCEL("cancel"),
    REPLACE_COURIER("replace_courier"),
    ADD_SHIPMENT("add_shipment"),
    SWITCH_TO_BACKGROUND("switch_to_background");

    public final String value;

    ShipmentAction(String value) {
        this.value = value;
    }
}
