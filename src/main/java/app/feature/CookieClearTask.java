/*
 * Clears all WebView cookies, then the session cookies, through CookieManager, and logs each
 * result through its own callback.
 */
package app.feature;

import android.webkit.CookieManager;

public final class CookieClearTask implements Runnable {

  public static final CookieClearTask instance = new CookieClearTask();

  @Override
  public final void run() {
    CookieManager.getInstance().removeAllCookies(CookieClearCallback.instance);
    // 清除除持久性Cookie之外的所有Cookie
    CookieManager.getInstance().removeSessionCookies(SessionClearCallback.instance);
  }
}
