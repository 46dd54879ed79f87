/*
 * Logs the boolean result of removing all cookies; a non-Boolean value fails the cast.
 */
package app.feature;

import android.webkit.ValueCallback;

import app.log.Logger;

public final class CookieClearCallback implements ValueCallback {

  public static final CookieClearCallback instance = new CookieClearCallback();

  @Override
  public final void onReceiveValue(Object value) {
    Logger.logValueD("TrackerApp", "清除cookie情况：" + ((Boolean) value));
  }
}
