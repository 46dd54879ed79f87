/*
 * Empty marker type with no fields.
 */
package com.normebex.framework.event.ship;

public class ShipCardListUpdateEvent {
    public ShipCardListUpdateEvent() {

    }
}
