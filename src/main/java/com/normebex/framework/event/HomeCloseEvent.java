/*
 * Empty marker type with no fields.
 */
package com.normebex.framework.event;

public class HomeCloseEvent {
    public HomeCloseEvent() {
    }
}
