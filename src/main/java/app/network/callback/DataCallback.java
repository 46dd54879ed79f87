/*
 * Callback for data tagged with a type string, plus a separate integer-code hook.
 */
package app.network.callback;

public interface DataCallback<T> {
  void onDataReceived(String type, T data);

  void onCode(int code);
}
