/*
 * Declares the single onStart hook that StartAdapter.start invokes.
 */
package app.callback;

public interface Startable {
    void onStart();
}
