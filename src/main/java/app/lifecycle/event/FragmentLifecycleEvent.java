/*
 * Enumerates ten fragment lifecycle phases, from attach through detach, in callback order.
 */
package app.lifecycle.event;

public enum FragmentLifecycleEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH,
}
