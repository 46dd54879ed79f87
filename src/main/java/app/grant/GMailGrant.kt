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

object GMailGrant : r0() {
    fun authGrant(
        hint: String?,
        scopeArray: Array<String>,
        traceUUID: String,
        page: ActivityHost
    ) {
        g.o.a_2.i(this).launchWithCatch({
            withContext(p0.c) {
                val configuration = g_2(Uri.parse("https://accounts.google.com/o/oauth2/v2/auth"),
                    Uri.parse("https://www.googleapis.com/oauth2/v4/token"))

                val additionalParams: MutableMap<String, String> = HashMap(1)
                // access_type=offline is the Google parameter that asks for a refresh token along
                // with the access token.
                additionalParams["access_type"] = "offline"
                additionalParams["include_granted_scope"] = "true"

                val clientId = ShipmentHelper.selectUrl(
                    "GOOGLE_CLIENT_ID_TESTING",
                    "GOOGLE_CLIENT_ID_PRODUCTION"
                )

                val redirect = ShipmentHelper.selectUrl(
                    //testing
                    "https://testing-mobile.parcel-app.example/tracking/v1/oauth/redirect",
                    //prod
                    "https://mobile.parcel-app.example/tracking/v1/oauth/redirect"
                )

                val builder = b_2(configuration, clientId, "code", Uri.parse(redirect))
                    .b(additionalParams)
                // An empty scope array leaves scopes unset rather than sending an empty list.
                if (!AppUtils.isArrayEmpty(scopeArray)) {
                    builder.h(listOf(*scopeArray))
                }
                builder.c(null).f(null).i(traceUUID)

                // A null or empty hint falls back to "select_account", so exactly one of the two
                // is set.
                if (TextUtils.isEmpty(hint)) {
                    builder.g("select_account")
                } else {
                    builder.e(hint)
                }
                val request = builder.a()
                Logger.logKVpairsD(
                    "GMail sync",
                    Logger.KeyValue("authUrl", request.c().toString()),
                    Logger.KeyValue("scopes", request.i_4)
                )
                val authService = f_2(page.R(), a_2.a)
                val intent = authService.b(request)
                // The coroutine can finish after the host has gone away, so the intent is only
                // started while it is still alive.
                if (page.isAlive) {
                    // 4402 differs from the Outlook request code 4403, so a returning result can
                    // be told apart by provider.
                    page.startActivityForResult(intent, 4402)
                }
                authService.a()
            }
        })
    }
}
