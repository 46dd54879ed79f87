/*
 * Static Listener hooks: shouldRetry returns false for any input, and attachSubscription leaves
 * its arguments untouched.
 */
package app.net.observer;

import io.reactivex.disposables.Disposable;

public final class CallbackHelper {

  public static boolean shouldRetry(BaseRepoObserver.Listener callback, int code, String message) {
    return false;
  }


  public static void attachSubscription(BaseRepoObserver.Listener callback, Disposable disposable) {
  }
}
