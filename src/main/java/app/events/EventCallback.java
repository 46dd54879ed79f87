/*
 * Callback with one method that receives a Visibility value.
 */
package app.events;

public interface EventCallback {

    void dispatch(Visibility visibility);
}
