/*
 * Declares start and stop callbacks, each given a Startable host.
 */
package app.callback;

public interface StartListener {

    void stop(Startable host);

    void start(Startable host);

}
