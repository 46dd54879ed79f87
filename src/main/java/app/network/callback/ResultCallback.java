/*
 * Callback for a result value, plus a completion flag.
 */
package app.network.callback;

public interface ResultCallback<T> {
  void onSuccess(T result);

  void onFinished(boolean success);
}
