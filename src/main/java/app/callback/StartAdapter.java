/*
 * Listener whose start calls the host's onStart and whose stop does nothing.
 */
package app.callback;

public class StartAdapter implements StartListener {

    @Override
    public void stop(Startable host) {
        //no-op
    }

    @Override
    public void start(Startable host) {
        host.onStart();
    }
}
