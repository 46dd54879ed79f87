/*
 * Logs the boolean result of removing session cookies; a non-Boolean value fails the cast.
 */
package app.feature;

import android.webkit.ValueCallback;

import app.log.Logger;

public final class SessionClearCallback implements ValueCallback {

  public static final SessionClearCallback instance = new SessionClearCallback();

  @Override
  public final void onReceiveValue(Object value) {
    Logger.logValueD("TrackerApp", "清除Session情况：" + ((Boolean) value));
  }
}
