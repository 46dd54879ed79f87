/*
 * Receives one value: a task's result or its error message.
 */
package app.task;

public interface ResultCallback<T> {
    void onResult(T result);
}
