/*
 * clear() passes three elements under one block to track: disconnect is keyed by its view id, and
 * connect and back by literal keys.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class GoogleLoginEvents : ElementTracker {

    override fun clear() {
        track("P00013", "S00034", "E00060", "${R.id.tv_disconnect}", "断开连接")
        track("P00013", "S00034", "E00061", "KEY_GOOGLE_CONNECT", "Google账号登录")
        track("P00013", "S00034", "E00062", "key_google_login_back", "返回")
    }
}
