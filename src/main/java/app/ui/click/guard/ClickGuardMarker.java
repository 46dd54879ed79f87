/*
 * Marker interface: ClickGuardActivityCallbacks skips activities that implement it, so their
 * clicks are not throttled.
 */
package app.ui.click.guard;

public interface ClickGuardMarker {
}
