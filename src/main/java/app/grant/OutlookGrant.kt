package app.grant

import android.net.Uri
import android.text.TextUtils
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.log.Logger
import app.shipment.launchWithCatch
import g.r.r0
import kotlinx.coroutines.withContext
import m.a.p0
import n.a.a.a_2
import n.a.a.d.b_2
import n.a.a.f_2
import n.a.a.g_2

object OutlookGrant : r0() {
    fun authGrant(
        hint: String?,
        scopeArray: Array<String>,
        traceUUID: String,
        page: ActivityHost
    ) {
        g.o.a_2.i(this).launchWithCatch({
            withContext(p0.c) {
                // The common tenant accepts both personal and work or school Microsoft accounts.
                val configuration: g_2 = g_2(Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/authorize"),
                    Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/token")
                    )
                val clientId = ShipmentHelper.selectUrl(
                    "OUTLOOK_CLIENT_ID_TESTING",
                    "OUTLOOK_CLIENT_ID_PRODUCTION"
                );

                // switch endpoint
                val redirect: String = ShipmentHelper.selectByEnvironment(
                    "https://testing-mobile.parcel-app.example/tracking/v1/third-party/oauth/outlook-redirect",
                    "https://staging-mobile.parcel-app.example/tracking/v1/third-party/oauth/outlook-redirect",
                    "https://mobile.parcel-app.example/tracking/v1/third-party/oauth/outlook-redirect"
                );

                val builder: b_2 = b_2(configuration, clientId, "code", Uri.parse(redirect)
                    ).i(traceUUID).d(null, null, null)
                builder.c = null
                builder.f(null)

                // An empty scope array leaves scopes unset rather than sending an empty list.
                if (!AppUtils.isArrayEmpty(scopeArray)) {
                    builder.h(listOf(*scopeArray))
                }
                // A null or empty hint falls back to "select_account", so exactly one of the two
                // is set.
                if (TextUtils.isEmpty(hint)) {
                    builder.g("select_account")
                } else {
                    builder.e(hint)
                }

                val request = builder.a()
                Logger.logKVpairsD("outlook sync", Logger.KeyValue("authUrl", request.c().toString()), Logger.KeyValue("scopes", request.i_4))
                val authService = f_2(page.R(), a_2.a)
                val intent = authService.b(request)
                // The coroutine can finish after the host has gone away, so the intent is only
                // started while it is still alive.
                if (page.isAlive) {
                    // 4403 differs from the Gmail request code 4402, so a returning result can be
                    // told apart by provider.
                    page.startActivityForResult(intent, 4403)
                }
                authService.a()
            }
        })
    }
}
