/*
 * Enumerates six activity lifecycle phases, in the order Android calls them.
 */
package app.lifecycle.event;

public enum ActivityLifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
}
