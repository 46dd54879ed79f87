package app.callback;

/**
 * Holds the start/stop listener that TaskBuilder hands to every task it builds.
 */
public final class ListenerHub {

    private static final ListenerHub INSTANCE = new ListenerHub();

    public StartListener defaultListener;

    public static ListenerHub getInstance() {
        return INSTANCE;
    }
}
